package com.peltara.dwell.screens.base.common.plain_pagelist_adapter

/**
 * An item that can tell list diffing whether another item is the same row and whether its shown
 * contents changed.
 */
interface Equitable<T> {
    /**
     * DiffUtil asks areContentsTheSame only for pairs this answered true.
     */
    fun areItemsTheSame(other: T): Boolean

    fun areContentsTheSame(other: T): Boolean
}
