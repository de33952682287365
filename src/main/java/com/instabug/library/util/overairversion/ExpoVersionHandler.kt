package com.instabug.library.util.overairversion

import com.instabug.library.internal.sharedpreferences.corePref
import com.instabug.library.util.InstabugSDKLogger

/**
 * Works like CodePushVersionHandler: it keeps a non-blank version after trimming it and cutting it
 * to 36 characters, and appends it with an "+expo:" tag. It writes to the same preference key, so
 * one stored value serves both handlers.
 */
internal object ExpoVersionHandler : VersionHandler {

    private const val MAX_EXPO_VERSION_LENGTH = 36
    private const val DEFAULT_EXPO_VERSION = "IBG-OVER-AIR-VERSION-NOT-SET"

    var storedExpoVersion: String by corePref("ib_over_air_version", DEFAULT_EXPO_VERSION)

    override fun updateVersion(version: String?, type: Int, shouldLog: Boolean?) {
        // The check is called on the nullable value directly; isNonBlank rejects null, so null and
        // blank input both lead to the reset.
        version
            .takeIf { OverAirTypeStore.isNonBlank(it) }
            ?.let { truncateVersion(it) }
            ?.also {
                storeVersion(it)
                OverAirTypeStore.storedType = type
            } ?: resetVersion()
    }

    override fun appendToVersion(version: String): String =
        storedExpoVersion
            .takeIf { it != DEFAULT_EXPO_VERSION }
            ?.let { "$version+expo:$it" } ?: version

    private fun resetVersion() {
        InstabugSDKLogger.w(
            "IBG-Core",
            "Expo version string is empty. All sessions and reports will be sent with the default app version"
        )

        storedExpoVersion = DEFAULT_EXPO_VERSION
    }

    private fun storeVersion(version: String) {
        storedExpoVersion = version
    }

    private fun truncateVersion(version: String): String =
        version.trim().let {
            // A trimmed 40-character string keeps its first 36 characters.
            if (it.length > MAX_EXPO_VERSION_LENGTH) {
                InstabugSDKLogger.w(
                    "IBG-Core",
                    "Expo version string exceeds the $MAX_EXPO_VERSION_LENGTH character limit. Extra trailing characters will be trimmed."
                )
                it.substring(0, MAX_EXPO_VERSION_LENGTH)

            } else {
                it
            }
        }

}
