/*
 * Holds module-wide state in one object: the application context set by init, which the core
 * preferences need, and file attachments keyed by URI.
 */
package com.instabug.library

import android.content.Context
import android.net.Uri

object Instabug {

    internal var appContext: Context? = null

    /**
     * Kept with their file names for the reports to come.
     */
    internal val fileAttachments = LinkedHashMap<Uri, String>()

    /**
     * The module's start: the host app hands in its context before any other call.
     */
    fun init(context: Context) {
        // The application context is kept rather than the one passed in, so an activity handed in
        // is not held on to.
        appContext = context.applicationContext
    }

    fun addFileAttachment(uri: Uri, fileName: String) {
        // A URI added again gets the new file name but keeps its first position in the map's
        // order.
        fileAttachments[uri] = fileName
    }

}
