/*
 * Sorts translations so the one with the priority id comes first; every other pair compares equal,
 * so a stable sort keeps their order.
 */
package com.peltara.dwell.data.repository.usx

import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity

// Orders the priority translation before all others (descending by match).
internal class PriorityTranslationComparator<T>(
    private val priorityTranslationId: Long?
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Every element must be a TranslationEntity, or this cast throws ClassCastException.
        val oneTranslationId = (o1 as TranslationEntity).translationId
        val oneMatchesPriority = priorityTranslationId != null && oneTranslationId == priorityTranslationId
        val twoTranslationId = (o2 as TranslationEntity).translationId
        val twoMatchesPriority = priorityTranslationId != null && twoTranslationId == priorityTranslationId
        // If only o1 matches, compareValues(false, true) is negative, so o1 sorts first; with a
        // null id every pair gives 0.
        return compareValues(twoMatchesPriority, oneMatchesPriority)
    }
}
