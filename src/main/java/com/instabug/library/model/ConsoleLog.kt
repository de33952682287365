/*
 * A console log message; as a data class, two logs with equal messages compare equal.
 */
package com.instabug.library.model

data class ConsoleLog(val message: String)
