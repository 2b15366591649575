/*
 * Holds one podcast entry for the list; squareImage and podcastSubscription are nullable, so
 * callers must handle their absence.
 */
package com.peltara.dwell.screens.settings.compose.yoto.domain.model

import com.peltara.dwell.data.models.remote.SquareImagesRemote

data class PodcastRecord(
    val id: Long,
    val contentType: String,
    val contentId: Long,
    val title: String,
    val subtitle: String,
    val squareImage: SquareImagesRemote?,
    val podcastSubscription: PodcastSubscription?,
)
