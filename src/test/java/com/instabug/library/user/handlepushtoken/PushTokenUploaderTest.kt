/*
 * Checks that uploading a push token posts it as push_token in a JSON body to /push_token and runs
 * the callback. It also checks that the callback does not run once the server is stopped.
 */
package com.instabug.library.user.handlepushtoken

import com.instabug.library.BackendTest
import java.util.concurrent.TimeUnit.SECONDS
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTokenUploaderTest : BackendTest() {

    @Test
    fun uploadsTheTokenAndRunsTheCallback() {
        var called = false
        PushTokenUploader().uploadPushToken("token-1") { called = true }

        // Waits up to five seconds for the server to record the upload; the !! fails the test if
        // nothing arrived.
        val request = backend.requests.poll(5, SECONDS)!!
        assertEquals("POST /push_token", "${request.method} ${request.path}")
        assertEquals("token-1", JSONObject(request.body).getString("push_token"))
        assertTrue(called)
    }

    @Test
    fun skipsTheCallbackWhileTheBackendIsDown() {
        // Stopping the server first makes the connection fail.
        backend.close()
        var called = false
        PushTokenUploader().uploadPushToken("token-1") { called = true }

        assertFalse(called)
    }

}
