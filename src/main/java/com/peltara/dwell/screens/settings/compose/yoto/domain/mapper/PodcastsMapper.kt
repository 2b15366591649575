/*
 * Converts the podcast objects received from the API into domain models, replacing each null id
 * with 0 and each null string with an empty string. JvmName fixes the name of the Java class that
 * holds these functions.
 */
@file:JvmName("PodcastsMapperKt")

package com.peltara.dwell.screens.settings.compose.yoto.domain.mapper

import com.peltara.dwell.screens.settings.compose.yoto.data.model.PodcastRecordRemote
import com.peltara.dwell.screens.settings.compose.yoto.data.model.PodcastSubscriptionRemote
import com.peltara.dwell.screens.settings.compose.yoto.domain.model.PodcastRecord
import com.peltara.dwell.screens.settings.compose.yoto.domain.model.PodcastSubscription

/**
 * images is passed on unchanged as squareImage, and a null podcastSubscription stays null rather
 * than getting a default.
 */
fun PodcastRecordRemote.toDomain(): PodcastRecord = PodcastRecord(
    id = id ?: 0L,
    contentType = contentType ?: "",
    contentId = contentId ?: 0L,
    title = title ?: "",
    subtitle = subtitle ?: "",
    squareImage = images,
    podcastSubscription = podcastSubscription?.toDomain()
)

/**
 * A missing podcastId becomes 0 and a missing rssUrl becomes "".
 */
fun PodcastSubscriptionRemote.toDomain(): PodcastSubscription = PodcastSubscription(podcastId ?: 0L, rssUrl ?: "")

// Element order is preserved.
fun List<PodcastRecordRemote>.toDomain(): List<PodcastRecord> = map { it.toDomain() }
