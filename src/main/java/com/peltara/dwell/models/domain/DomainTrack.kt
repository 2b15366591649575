/*
 * Serializable track model with its verses, versions and duration.
 */
package com.peltara.dwell.models.domain

import java.io.Serializable

data class DomainTrack(
    val itemId: Int = 0,
    val name: String = "",
    val desc: String = "",
    val duration: Double = 0.0,
    val scriptureReferences: String = "",
    val verseCount: Int = 0,
    val versions: List<DomainVersion> = listOf()
) : Serializable {
    /**
     * Clamped so a track with zero or negative verseCount yields 0, not -1.
     */
    val lastVerseIndex: Int = if (verseCount > 0) verseCount - 1 else 0
}
