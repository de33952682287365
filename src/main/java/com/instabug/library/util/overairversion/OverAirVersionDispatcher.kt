package com.instabug.library.util.overairversion

/**
 * Dispatcher class that receives version update requests and routes each
 * request to the appropriate [VersionHandler] subclass using [VersionHandlerFactory].
 */
internal class OverAirVersionDispatcher(private val versionHandlerFactory: VersionHandlerFactory) {

    /**
     * The same type both picks the handler and is passed on, so the handler records it after a
     * successful update.
     */
    fun dispatch(version: String?, type: Int, shouldLogWarning: Boolean?) {
        versionHandlerFactory.create(type)
            .updateVersion(version, type, shouldLogWarning)
    }

}
