/*
 * Serves as the base for tests that check what the module sends over HTTP. JUnit builds a new
 * instance for each test, so each test gets its own server and an empty request queue.
 */
package com.instabug.library

import com.instabug.library.internal.sharedpreferences.corePref
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import stubs.StubBackend

/**
 * Starts the module on the test's application, its backend pointed at the stand-in.
 */
abstract class BackendTest {

    protected val backend = StubBackend()
    private var baseUrl: String by corePref("ib_base_url", "")

    @Before
    fun setUp() {
        // This must come first, because the URL write below needs the app context.
        Instabug.init(RuntimeEnvironment.getApplication())
        // NetworkManager reads this key again on each request, so every request in the test
        // reaches the local server.
        baseUrl = backend.url
    }

    @After
    fun tearDown() = backend.close()

}
