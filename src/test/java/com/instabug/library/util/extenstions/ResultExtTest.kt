/*
 * Checks the getOrLogAndReport extension on Result. A failure should return the default, log once
 * under the given tag and post an error report. A success should return its value untouched, with
 * nothing logged or sent.
 */
package com.instabug.library.util.extenstions

import com.instabug.library.BackendTest
import java.util.concurrent.TimeUnit.SECONDS
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ResultExtTest : BackendTest() {

    @Test
    fun logsAndReportsAFailure() {
        val error = IllegalStateException("boom")

        val value = Result.failure<String>(error).getOrLogAndReport("other", "Failed: ", true, "IBG-Test")

        assertEquals("other", value)
        val log = ShadowLog.getLogsForTag("IBG-Test").single()
        assertEquals("Failed: boom", log.msg)
        assertSame(error, log.throwable)
        val request = backend.requests.poll(5, SECONDS)!!
        assertEquals("POST /errors", "${request.method} ${request.path}")
        // The reported message is expected to have two spaces, one more than the logged text.
        assertEquals("Failed:  boom", JSONObject(request.body).getString("message"))
    }

    @Test
    fun returnsASuccessfulValueWithoutLoggingOrReporting() {
        assertNull(Result.success<String?>(null).getOrLogAndReport("other", "Failed: "))

        assertTrue(ShadowLog.getLogsForTag("IBG-Core").isEmpty())
        // Absence is checked by waiting one second for a request that should not come.
        assertNull(backend.requests.poll(1, SECONDS))
    }

}
