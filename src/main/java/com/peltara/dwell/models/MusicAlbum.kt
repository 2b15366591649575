/*
 * Album of tracks whose track accessors work on a filtered view. validTracks drops entries that
 * are not MusicTrack or lack an audio URL, and getTrack, itemsCount and randomTrack all read that
 * view, not the raw list. shuffle replaces the stored list, so later lookups see the new order.
 * experienceAlbum builds a one-track album whose id marks it as an experience album.
 */
package com.peltara.dwell.models

import com.peltara.dwell.models.v4.MusicCategory
import com.peltara.dwell.models.v4.MusicTag
import com.peltara.dwell.utils.randomOrNull
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class MusicAlbum(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("available")
    var available: Boolean = true,
    @SerializedName("category")
    var category: String = MusicCategory.MUSIC.value,
    @SerializedName("tag")
    var tag: String? = null,
    @SerializedName("music_tracks")
    private var musicTracks: List<MusicTrack>?,
    @SerializedName("updated_at")
    var updatedAt: Date? = null,
    @SerializedName("last_synced_at")
    var syncedAt: Date? = null
) : Serializable {
    /**
     * The index counts only valid tracks, so index 2 is the third track with a URL, not the third
     * raw entry. Out of range gives null.
     */
    fun getTrack(index: Int): MusicTrack? = validTracks().getOrNull(index)
    /**
     * Matches anywhere in the id, so an id built by experienceAlbum qualifies.
     */
    val isExperienceAlbum get() = id.contains("experience_")
    fun itemsCount(): Int = validTracks().size

    fun randomTrack(): MusicTrack? = validTracks().randomOrNull()

    fun shuffle() {
        // A null list becomes empty, so after shuffle musicTracks is never null.
        musicTracks = musicTracks?.shuffled() ?: listOf()
    }

    fun tagToDisplay(): String? {
        // A null tag is looked up as an empty string, and a NONE result is returned as null.
        val nonNullTag = MusicTag.from(tag ?: "")
        return if (nonNullTag == MusicTag.NONE) null else nonNullTag.value
    }

    /**
     * filterIsInstance drops elements whose runtime type is not MusicTrack, and null or blank URLs
     * are removed. A ClassCastException gives an empty list.
     */
    fun validTracks(): List<MusicTrack> = try {
        (musicTracks
            ?.filterIsInstance<MusicTrack>()
            ?.filter { !it.audioFileUrl.isNullOrBlank() }) ?: listOf()
    } catch (e: ClassCastException) {
        listOf()
    }

    companion object {
        //region Experience Album
        fun experienceAlbum(experienceId: String, url: String): MusicAlbum {
            // For experience id 42 this is experience_42_album_id, which isExperienceAlbum
            // detects.
            val experienceAlbumId = "experience_${experienceId}_album_id"
            val experienceTracks = MusicTrack.experienceTracks(experienceAlbumId, experienceId, url)
            return MusicAlbum(
                experienceAlbumId,
                "Experience",
                true,
                MusicCategory.MUSIC.value,
                musicTracks = experienceTracks
            )
        }

        //endregion
        private const val serialVersionUID = -3966189921753514023L
    }
}
