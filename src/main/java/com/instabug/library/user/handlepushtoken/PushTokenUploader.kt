/*
 * Sends a push token to the backend as a POST to /push_token carrying one push_token parameter.
 * uploadPushToken builds the request and, only if building returns one, runs it on the calling
 * thread through the session network manager. PushTokenCallback runs the caller's Runnable only
 * after a successful response.
 */
package com.instabug.library.user.handlepushtoken

import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.networkv2.request.Request
import com.instabug.library.networkv2.request.RequestParameter
import com.instabug.library.sessionV3.di.SessionServiceLocator

internal class PushTokenUploader {

    private class PushTokenCallback(private val successCallback: Runnable?) :
        Request.Callbacks<RequestResponse, Throwable> {

        override fun onSucceeded(response: RequestResponse?) {
            successCallback?.run()
        }

        /**
         * On failure the success Runnable is not run, and nothing here retries the upload.
         */
        override fun onFailed(error: Throwable?) {
            //no-op
        }
    }

    private fun buildRequest(token: String?): Request? {
        return Request.Builder()
            .method("POST")
            .endpoint("/push_token")
            .addParameter(RequestParameter("push_token", token))
            .build()
    }

    fun uploadPushToken(pushToken: String, successCallback: Runnable?) {
        buildRequest(pushToken)?.let { request ->
            SessionServiceLocator.networkManager.doRequestOnSameThread(
                1,
                request,
                PushTokenCallback(successCallback)
            )
        }

    }

}
