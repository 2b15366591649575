package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo

import android.net.Uri

import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.utils.randomOrNull

/**
 * Appends audio_cue only when a context change mode is set, so the URL depends on
 * AudioQueueManager settings at call time.
 */
fun chaptersUrl(tracksEntity: AudioTrackEntity, verseAudioId: Int): String {
    var base = "https://audio.example/audio/v1/hls/chapters?q=${encodedScriptureReference(tracksEntity)}&vaid=$verseAudioId"
    val audioSettings = AudioQueueManager.audioSettings
    audioSettings.scriptureContextChangeMode?.let {
        base += "&audio_cue=${it.value}"
    }
    return base
}

fun scriptureVersesUrl(tracksEntity: AudioTrackEntity, verseAudioId: Int): String {
    var base = "https://audio.example/audio/v1/verse_text.json?scripture=${encodedScriptureReference(tracksEntity)}&vaid=$verseAudioId"
    val audioSettings = AudioQueueManager.audioSettings
    audioSettings.scriptureContextChangeMode?.let {
        base += "&audio_cue=${it.value}"
    }
    return base
}

fun hslSourceFor(tracksEntity: AudioTrackEntity, verseAudioId: Int): String {

    // Devotional entries and introductions use fixed id-based paths and never carry the vaid or
    // audio_cue parameters.
    if (tracksEntity.trackType == TrackType.DEVOTIONAL_TRACK.value) {
        return hslSourceForDevotionalTrack(tracksEntity)
    } else if (tracksEntity.trackType == TrackType.DEVOTIONAL_INTRODUCTION_TRACK.value) {
        return hslSourceForDevotionalIntroduction(tracksEntity)
    }

    // An item with no scripture references produces an empty q value here rather than failing.
    var base = "https://audio.example/audio/v1/hls?q=${encodedScriptureReference(tracksEntity)}&vaid=$verseAudioId"

    val audioSettings = AudioQueueManager.audioSettings
    audioSettings.scriptureContextChangeMode?.let {
        base += "&audio_cue=${it.value}"
    }
    return base
}

fun hslSourceForDownload(tracksEntity: AudioTrackEntity, verseAudioId: Int): String {
    // Uses the medium rendition path; the cue parameter is appended the same way as for streaming,
    // so both builders must change together.
    var base = "https://audio.example/audio/v1/hls/medium?q=${encodedScriptureReference(tracksEntity)}&vaid=$verseAudioId"

    val audioSettings = AudioQueueManager.audioSettings
    audioSettings.scriptureContextChangeMode?.let {
        base += "&audio_cue=${it.value}"
    }

    return base
}

fun hslSourceForDevotionalTrack(tracksEntity: AudioTrackEntity): String {
    val base = "https://audio.example/audio/v1/devotional_entries/"
    return base + tracksEntity.trackId
}

fun hslSourceForDevotionalIntroduction(tracksEntity: AudioTrackEntity): String {
    val base = "https://audio.example/audio/v1/devotional_introductions/"
    return base + tracksEntity.trackId
}

fun encodedScriptureReference(tracksEntity: AudioTrackEntity): String {

    // Returns an empty string for null references, which callers place straight into the q
    // parameter.
    val scripture = tracksEntity.scriptureReferences
        ?: return ""

    // Uri.encode escapes reserved characters such as spaces and colons so the reference stays one
    // query value.
    return Uri.encode(scripture)
}

// Picks a random voice, preferring allowed voices and avoiding the previous one
fun chooseRandomVoice(
    vids: List<Int>,
    allowed: List<Long>,
    previous: Int
): Int? {
    // Filter to allowed voices if specified
    val pool = if (allowed.isEmpty()) vids else vids.filter { it.toLong() in allowed }
    // If filtering leaves nothing, falls back to all voices instead of returning null; null comes
    // only from an empty vids list.
    val finalPool = pool.ifEmpty { vids }

    // Shuffling before firstOrNull gives a random pick among voices other than the previous one.
    val shuffled = finalPool.shuffled()

    // Try to pick different from previous, fallback to a random voice from the pool
    return shuffled.firstOrNull { it != previous } ?: finalPool.randomOrNull()
}
