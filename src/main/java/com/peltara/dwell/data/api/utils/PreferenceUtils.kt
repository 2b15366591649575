/*
 * Wraps one SharedPreferences file with typed getters that fall back to a default and setters that
 * write one key per edit. An instance comes from the lazy shared() singleton over the base file,
 * from a caller-supplied SharedPreferences, or from a per-email file, and it reads and writes only
 * the file it was built with.
 */
package com.peltara.dwell.data.api.utils

import android.content.Context
import android.content.SharedPreferences
import com.peltara.dwell.DwellApplication

class PreferenceUtils {

    private var preferences: SharedPreferences

    private constructor(context: Context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
    }

    constructor(preferences: SharedPreferences) {
        this.preferences = preferences
    }

    /**
     * Opens a separate file whose name is the base key followed by the email, so values saved here
     * stay apart from those of shared().
     */
    constructor(email: String) {
        this.preferences = DwellApplication.appContext.getSharedPreferences(
            PREFERENCES_KEY + email,
            Context.MODE_PRIVATE
        )
    }

    fun getString(key: String, defVal: String): String {
        // The elvis covers the nullable platform return, so callers get a non-null String.
        return preferences.getString(key, defVal) ?: kotlin.run { "" }
    }

    fun getString(key: String): String {
        return preferences.getString(key, "") ?: kotlin.run { "" }
    }

    fun getInt(key: String): Int {
        return preferences.getInt(key, 0)
    }

    fun getInt(key: String, defVal: Int): Int {
        return preferences.getInt(key, defVal)
    }

    fun getBoolean(key: String, defVal: Boolean): Boolean {
        return preferences.getBoolean(key, defVal)
    }

    fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun getLong(key: String, defVal: Long): Long {
        return preferences.getLong(key, defVal)
    }

    fun getFloat(key: String, defVal: Float): Float {
        return preferences.getFloat(key, defVal)
    }

    fun savePreferences(key: String, value: String) {
        val editor = preferences.edit()
        editor.putString(key, value)
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after sees the new value.
        editor.apply()
    }

    fun savePreferences(key: String, value: Int) {
        val editor = preferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun savePreferences(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun commit(key: String, value: Boolean) {
        // Unlike the other setters, commit writes synchronously on the calling thread, and its
        // success result is dropped.
        preferences.edit().putBoolean(key, value).commit()
    }

    fun saveLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun savePreferences(key: String, value: Float) {
        preferences.edit().putFloat(key, value).apply()
    }

    fun remove(key: String) {
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to shared() get one
         * instance.
         */
        private val instance: PreferenceUtils by lazy {
            return@lazy PreferenceUtils(DwellApplication.appContext)
        }

        fun shared(): PreferenceUtils {
            return instance
        }

        const val PREFERENCES_KEY = "dwellPreferences"
    }
}
