/*
 * Provides a property delegate backed by the instabug_core shared preferences. Nothing is cached,
 * so every read and write goes to the preferences. Instabug.init must have run first, or
 * appContext!! throws.
 */
package com.instabug.library.internal.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import com.instabug.library.Instabug
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private const val CORE_PREFERENCES = "instabug_core"

/**
 * A String or Int value in the core preferences: the default while nothing is stored.
 */
fun <T> corePref(key: String, default: T): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {

    // Looked up on each access, so the preferences of the current application context are used.
    private val preferences: SharedPreferences
        get() = Instabug.appContext!!.getSharedPreferences(CORE_PREFERENCES, Context.MODE_PRIVATE)

    // The read type follows the default's runtime type: an Int default reads with getInt, and any
    // other default, null included, reads with getString.
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        if (default is Int) preferences.getInt(key, default) as T
        else preferences.getString(key, default as String?) as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Kotlin's apply returns the editor, and the trailing Editor.apply() updates memory at
        // once and writes to disk in the background.
        preferences.edit().apply {
            if (value is Int) putInt(key, value) else putString(key, value as String?)
        }.apply()
    }
}
