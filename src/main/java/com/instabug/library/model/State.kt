/*
 * Holds a report's data as text fields plus two lists: console logs, appended in order with
 * duplicates kept, and user steps. Both lists are cleared in place.
 */
package com.instabug.library.model

class State {

    var tags: String? = null
    var userAttributes: String? = null
    var instabugLog: String? = null
    var networkLogs: String? = null
    var userEvents: String? = null
    var userData: String? = null
    val consoleLogs = ArrayList<ConsoleLog>()
    val userSteps = ArrayList<String>()

    fun appendConsoleLog(logs: List<ConsoleLog>) {
        consoleLogs.addAll(logs)
    }

    fun clearConsoleLogs() {
        consoleLogs.clear()
    }

    fun clearUserSteps() {
        userSteps.clear()
    }

}
