/*
 * Carries a response's status code and its body text.
 */
package com.instabug.library.networkv2

class RequestResponse(val responseCode: Int, val responseBody: String?)
