/*
 * Stores a code push version string and appends it to an app version. updateVersion keeps a
 * non-blank input after trimming and cutting it to 30 characters, and saves both it and the given
 * type. Null or blank input resets to the default marker. appendToVersion adds the stored value
 * only when it differs from that marker. The preference key is the same one ExpoVersionHandler
 * uses, so the two handlers share a single stored value.
 */
package com.instabug.library.util.overairversion

import com.instabug.library.internal.sharedpreferences.corePref
import com.instabug.library.util.InstabugSDKLogger

internal object CodePushVersionHandler : VersionHandler {

    private const val MAX_CODE_PUSH_VERSION_LENGTH = 30
    private const val DEFAULT_CODE_PUSH_VERSION = "IBG-OVER-AIR-VERSION-NOT-SET"

    var storedCodePushVersion: String by corePref("ib_over_air_version", DEFAULT_CODE_PUSH_VERSION)

    override fun updateVersion(version: String?, type: Int, shouldLog: Boolean?) {
        version
            ?.takeIf { OverAirTypeStore.isNonBlank(it) }
            ?.let { truncateVersion(it) }
            ?.also {
                storeVersion(it)
                OverAirTypeStore.storedType = type
            } ?: resetVersion(shouldLog ?: false)
    }

    override fun appendToVersion(version: String): String =
        storedCodePushVersion
            .takeIf { it != DEFAULT_CODE_PUSH_VERSION }
            ?.let { String.format("%s+codepush:%s", version, it) } ?: version

    private fun resetVersion(shouldLog: Boolean) {
        if (shouldLog) {
            InstabugSDKLogger.w(
                "IBG-Core",
                "Code push string is empty. All sessions and reports will be sent with the default app version."
            )
        }

        storedCodePushVersion = DEFAULT_CODE_PUSH_VERSION
    }

    private fun storeVersion(version: String) {
        storedCodePushVersion = version
    }

    private fun truncateVersion(version: String): String =
        version.trim().let {
            // A trimmed 35-character string keeps its first 30 characters.
            if (it.length > MAX_CODE_PUSH_VERSION_LENGTH) {
                InstabugSDKLogger.w(
                    "IBG-Core",
                    "Code push string exceeds the $MAX_CODE_PUSH_VERSION_LENGTH character limit. Extra trailing characters will be trimmed."
                )

                it.substring(0, MAX_CODE_PUSH_VERSION_LENGTH)
            } else {
                it
            }
        }

}
