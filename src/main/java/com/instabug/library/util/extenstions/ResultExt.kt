package com.instabug.library.util.extenstions

import com.instabug.library.core.InstabugCore

/**
 * Reports the error only if the result is a failure and returns the result if it's a success
 * @param message The error message to be reported in case of failure
 * @param withThrowable if a the reported error should include a log with stack trace
 * @param tag the log tag by which the exception should be tagged
 * @param other The value to be returned if the result is a failure
 * @return The result if it's a success, otherwise returns the other default value
 */
inline fun <R> Result<R>.getOrLogAndReport(
    other: R,
    message: String,
    withThrowable: Boolean = false,
    tag: String = "IBG-Core"
): R {
    // On success the value is returned as is, even if null. The other value is used only on
    // failure, after logging and reporting.
    return runOrLogAndReport(message, withThrowable, tag).getOrElse { other }
}

/**
 * Reports the error only if the result is a failure
 * @param message The error message to be reported in case of failure
 * @param withThrowable if a the reported error should include a log with stack trace
 * @param tag the log tag by which the exception should be tagged
 * @return the same Result instance to be used in any further chained calls
 */
inline fun <R> Result<R>.runOrLogAndReport(
    message: String,
    withThrowable: Boolean = false,
    tag: String = "IBG-Core"
): Result<R> {
    // Every failure goes to two places, the error report and the log. A null exception message
    // adds nothing to either text.
    onFailure {
        InstabugCore.reportError(it, "$message ${it.message ?: ""}")
    }

    onFailure {
        logError(
            "$message${it.message ?: ""}",
            if (withThrowable) it else null,
            tag
        )
    }

    // Returns the receiver unchanged so calls can be chained.
    return this
}
