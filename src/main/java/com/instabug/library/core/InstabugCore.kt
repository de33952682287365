/*
 * Reads feature states from the core preferences and sends error reports. A report becomes a POST
 * to /errors with message and error text parameters. It is handed to the shared NetworkManager on
 * a new thread, and its outcome is ignored.
 */
package com.instabug.library.core

import com.instabug.library.Feature
import com.instabug.library.internal.sharedpreferences.corePref
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.networkv2.request.Request
import com.instabug.library.networkv2.request.RequestParameter
import com.instabug.library.sessionV3.di.SessionServiceLocator
import kotlin.concurrent.thread

object InstabugCore {

    /**
     * The state stored in the core preferences under the feature's name, ENABLED while none is.
     */
    fun getFeatureState(feature: String): Feature.State {
        val state: String by corePref(feature, Feature.State.ENABLED.name)
        // valueOf throws IllegalArgumentException for a stored text that is not exactly ENABLED or
        // DISABLED; lowercase enabled, for example, fails.
        return Feature.State.valueOf(state)
    }

    /**
     * Sends the error report to the backend off the caller's thread, which may be the main one.
     */
    fun reportError(throwable: Throwable, message: String) {
        val request = Request.Builder()
            .method("POST")
            .endpoint("/errors")
            .addParameter(RequestParameter("message", message))
            .addParameter(RequestParameter("error", throwable.toString()))
            .build()
        // Each report gets its own thread, so the blocking network call never holds up the caller.
        thread {
            SessionServiceLocator.networkManager.doRequestOnSameThread(1, request, ReportErrorCallback)
        }
    }

    /**
     * Both callbacks do nothing, so a failed report is neither retried nor logged.
     */
    private object ReportErrorCallback : Request.Callbacks<RequestResponse, Throwable> {

        override fun onSucceeded(response: RequestResponse?) {
            //no-op
        }

        override fun onFailed(error: Throwable?) {
            //no-op
        }
    }

}
