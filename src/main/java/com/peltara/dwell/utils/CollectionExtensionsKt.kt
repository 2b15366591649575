@file:JvmName("CollectionExtensionsKt")

package com.peltara.dwell.utils

import java.util.Collections

/**
 * Moves an element of a list from a position to another
 */
fun <T> MutableList<T>.moveItem(fromIndex: Int, toIndex: Int) {
    // Out-of-range or equal indices leave the list unchanged instead of throwing.
    if (fromIndex < 0 || toIndex < 0 || fromIndex >= size || toIndex >= size || fromIndex == toIndex) {
        return
    }
    // Adjacent swaps shift the elements in between by one. For example, [a,b,c,d] with 0→2
    // gives [b,c,a,d].
    if (fromIndex < toIndex) {
        for (index in fromIndex until toIndex) {
            Collections.swap(this, index, index + 1)
        }
    } else {
        // Mirror case: [a,b,c,d] with 3→1 gives [a,d,b,c].
        for (index in fromIndex downTo toIndex + 1) {
            Collections.swap(this, index, index - 1)
        }
    }
}

/**
 * Returns a random element or null if collection is empty
 */
fun <T> Collection<T>.randomOrNull(): T? = if (isEmpty()) null else random()

/**
 * Slices a list into a list of pairs. E.g.:
 * listOf("1", "2", "3") => ["1", "2"], ["3", null]
 */
fun <T> List<T>.slice(): List<Pair<T, T?>> {
    if (isEmpty()) {
        return emptyList()
    }
    val result = ArrayList<Pair<T, T?>>()
    // With an odd size, the last pair's second value is null.
    for (index in indices step 2) {
        // getOrNull gives null past the end, so the odd last index needs no bounds check.
        result.add(Pair(this[index], getOrNull(index + 1)))
    }
    return result
}
