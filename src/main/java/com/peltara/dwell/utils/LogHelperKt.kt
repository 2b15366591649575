/*
 * Logging helpers that tag each message with the caller's simple class name; anonymous classes
 * give an empty tag.
 */
@file:JvmName("LogHelperKt")

package com.peltara.dwell.utils

import android.util.Log

val Any.TAG: String
    @JvmName("TAG") get() = this.javaClass.simpleName

fun Any.log(message: String) {
    Log.d(TAG, message)
}

fun Any.cIlog(message: String) {
    Log.i(TAG, message)
}

@JvmName("logFor")
fun log(owner: Any, message: String) = owner.log(message)

@JvmName("cIlogFor")
fun cIlog(owner: Any, message: String) = owner.cIlog(message)
