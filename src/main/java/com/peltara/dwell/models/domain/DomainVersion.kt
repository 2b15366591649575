/*
 * Serializable track version: an item id, voiceover artist id and duration.
 */
package com.peltara.dwell.models.domain

import java.io.Serializable

data class DomainVersion(
    val itemId: Int = 0,
    val voiceoverArtistId: String = "",
    val duration: Double = 0.0
) : Serializable
