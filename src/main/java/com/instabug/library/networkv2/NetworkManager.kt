/*
 * Makes one blocking HTTP call per request with HttpURLConnection. The URL is the base URL from
 * the core preferences, read again on each call, followed by the request's endpoint. The outcome
 * reaches the callbacks on the calling thread.
 */
package com.instabug.library.networkv2

import com.instabug.library.internal.sharedpreferences.corePref
import com.instabug.library.networkv2.request.Request
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class NetworkManager {

    /**
     * A setting, so that runs and tests can point the requests at this machine.
     */
    private val baseUrl: String by corePref("ib_base_url", "https://api.example.com")

    /**
     * Sends the request on the calling thread, its parameters as a JSON object body. A 2xx status
     * succeeds; any other status or an IOException fails.
     */
    fun doRequestOnSameThread(
        type: Int,
        request: Request,
        callbacks: Request.Callbacks<RequestResponse, Throwable>
    ) {
        try {
            val connection = URL(baseUrl + request.endpoint).openConnection() as HttpURLConnection
            connection.requestMethod = request.method
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            val body = JSONObject()
            // Parameters become JSON object keys in list order, so a repeated key keeps its last
            // value; with two message parameters, only the second is sent.
            request.parameters.forEach { body.put(it.key, it.value) }
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            val code = connection.responseCode
            // The range is inclusive: a 204 succeeds and reads an empty body as empty text, while
            // a 301 fails with the status in its message.
            if (code in 200..299) {
                callbacks.onSucceeded(RequestResponse(code, connection.inputStream.reader().use { it.readText() }))
            } else {
                callbacks.onFailed(IOException("Request failed with status $code"))
            }
        } catch (e: IOException) {
            // Only IOException becomes onFailed; other exceptions reach the caller.
            callbacks.onFailed(e)
        }
    }

}
