/*
 * Typed get and put helpers over one private SharedPreferences file named "freelink", fetched from
 * the context on every call. Writes use apply, so reads see them at once while the disk write
 * happens later. Reading a key with a different type than the one stored throws
 * ClassCastException.
 */
package com.td.freelink.util

import android.content.Context
import android.content.SharedPreferences

object SharedPrefsUtil {
    private const val NAME = "freelink"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getValue(context: Context, key: String, defValue: Int): Int = prefs(context).getInt(key, defValue)

    fun getValue(context: Context, key: String, defValue: Boolean): Boolean = prefs(context).getBoolean(key, defValue)

    fun getValue(context: Context, key: String, defValue: String): String? = prefs(context).getString(key, defValue)

    fun putValue(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()

    fun putValue(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    fun putValue(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()
}
