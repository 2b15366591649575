/*
 * Maps a location string to an enum: only "Home" gives IOS_HOME, and any other string gives
 * ANDROID_HOME.
 */
package com.peltara.dwell.data.contentfull.models

enum class ModelLocation(val value: String) {
    IOS_HOME("Home"),
    ANDROID_HOME("AndroidHome");

    companion object {
        fun from(value: String): ModelLocation {
            return if (value == IOS_HOME.value) IOS_HOME else ANDROID_HOME
        }
    }
}
