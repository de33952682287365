/*
 * Logs an error, passing its arguments on in InstabugSDKLogger.e's order of tag, message,
 * throwable.
 */
package com.instabug.library.util.extenstions

import com.instabug.library.util.InstabugSDKLogger

fun logError(message: String, throwable: Throwable?, tag: String) {
    InstabugSDKLogger.e(tag, message, throwable)
}
