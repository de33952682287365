/*
 * Forwards warnings and errors to Android's Log; a null throwable logs the message alone.
 */
package com.instabug.library.util

import android.util.Log

object InstabugSDKLogger {

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun e(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

}
