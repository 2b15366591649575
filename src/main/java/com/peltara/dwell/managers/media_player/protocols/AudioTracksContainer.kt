/*
 * Models a playable group of audio tracks along with its playback position, artwork sources and
 * parent-container links. The position is held in one mutable ContainerPosition in resumeAt.
 * currentTrackIndex and currentVerseIndex read and write through it, and currentTrack and
 * introDurationIfTrackHasIntro are worked out from that index on every access. Artwork identity
 * uses the parent item's id and type when they are set, and falls back to the container's own. The
 * artwork lists fall back from artworkInfo to a single entry built from the container itself.
 */
package com.peltara.dwell.managers.media_player.protocols

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.databases.models.v3.playable_data.asArtworkData
import com.peltara.dwell.data.databases.models.v3.playable_data.asArtworkDataNotForPlayer
import com.peltara.dwell.data.databases.models.v3.playable_data.playerArtworkUrl
import com.peltara.dwell.data.databases.models.v3.series.ProgressionMode
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.artworkState
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork

/**
 * The constructor's nullable artworkPrimaryColor is not stored as given; it feeds the non-null
 * property declared below.
 */
class AudioTracksContainer(
    override var id: Long,
    override var itemType: String,
    var audioTracks: List<AudioTrackEntity> = emptyList(),
    override var isAvailableForSamplePlanUsers: Boolean = true,
    artworkPrimaryColor: String?,
    var title: String?,
    var subTitle: String?,
    var subSubTitle: String?,
    var friendlyType: String?
)
    : Repeatable
    , SamplePlanable
    , Queueable
    , Artworkable {

    // A null colour from the constructor becomes an empty string, so readers of this property
    // never get null.
    override var artworkPrimaryColor: String = artworkPrimaryColor ?: ""
    var sourceObjectUUID: String? = null
    var parentArtworkItemId: Long? = null
    var parentArtworkItemType: String? = null
    var isFromContainer: Boolean = false
    // Has no storage of its own and always returns the current parentArtworkItemId.
    val parentContainerId: Long?
        get() = this.parentArtworkItemId
    var parentTitle: String? = null
    var containerPlayerUrl: String? = null
    var publisherUrl: String? = null
    var subscribedPlan: Boolean? = null
    var progressionMode: ProgressionMode? = null
    var shareLink: String? = null
    // Starts at ContainerPosition.firtsPosition(). The index accessors below change this object in
    // place, so assigning a new resumeAt also changes the current track and verse.
    var resumeAt: ContainerPosition = ContainerPosition.firtsPosition()
    var introDuration: Double = 0.0
    var canBeDeleted: Boolean = false

    // Companion verse tracks play without the intro
    val introDurationIfTrackHasIntro: Double
        get() {
            // When there is no current track (an empty list or an index out of range), the type is
            // null and the full introDuration is returned.
            val trackType = this.currentTrack?.trackType
            return if (trackType == TrackType.COMPANION_VERSES_TRACK.value) 0.0
            else this.introDuration
        }
    var expirienceScripture: AudioTracksContainer? = null
    // Writes go straight into resumeAt, so any other holder of the same ContainerPosition object
    // sees the new index.
    var currentTrackIndex: Int
        get() = this.resumeAt.trackIndex
        set(value) { this.resumeAt.trackIndex = value }
    // getOrNull gives null instead of throwing when the index is negative or past the end, for
    // example index 3 on a two-track list.
    val currentTrack: AudioTrackEntity?
        get() = this.audioTracks.getOrNull(this.currentTrackIndex)
    var currentVerseIndex: Int
        get() = this.resumeAt.verseIndex
        set(value) { this.resumeAt.verseIndex = value }
    var artworkInfo: List<Artworkable>? = null
    var currentTrackTimeOffset: Double = 0.0
    var lockedPreferedVAId: Int = 0
    var preferedVoiceArtistID: String? = null
    var offlineArtists: ArrayList<String> = arrayListOf()
    var totalDuration: Double? = null

    // A set totalDuration is used even when tracks exist. Otherwise the track durations are summed
    // as Double and converted once; for example, 30.5 and 60.25 give 90.75f. An empty list gives
    // 0.
    fun duration(): Float {
        if (this.totalDuration != null) return this.totalDuration!!.toFloat()

        var duration: Double = 0.0
        for(track in this.audioTracks) duration += track.duration
        return duration.toFloat()
    }

    fun itemType(): String { return this.itemType }

    override fun sourceObjectType(): String { return this.itemType() }

    /// Artwokable
    fun artworkItems(): List<Artworkable> {
        // Uses artworkInfo when it has at least one entry. A null or empty list falls back to one
        // item built from this container: the player variant here, and the not-for-player variant
        // below.
        val info = this.artworkInfo
        return if (info.isNullOrEmpty()) listOf(this.asArtworkData()) else info
    }

    fun artworkItemsNotForPlayer(): List<Artworkable> {
        val info = this.artworkInfo
        return if (info.isNullOrEmpty()) listOf(this.asArtworkDataNotForPlayer()) else info
    }

    override val directUrl: String?
        get() = this.playerArtworkUrl()

    // Only audiobooks prefer containerPlayerUrl. If that url is null, or the item is any other
    // type, the player artwork url is used.
    override val containerDirectUrl: String?
        get() {
            return if (this.itemType == SourceType.AudioBook.value){
                containerPlayerUrl ?: this.playerArtworkUrl()
            } else {
                this.playerArtworkUrl()
            }
        }

    // Equality depends only on id and item type. The same id with a different type counts as a
    // different container, and tracks, position and titles are ignored.
    fun isEqualTo(other: AudioTracksContainer): Boolean {
        return this.id == other.id && this.itemType() == other.itemType()
    }

    // Checks artworkItemType, which is the parent's type when one is set, so a container inside an
    // audiobook is judged by the audiobook's type.
    fun isNotVerseBasedContent(): Boolean {
        val artworkItemType = this.artworkItemType
        return artworkItemType == SourceType.AudioBook.value ||
                artworkItemType == SourceType.AudioBookIntroduction.value ||
                artworkItemType == SourceType.AudiobookSection.value ||
                artworkItemType == SourceType.DwellExperience.value ||
                artworkItemType == SourceType.DwellSeries.value ||
                artworkItemType == SourceType.BiblicalFigure.value ||
                artworkItemType == SourceType.ScriptureBookIntroduction.value
    }

    // If artworkInfo is null, or artworkState returns null for it, builds a Simple artwork from
    // this container's url at the requested size and its primary colour.
    fun playableArtwork(size: ArtworkSize = ArtworkSize.TILE): PlayListArtwork {
        return this.artworkInfo?.artworkState(size)
            ?: PlayListArtwork.Simple(
                this.artworkUrl(size),
                artworkPrimaryColor
            )

    }

    // Prefers the parent's id, so items inside a parent share its artwork identity. Without a
    // parent, the container's own id is used.
    override val artworkItemId: Long
        get() {
            return parentArtworkItemId
                ?: id
        }

    override val artworkItemType: String
        get() {
            return parentArtworkItemType
                ?: itemType()
        }

    // Also evaluates the derived properties, so it looks up currentTrack and the artwork urls and
    // calls toString on a nested expirienceScripture.
    override fun toString(): String {
        return "AudioTracksContainer(" +
                "id=$id, " +
                "itemType='$itemType'" +
                ", audioTracks=$audioTracks, " +
                "isAvailableForSamplePlanUsers=$isAvailableForSamplePlanUsers, " +
                "artworkPrimaryColor='$artworkPrimaryColor'" +
                ", title='$title', " +
                "subTitle='$subTitle', " +
                "subSubTitle='$subSubTitle'" +
                ", friendlyType='$friendlyType', " +
                "parentArtworkItemId=$parentArtworkItemId" +
                ", parentArtworkItemType=$parentArtworkItemType, " +
                "isFromContainer=$isFromContainer" +
                ", parentContainerId=$parentContainerId, " +
                "parentTitle=$parentTitle" +
                ", containerPlayerUrl=$containerPlayerUrl, " +
                "publisherUrl=$publisherUrl, " +
                "subscribedPlan=$subscribedPlan" +
                ", progressionMode=$progressionMode, " +
                "shareLink=$shareLink" +
                ", artworkItemId=$artworkItemId" +
                ", artworkItemType='$artworkItemType'" +
                ", resumeAt=$resumeAt" +
                ", introDuration=$introDuration" +
                ", canBeDeleted=$canBeDeleted" +
                ", introDurationIfTrackHasIntro=$introDurationIfTrackHasIntro" +
                ", expirienceScripture=$expirienceScripture" +
                ", currentTrackIndex=$currentTrackIndex" +
                ", currentTrack=$currentTrack" +
                ", currentVerseIndex=$currentVerseIndex" +
                ", artworkInfo=$artworkInfo" +
                ", currentTrackTimeOffset=$currentTrackTimeOffset" +
                ", lockedPreferedVAId=$lockedPreferedVAId" +
                ", sourceObjectUUID=$sourceObjectUUID" +
                ", offlineArtists=$offlineArtists" +
                ", totalDuration=$totalDuration" +
                ", directUrl=$directUrl" +
                ", containerDirectUrl=$containerDirectUrl" +
                ")"
    }
}
