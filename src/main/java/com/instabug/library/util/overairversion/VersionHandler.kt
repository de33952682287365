/*
 * Declares how an over-air version is stored by type and appended to a version text.
 */
package com.instabug.library.util.overairversion

internal interface VersionHandler {

    fun updateVersion(version: String?, type: Int, shouldLog: Boolean?)

    fun appendToVersion(version: String): String

}
