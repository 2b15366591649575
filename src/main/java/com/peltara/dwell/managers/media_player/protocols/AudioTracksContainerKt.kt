/*
 * Converts an AudioTracksContainer into related models: a page section item, a container holding
 * only the current track, a container built from its single track, and a recently-listened entry.
 * It also adds small identity and equality helpers. Each conversion builds a new object from the
 * container's fields. The conversions that can return null do so when no usable track exists or
 * when the container's type does not qualify.
 */
package com.peltara.dwell.managers.media_player.protocols

import com.peltara.dwell.data.databases.models.UserPlaylistItemLegacy
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.models.v3.SourceType
import java.util.Date

/**
 * The duration comes from duration(), so a stored totalDuration is used before the track sum, and
 * the artwork comes from the not-for-player list.
 */
fun AudioTracksContainer.asAppPageSectionItem(): AppPageSectionItemEntity {

    val originalItem: AppPageSectionItemEntity = AppPageSectionItemEntity(
        itemId = this.id,
        sourceObjectType = this.itemType(),
        sourceObjectId = this.id,
        title = this.title,
        subTitle = this.subTitle,
        subSubTitle = this.subSubTitle,
        primaryColor = this.artworkPrimaryColor,
        duration = this.duration(),
        availableForSamplePlanUsers = this.isAvailableForSamplePlanUsers

    )

    originalItem.parentArtworkItemId = this.parentArtworkItemId
    originalItem.parentArtworkItemType = this.parentArtworkItemType
    originalItem.artworkData = this.artworkItemsNotForPlayer()
    originalItem.sourceObjectUUID = this.sourceObjectUUID
    return originalItem
}

/**
 * Keeps only the track at currentTrackIndex and returns null when that index is out of range.
 * Parent links and urls are not copied, resumeAt starts from the default position, and
 * isFromContainer marks where the copy came from.
 */
fun AudioTracksContainer.asCurrentAudioTracksContainer(): AudioTracksContainer? {
    val strongSelf = this
    val audioTrack: AudioTrackEntity = strongSelf.audioTracks.getOrNull(strongSelf.currentTrackIndex) ?: return null

    return AudioTracksContainer(
        strongSelf.id,
        strongSelf.itemType(),
        listOf(audioTrack),
        strongSelf.isAvailableForSamplePlanUsers,
        strongSelf.artworkPrimaryColor,
        title = strongSelf.title,
        subTitle = strongSelf.subTitle,
        subSubTitle = strongSelf.subSubTitle,
        friendlyType = strongSelf.friendlyType
    ).apply { isFromContainer = true }
}

/**
 * Any type other than the three listed returns null without looking at the tracks. For the listed
 * types, an empty track list also gives null, and only the first track is converted.
 */
fun AudioTracksContainer.asOriginalTrackContainer(): AudioTracksContainer? {
    val strongSelf = this


    //In case that the container is the current track, ex: chapter, return the track as an container
    if (
        strongSelf.itemType() == SourceType.ScriptureChapter.value ||
        strongSelf.itemType() == SourceType.ListeningPlanAudioTrack.value ||
        strongSelf.itemType() == SourceType.PlaylistAudioTrack.value) {

            val track = strongSelf.audioTracks.firstOrNull()
            return track?.asAudioTracksContainer()

    }


    return null
}

/**
 * User playlists and audiobook-introduction tracks produce no entry. Other containers are recorded
 * with a null first argument, the current track and verse indexes, and the current time.
 */
fun AudioTracksContainer.asRecentListenTo(): RecentListenToEntity? {
    val strongSelf = this
    val sourceObjectType = strongSelf.sourceObjectType()

    if (sourceObjectType == SourceType.UserPlaylist.value) return null

    if (sourceObjectType == SourceType.AudioTrack.value &&
        strongSelf.trackType() == TrackType.AUDIO_BOOK_INTRODUCTION.value) return null

    return RecentListenToEntity(
        null,
        strongSelf.id,
        itemType = strongSelf.itemType(),
        itemTrackPosition = strongSelf.resumeAt.trackIndex,
        itemVersePosition = strongSelf.resumeAt.verseIndex,
        updatedAt = Date()
    )
}

/**
 * Joins the type and id with a hyphen; for example, type "book" and id 42 give "book-42". Both
 * values come from the parent when one is set.
 */
fun Artworkable.identifier(): String {
    return "${this.artworkItemType}-${this.artworkItemId}"
}

/**
 * Only itemId and itemType are compared; all other fields are ignored.
 */
fun UserPlaylistItemLegacy.isEqualTo(other: UserPlaylistItemLegacy): Boolean {
    return this.itemId == other.itemId &&
            this.itemType == other.itemType
}

fun PlayableItemInfoEntity.isEqualTo(other: PlayableItemInfoEntity): Boolean {
    return this.itemId == other.itemId
            && this.itemType == other.itemType
}
