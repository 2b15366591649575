/*
 * Models a Gson-deserialized track container with an optional playback window. Null start and end
 * positions fall back to firtsPosition() and lastPosition(), which is derived from the last
 * track's verse count. isTruncated() compares these bounds with those defaults, and the title
 * helpers use it to swap scripture containers to a reference built by Bible.
 */
package com.peltara.dwell.models.v2

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.repository.impl.library.Bible
import com.peltara.dwell.data.repository.impl.library.TruncatedItem
import com.google.gson.annotations.SerializedName

import java.util.Date

data class TrackContainerResponse(
    @SerializedName("id") val itemId: Int,
    @SerializedName("container_type") val containerType: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subTitle: String,
    @SerializedName("desc") val desc: String? = "",

    @SerializedName("artwork_primary_color") val artworkPrimaryColor: String?,
    @SerializedName("duration") val duration: Double,
    @SerializedName("updated_at") val updatedAt: Date? = null,
    @SerializedName("audio_tracks") val audioTracks: List<TrackResponse>? = null,
    @SerializedName("start_at") var startAt: ContainerPosition? = null,
    @SerializedName("end_at") var endAt: ContainerPosition? = null,
    @SerializedName("resume_at") val resumeAt: ContainerPosition? = null,
    @SerializedName("available_for_sample_plan_users") val availableForSamplePlanUsers: Boolean,
) : java.io.Serializable {
  fun startAt(): ContainerPosition {
    return startAt ?: ContainerPosition.firtsPosition()
  }

  fun endAt(): ContainerPosition {
    return endAt ?: lastPosition()
  }

  fun fancyTitle(): String {
    if (isTruncated()) {
      // Only chapter and book containers get a computed reference; other truncated containers keep
      // their plain title.
      return if (containerType == ContainerType.ScriptureChapter.value ||
          containerType == ContainerType.ScriptureBook.value) {
        Bible.scriptureReferenceForTruncatedContainer(TruncatedItem(this))
      } else title
    }
    return title
  }

  fun fancySubTitle(): String {
    if (isTruncated()) {
      // For a truncated book the title moves into the subtitle slot, because fancyTitle shows the
      // reference there instead.
      return if (containerType == ContainerType.ScriptureBook.value) {
        title
      } else subTitle
    }

    return subTitle
  }

  fun frendlyContainerType(): String {
    return containerType.frendlyContainerType()
  }

  fun isTruncated(): Boolean {
    return startAt() != ContainerPosition.firtsPosition() || endAt() != lastPosition()
  }

  fun isScriptureReference(): Boolean {
    // Checks verse indices only: with an end-track verseCount of 10, an end verseIndex of 5 gives
    // 5 < 9, so the result is true.
    return startAt().verseIndex > 0 || endAt().verseIndex < lastVerseIndexToPlay()
  }

  fun lastPosition(): ContainerPosition {
    // With three tracks whose last has 12 verses this yields position (2, 11); a null or empty
    // list falls back to the first position.
    audioTracks?.let { tracks ->
      tracks.lastOrNull()?.let {
        val lastVerse = it.verseCount - 1
        return ContainerPosition(tracks.lastIndex, lastVerse)
      }
    }

    return ContainerPosition.firtsPosition()
  }

  fun lastVerseIndexToPlay(): Int {
    // A null track list or an end trackIndex outside it yields (1) - 1 = 0.
    return (audioTracks?.getOrNull(endAt().trackIndex)?.verseCount ?: 1) - 1
  }
}
