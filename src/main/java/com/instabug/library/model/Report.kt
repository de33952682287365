package com.instabug.library.model

import android.net.Uri

/**
 * What an app fills for a report.
 */
class Report(
    var tags: List<String> = ArrayList(),
    var userAttributes: HashMap<String, String> = HashMap(),
    var consoleLog: List<ConsoleLog> = ArrayList(),
    var userData: String? = null,
    var fileAttachments: Map<Uri, String> = LinkedHashMap()
)
