/*
 * Turns a string map into JSON object text, so plan to pro gives {"plan":"pro"}.
 */
package com.instabug.library.util

import org.json.JSONObject

object ReportHelper {

    /**
     * The attributes as JSON object text.
     */
    fun getUserAppendedAttributes(attributes: HashMap<String, String>): String? =
        JSONObject(attributes as Map<*, *>).toString()

}
