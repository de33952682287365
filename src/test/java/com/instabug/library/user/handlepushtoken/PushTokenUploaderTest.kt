package com.instabug.library.user.handlepushtoken

import com.instabug.library.Instabug
import com.instabug.library.internal.sharedpreferences.corePref
import java.util.concurrent.TimeUnit.SECONDS
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubBackend

@RunWith(RobolectricTestRunner::class)
class PushTokenUploaderTest {

    private val backend = StubBackend()
    private var baseUrl: String by corePref("ib_base_url", "")

    @Before
    fun setUp() {
        Instabug.init(RuntimeEnvironment.getApplication())
        baseUrl = backend.url
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun uploadsTheTokenAndRunsTheCallback() {
        var called = false
        PushTokenUploader().uploadPushToken("token-1") { called = true }

        val request = backend.requests.poll(5, SECONDS)!!
        assertEquals("POST /push_token", "${request.method} ${request.path}")
        assertEquals("token-1", JSONObject(request.body).getString("push_token"))
        assertTrue(called)
    }

    @Test
    fun skipsTheCallbackWhileTheBackendIsDown() {
        backend.close()
        var called = false
        PushTokenUploader().uploadPushToken("token-1") { called = true }

        assertFalse(called)
    }

}
