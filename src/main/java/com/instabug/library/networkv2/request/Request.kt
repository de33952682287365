/*
 * Describes an HTTP call by method, endpoint and ordered parameters, and can only be made through
 * its Builder. Each Builder setter returns the builder for chaining, and a method or endpoint
 * never set stays null.
 */
package com.instabug.library.networkv2.request

class Request private constructor(
    val method: String?,
    val endpoint: String?,
    val parameters: List<RequestParameter>
) {

    class Builder {
        private var method: String? = null
        private var endpoint: String? = null
        private val parameters = ArrayList<RequestParameter>()

        fun method(method: String) = apply { this.method = method }

        fun endpoint(endpoint: String) = apply { this.endpoint = endpoint }

        fun addParameter(parameter: RequestParameter) = apply { parameters.add(parameter) }

        /**
         * The request holds the builder's own list, so parameters added after build also show in
         * it.
         */
        fun build() = Request(method, endpoint, parameters)
    }

    interface Callbacks<T, E> {
        fun onSucceeded(response: T?)

        fun onFailed(error: E?)
    }

}
