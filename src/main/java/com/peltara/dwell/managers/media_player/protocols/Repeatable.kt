/*
 * Gives content types shared repeat-mode behaviour, chosen by the string from sourceObjectType().
 * supportedRepeatModes lists which modes a source offers. titleForRepeatMode turns a chosen mode
 * into a label, passing REPEAT_ONE and REPEAT_CONTAINER to private builders. Those builders switch
 * on the source type, and for AudioTrack sources also on trackType(). When the implementor is also
 * an AudioTracksContainer, its tracks, title and subtitle feed the labels; otherwise the generic
 * fallback strings are used.
 */
package com.peltara.dwell.managers.media_player.protocols

import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatMode
import com.peltara.dwell.models.v3.SourceType

/**
 * Implemented by content types that can be repeated to a user.
 */
interface Repeatable {
    fun trackType(): String {
        (this as? AudioTracksContainer)?.audioTracks?.firstOrNull()?.trackType?.let {
            return it
        }
        return ""
    }

    fun sourceObjectType(): String

    /**
     * Series and experiences offer one-track repeat but not container repeat. Lists,
     * listen-throughs and scripture books offer every RepeatMode value in declaration order. Any
     * other source offers container repeat instead of one-track repeat.
     */
    fun supportedRepeatModes(): List<RepeatMode> =
        when (sourceObjectType()) {
            SourceType.DwellSeries.value, SourceType.DwellExperience.value -> listOf(
                RepeatMode.REPEAT_ALL, RepeatMode.REPEAT_NONE, RepeatMode.REPEAT_ONE
            )
            SourceType.ListeningPlan.value, SourceType.Playlist.value, SourceType.UserPlaylist.value, SourceType.ListenThrough.value, SourceType.ScriptureBook.value -> RepeatMode.values()
                .toList()
            else -> listOf(RepeatMode.REPEAT_ALL, RepeatMode.REPEAT_NONE, RepeatMode.REPEAT_CONTAINER)
        }

    /**
     * The when covers every RepeatMode without an else, so adding a mode forces a new branch here.
     */
    fun titleForRepeatMode(mode: RepeatMode): String = when (mode) {
        RepeatMode.REPEAT_NONE -> "Off"
        RepeatMode.REPEAT_ALL -> "All"
        RepeatMode.REPEAT_ONE -> titleForRepeatOne()
        RepeatMode.REPEAT_CONTAINER -> titleForRepeatContainer()
    }

    fun container(): AudioTracksContainer? = this as? AudioTracksContainer

    /* ======================================================== */
    /* RepeatTitle Builder                                      */
    /* ======================================================== */
    private fun titleForRepeatOne(): String {
        return when (sourceObjectType()) {
            SourceType.ScriptureBook.value -> "Repeat Chapter"
            // A chapter's one-track label counts verses rather than naming the chapter.
            SourceType.ScriptureChapter.value -> verseToPlayRepeatTitle()
            SourceType.ListeningPlan.value -> "Repeat Day"
            // Series and experiences show the container's own title as the repeat-one label,
            // falling back to "Repeat Track" when it is null or the implementor is not a
            // container.
            SourceType.DwellExperience.value -> (this as? AudioTracksContainer)?.title ?: "Repeat Track"
            SourceType.DwellSeries.value -> (this as? AudioTracksContainer)?.title ?: "Repeat Track"
            SourceType.Playlist.value, SourceType.UserPlaylist.value -> "Repeat Track"
            // For single audio tracks, the label depends on the first track's type, read through
            // trackType().
            SourceType.AudioTrack.value -> {
                val trackType = trackType()
                when (trackType) {
                    TrackType.DEVOTIONAL_SCRIPTURE_TRACK.value -> "Repeat Devotional Scripture"
                    TrackType.DEVOTIONAL_TRACK.value -> "Repeat Devotional Track"
                    TrackType.DAILY_LISTEN.value -> "Repeat Daily Listen"
                    TrackType.STORY.value -> "Repeat Story"
                    TrackType.WISDOM.value -> "Repeat Wisdom"
                    // String interpolation writes a null subtitle, or a non-container implementor,
                    // as the text "null" after "Intro: ".
                    TrackType.DEVOTIONAL_INTRODUCTION_TRACK.value -> "Intro: ${container()?.subTitle}"
                    else -> "Repeat Track"
                }
            }
            else -> "Repeat Track"
        }
    }

    private fun titleForRepeatContainer(): String {
        // Mirrors titleForRepeatOne one level up, so the label names the enclosing unit, such as
        // book, plan or playlist, rather than the single item.
        return when (sourceObjectType()) {
            SourceType.ScriptureBook.value -> "Repeat Book"
            SourceType.ScriptureChapter.value -> "Repeat Chapter"
            SourceType.ListeningPlan.value -> "Repeat Plan"
            SourceType.ListeningPlanAudioTrack.value -> "Repeat Day"
            SourceType.Playlist.value, SourceType.UserPlaylist.value -> "Repeat Playlist"
            SourceType.PlaylistAudioTrack.value -> "Repeat Track"
            SourceType.ListenThrough.value -> "Repeat ${container()?.title ?: "Listhen Thought"}"
            SourceType.AudioTrack.value -> {
                val trackType = trackType()
                when (trackType) {
                    TrackType.DAILY_LISTEN.value -> "Repeat Daily Listen"
                    // Devotional tracks use the bare container title. Interpolation turns a null
                    // title into the text "null", not the fallback.
                    TrackType.DEVOTIONAL_SCRIPTURE_TRACK.value -> "${container()?.title}"
                    TrackType.DEVOTIONAL_TRACK.value -> "${container()?.title}"
                    TrackType.STORY.value -> "Repeat Story"
                    TrackType.WISDOM.value -> "Repeat Wisdom"
                    TrackType.SCRIPTURE_RANGE.value -> "Repeat Scripture Range"
                    TrackType.DEVOTIONAL_INTRODUCTION_TRACK.value -> "Intro: ${container()?.subTitle}"
                    else -> "Repeat Track"
                }
            }
            else -> "Repeat Track"
        }
    }

    /* ======================================================== */
    /* Chapters/Verses Title Builder                            */
    /* ======================================================== */
    private fun verseToPlayRepeatTitle(): String {
        // Verse counts are summed over all tracks, and a null verseCount counts as 0. For example,
        // tracks with 3 and 2 verses give "Repeat 5 Verses". A total of 0 or 1 still gives "Repeat
        // 1 Verse".
        val numberOfVerse = container()?.audioTracks?.sumBy { it.verseCount ?: 0 } ?: 0
        if (numberOfVerse > 1) {
            return "Repeat $numberOfVerse Verses"
        }
        return "Repeat 1 Verse"
    }

    private fun chaptersToPlayRepeatTitle(): String {
        val track = container()?.audioTracks?.size ?: 0
        if (track > 1) {
            return "Repeat $track Chapters"
        }
        return "Repeat Chapter"
    }
}
