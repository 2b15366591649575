/*
 * Holds local and remote source strings for audio, with an optional id and HLS source.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo

class AudioSource(
    val local: String,
    val remote: String,
    val sourceId: Long = 0L,
    val hlsSource: String = ""
)
