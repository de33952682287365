/*
 * Pairs a key with any value, sent as one JSON body entry.
 */
package com.instabug.library.networkv2.request

class RequestParameter(val key: String, val value: Any?)
