/*
 * Clamps non-positive ints to 1, and maps negative ints to null.
 */
@file:JvmName("ReaderViewModelKt")

package com.peltara.dwell.screens.main_tabs.reader

fun Int.minOne() = if (this <= 0) 1 else this

fun Int.nullIfNotFound(): Int? = if (this < 0) null else this
