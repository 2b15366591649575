/*
 * Holds fixed build and client identifiers, plus device facts read from android.os.Build on each
 * access.
 */
package com.peltara.dwell.utils

import android.os.Build

object AppInfoUtils {
    const val versionName = "2026.8.2"
    const val versionCode = "272"
    const val clientId = "Sample Android"

    val platformName: String
        get() = "android"

    /**
     * Falls back to an empty string when RELEASE is null.
     */
    val osVersion: String
        get() = Build.VERSION.RELEASE ?: ""

    /**
     * Unlike osVersion, this passes Build.MODEL through unguarded.
     */
    val deviceModel: String?
        get() = Build.MODEL
}
