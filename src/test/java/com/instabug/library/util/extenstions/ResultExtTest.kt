package com.instabug.library.util.extenstions

import com.instabug.library.Instabug
import com.instabug.library.internal.sharedpreferences.corePref
import java.util.concurrent.TimeUnit.SECONDS
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import stubs.StubBackend

@RunWith(RobolectricTestRunner::class)
class ResultExtTest {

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
    fun logsAndReportsAFailure() {
        val error = IllegalStateException("boom")

        val value = Result.failure<String>(error).getOrLogAndReport("other", "Failed: ", true, "IBG-Test")

        assertEquals("other", value)
        val log = ShadowLog.getLogsForTag("IBG-Test").single()
        assertEquals("Failed: boom", log.msg)
        assertSame(error, log.throwable)
        val request = backend.requests.poll(5, SECONDS)!!
        assertEquals("POST /errors", "${request.method} ${request.path}")
        assertEquals("Failed:  boom", JSONObject(request.body).getString("message"))
    }

    @Test
    fun returnsASuccessfulValueWithoutLoggingOrReporting() {
        assertNull(Result.success<String?>(null).getOrLogAndReport("other", "Failed: "))

        assertTrue(ShadowLog.getLogsForTag("IBG-Core").isEmpty())
        assertNull(backend.requests.poll(1, SECONDS))
    }

}
