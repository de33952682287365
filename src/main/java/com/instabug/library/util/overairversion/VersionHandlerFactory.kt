/*
 * Maps an over-air type to its handler: only 2 (EXPO) gives ExpoVersionHandler, while 1, 0 or any
 * other number gives CodePushVersionHandler.
 */
package com.instabug.library.util.overairversion

internal class VersionHandlerFactory {

    fun create(type: Int): VersionHandler =
        if (type == EXPO) ExpoVersionHandler else CodePushVersionHandler

    companion object {
        // 0 stays "none", as OverAirTypeStore says.
        const val CODE_PUSH = 1
        const val EXPO = 2
    }

}
