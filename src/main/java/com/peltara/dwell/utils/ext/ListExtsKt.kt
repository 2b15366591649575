@file:JvmName("ListExtsKt")

package com.peltara.dwell.utils.ext

/**
 * Returns null when the list is empty, otherwise the same instance.
 */
fun <T> List<T>.nullIfEmpty(): List<T>? = if (isNotEmpty()) this else null
