/*
 * Holds the persisted over-air type, which defaults to 0, and the null-or-blank check that the
 * handlers run before they store a version.
 */
package com.instabug.library.util.overairversion

import com.instabug.library.internal.sharedpreferences.corePref

internal object OverAirTypeStore {

    var storedType: Int by corePref("ib_over_air_type", 0)

    fun isNonBlank(version: String?): Boolean = !version.isNullOrBlank()

}
