/*
 * Shorter name for distinctUntilChanged: consecutive equal values are not emitted again.
 */
@file:JvmName("RemindersDaoKt")

package com.peltara.dwell.data.databases.daos

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

fun <T> LiveData<T>.distinct(): LiveData<T> = distinctUntilChanged()
