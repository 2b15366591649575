/*
 * Wraps one looping ExoPlayer that plays a single progressive track from a raw resource or any
 * URI. prepareTrackFromRawRes turns the resource id into a URI for setTrackDataSource, which
 * builds a progressive source, replaces the current one and prepares the player. play, pause and
 * toggleState only set playWhenReady, so playback begins once preparation completes.
 */
package com.peltara.dwell.managers.media_player

import android.content.Context
import android.net.Uri
import androidx.annotation.RawRes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.peltara.dwell.DwellApplication

/**
 *
 * Represents a track that makes audio, but the audio isn't displayed on systems player.
 *
 */
class RawPlayer {
    private val player: ExoPlayer = ExoPlayer.Builder(DwellApplication.appContext).build()

    fun getPlayer(): ExoPlayer {
        return player
    }

    init {
        // Repeating the one item restarts it at its end, so the track loops until it is paused.
        player.repeatMode = Player.REPEAT_MODE_ONE
    }

    private fun createSource(uri: Uri, context: Context): MediaSource {
        val defaultDataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, context.packageName)
        )
        val mediaItem = MediaItem.Builder().setUri(uri).build()
        return ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(mediaItem)
    }

    fun prepareTrackFromRawRes(@RawRes resourceId: Int, context: Context = DwellApplication.appContext) {
        val uri = RawResourceDataSource.buildRawResourceUri(resourceId)
        setTrackDataSource(uri, context)
    }

    fun setTrackDataSource(uri: Uri, context: Context) {
        val source = createSource(uri, context)
        // Setting a new source drops the previous one, and prepare must follow before anything can
        // play.
        player.setMediaSource(source)
        player.prepare()
    }

    fun toggleState(play: Boolean) {
        player.playWhenReady = play
    }

    fun play() {
        player.playWhenReady = true
    }

    fun pause() {
        player.playWhenReady = false
    }
}
