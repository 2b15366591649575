/*
 * Pairs a podcast id with its RSS url string.
 */
package com.peltara.dwell.screens.settings.compose.yoto.domain.model

data class PodcastSubscription(
    val podcastId: Long,
    val rssUrl: String,
)
