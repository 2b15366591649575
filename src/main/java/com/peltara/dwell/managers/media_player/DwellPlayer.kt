/*
 * Wraps three ExoPlayer instances behind DwellPlayerInterface: a voice track, background music,
 * and a silent reflection timer. Each player's listener turns the first STATE_READY after a source
 * change into a ready flag plus onPlayerPrepared. It turns each move into STATE_ENDED into one
 * onPlayerCompletion. Most getters and controls return zero or do nothing until the matching flag
 * is set. Track and reflection positions are cached and only refreshed by updatePlayBackPosition.
 * Music source changes and music endings are faded with ValueAnimator and a Handler on the shared
 * player thread.
 */
package com.peltara.dwell.managers.media_player

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.Handler
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.SilenceMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.data.api.DwellApiClient
import com.peltara.dwell.data.repository.impl.player_mode.PlayerModeRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.providers.PlayerThread
import com.peltara.dwell.managers.offline_mode.OfflineManager

/** Requests for the app's placeholder media hosts (*.example) go to the configured server, as DwellApiClient's do; local files (cached music) stay. */
internal fun DataSource.Factory.toAppServer(): DataSource.Factory =
    ResolvingDataSource.Factory(this) { spec -> if (spec.uri.scheme?.startsWith("http") != true) spec else spec.withUri(Uri.parse(DwellApiClient.localUrl(spec.uri.toString()))) }

class DwellPlayer : DwellPlayerInterface {
    /**
     * Voice track player, built with an adaptive track selector; setVoiceVolume, setPlayerRate and
     * the seek calls act on it.
     */
    lateinit var trackPlayer : ExoPlayer
    /**
     * Background music player; its volume is driven by savedMusicVolume and the fade animators.
     */
    private lateinit var bgPlayer : ExoPlayer
    /**
     * Plays a SilenceMediaSource so a reflection pause can be timed and completed like a normal
     * item.
     */
    lateinit var reflectionPlayer: ExoPlayer

    /**
     * Cached millisecond values: duration is filled on the first READY, while currentPosition
     * changes only in updatePlayBackPosition, so position() can lag the player until that is
     * called.
     */
    internal var playBackPosition: PlayBackPosition = PlayBackPosition()
    internal var reflectionPlayBackPosition: PlayBackPosition = PlayBackPosition()

    /**
     * Each flag is set only by its player's listener on the first READY after a source was set,
     * and cleared when a new source is set or music is stopped; it also keeps onPlayerPrepared to
     * one call per source.
     */
    private var isTrackReady = false
    private var isReflectionReady = false
    private var isMusicReady = false

    /**
     * Last playback state seen by each listener, so completion is reported only on the transition
     * into ENDED and not on repeated ENDED callbacks.
     */
    internal var trackLastState = Player.STATE_IDLE
    internal var musicLastState = Player.STATE_IDLE
    internal var reflectionLastState = Player.STATE_IDLE
    /**
     * User music level, loaded in init from the volume settings; fades scale it from 0 to 1, so it
     * is the volume a finished fade-in reaches.
     */
    var savedMusicVolume: Float

    /**
     * Optional callbacks for prepared, completion and error events; each may be null and is
     * replaced through its setter.
     */
    internal var musicListener : DwellPlayerListener? = null
    internal var reflectionListener : DwellPlayerListener? = null
    internal var trackListener : DwellPlayerListener? = null

    /**
     * Gate read by start, resumePlay and resumePlayTrack; outside play mode those calls only seek
     * or do nothing.
     */
    val playerModeRepo: PlayerModeRepo = DependencyProvider.playerModeRepo()

    /**
     * Kotlin runs initializers in textual order, so properties declared further down, such as
     * fadeOutHandler and lastTrackErrorHttpDetail, are set after this block; setup code here must
     * not use them directly.
     */
    init {
        setupTrackExoPlayer()
        setupMusicExoPlayer()
        setupReflectionExoPlayer()
        
        savedMusicVolume = DependencyProvider.volumeSettingsRepo().getMusicVolume()
    }

    /**
     * Duration in milliseconds; 0 until the track is ready. For example, 185000 gives
     * durationInSeconds() of 185.0.
     */
    override fun duration(): Int {
        if (isTrackReady)
            return playBackPosition.duration

        return 0
    }


    override fun durationInSeconds() : Double {
        return duration() / 1000.0
    }

    override fun trackErrorHttpDetail(): String? = lastTrackErrorHttpDetail

    /**
     * Reads the current HLS manifest. For a multivariant playlist, it takes the first tag
     * containing SESSION-DATA and keeps the text after URI= with quotes removed:
     * DATA-ID="c",URI="ch.json" gives ch.json.
     */
    override fun trackChaptersUrl(): String? {
        fun getUrl(playlist: HlsPlaylist?): String? {
            if (playlist == null) { return null }
            if (playlist is HlsMultivariantPlaylist) {
                val tag = playlist.tags.firstOrNull { it.contains("SESSION-DATA") }
                if (tag != null) {
                    val list = tag.split("URI=")
                    return list.getOrNull(1)?.replace("\"", "")
                }
                return null
            }
            return null
        }

        // The safe cast gives null when there is no manifest or it is not HLS, so non-HLS sources
        // have no chapters URL.
        return getUrl(trackPlayer.currentManifest as? HlsPlaylist)
    }

    override fun elapsedTime() : Double {
        if (isTrackReady)
            return position() / 1000.0

        return 0.0
    }

    /**
     * Order matters: startTrack sets trackPlayer.playWhenReady first, because startMusic only
     * starts music when that is already true.
     */
    override fun start() {
        if (playerModeRepo.isPlayMode()) {
            startTrack()
            startMusic()
        }
    }

    /**
     * Refreshes the cached positions after pausing, so position() and elapsedTime() report where
     * playback stopped.
     */
    override fun pause() {
        pauseTrack()
        pauseMusic()
        updatePlayBackPosition()
    }

    /**
     * Music starts only if it is prepared and the track is meant to play; otherwise the call does
     * nothing and music waits for a later start or resume.
     */
    override fun startMusic() {
        if (isMusicReady && trackPlayer.playWhenReady) {
            bgPlayer.playWhenReady = true
        }
    }

    override fun pauseMusic() {
        bgPlayer.playWhenReady = false
    }

    /**
     * Stops both players; music also loses its ready flag, so a new music source is needed before
     * startMusic does anything.
     */
    override fun stop() {
        stopTrack()
        stopMusic()
    }

    /**
     * Frees the three ExoPlayers; the player can't be used afterwards. Call it on the thread that
     * created the player.
     */
    fun release() {
        trackPlayer.release()
        bgPlayer.release()
        reflectionPlayer.release()
    }

    /**
     * Clamps at zero and converts to seconds. Duration 60000 with position 45500 gives 14.5;
     * position 61000 gives 0.0.
     */
    override fun remainingTime() : Double {
        if (isTrackReady) {
            val difference = (this.duration() - this.position()).toDouble()
            val validTime = if (difference >= 0.00) difference else 0.00

            return validTime / 1000.0
        }

        return 0.0
    }

    /**
     * Reports intent through playWhenReady, so it is true while the track is buffering, too.
     */
    override fun isPlaying() : Boolean {
        if (isTrackReady)
            return trackPlayer.playWhenReady
        return false
    }

    override fun isMusicPlaying() : Boolean {
        if (!isMusicReady)
            return false
        return bgPlayer.playWhenReady
    }

    override fun position() : Int {
        if (isTrackReady)
            return playBackPosition.currentPosition

        return 0
    }

    /**
     * Progress in thousandths: 30 s of 120 s gives 250. With a zero duration, 0/0 is NaN and toInt
     * gives 0, while a positive elapsed time gives Int.MAX_VALUE.
     */
    override fun progress() : Int {
        if (isTrackReady) {
            return ((this.elapsedTime() / this.durationInSeconds()) * 1000).toInt()
        }

        return 0
    }

    /**
     * Re-prepares the media source already set on the track player, typically after
     * onErrorOccured.
     */
    override fun retry() {
        trackPlayer.prepare()
    }

    /**
     * Clears the error detail and ready flag and resets the cached positions before stopping. The
     * next READY then reports onPlayerPrepared for the new progressive source with a fresh
     * duration.
     */
    override fun setTrackDataSource(resourceUri: Uri, context: Context) {
        lastTrackErrorHttpDetail = null
        setTrackReady(false)
        playBackPosition.reset()
        trackPlayer.stop()
        val mediaSource = createSource(resourceUri, context)
        trackPlayer.prepare(mediaSource)
    }

    override fun setTrackListener(listener: DwellPlayerListener?) { trackListener = listener }
    override fun isTrackReady() : Boolean = isTrackReady

    /**
     * The old music is faded to silence over fadeDuration. Only when that animation ends is the
     * player stopped and given the new source, after which it is faded back up.
     */
    override fun setMusicDataSource(resourceUri: Uri, context: Context) {
        // Cancel any pending fade out
        fadeOutRunnable?.let { fadeOutHandler.removeCallbacks(it) }
        fadeOutRunnable = null

        // Fade out current music, then switch sources
        fadeOut {
            // Clearing the ready flag lets the music listener report onPlayerPrepared again for
            // the new source and makes setMusicVolume store the level without applying it.
            setMusicReady(false)
            bgPlayer.stop()
            // Chosen by substring: any URI whose text contains mp3 anywhere is played as a
            // progressive file, and everything else as HLS.
            val mediaSource = if (resourceUri.toString().contains("mp3")) {
                // mp3 file ...
                createSource(resourceUri, context)
            } else {
                // HLS playlist ...
                createHlsTrackDataSource(resourceUri, context)
            }
            bgPlayer.prepare(mediaSource)

            // Fade in new music
            fadeIn()
        }
    }

    override fun setMusicListener(listener: DwellPlayerListener?) { musicListener = listener }
    override fun isMusicReady() = isMusicReady

    /**
     * Pauses the voice track and prepares silence of the given number of seconds; the reflection
     * listener starts it automatically when it becomes READY.
     */
    override fun playSilentReflection(duration: Int, context: Context) {
        pauseTrack()
        setReflectionReady(false)
        reflectionPlayBackPosition.reset()
        // Seconds to microseconds, as SilenceMediaSource expects: 30 gives 30,000,000 µs.
        val factory = SilenceMediaSource(duration * 1_000_000L)
        reflectionPlayer.prepare(factory)
    }

    override fun setReflectionListener(listener: DwellPlayerListener?) { reflectionListener = listener }
    override fun isReflectionReady() = isReflectionReady

    override fun isReflectionPlaying(): Boolean {
        if (isReflectionReady)
            return reflectionPlayer.playWhenReady
        return false
    }

    /**
     * Ignored before the track is ready; the refresh right after the seek makes the cached
     * position follow the new target.
     */
    override fun seekToPosition(miliSeconds: Int) {
        if (isTrackReady) {
            trackPlayer.seekTo(miliSeconds.toLong())
            updatePlayBackPosition()
        }
    }

    override fun setVoiceVolume(volume: Float) {
        if (isTrackReady) {
            trackPlayer.volume = volume
        }
    }

    /**
     * The level is always stored, so the next fade-in uses it even when music is not ready yet and
     * the player volume is left untouched.
     */
    override fun setMusicVolume(volume: Float) {
        savedMusicVolume = volume
        if (isMusicReady) {
            bgPlayer.volume = volume
        }
    }

    override fun turnOffMusic() {
        stopMusic()
    }


    override fun pauseTrack() {
        trackPlayer.playWhenReady = false
    }

    private fun startTrack() {
        trackPlayer.playWhenReady = true
    }

    /**
     * In play mode it seeks and plays the track, then starts music, which works because track
     * playWhenReady was just set. Otherwise it only seeks, and only if the track is ready.
     */
    override fun resumePlay(position: Int) {
        if (playerModeRepo.isPlayMode()) {
            resumePlayTrack(position)
            startMusic()
        } else {
            seekToPosition(position)
        }
    }

    private fun stopMusic() {
        setMusicReady(false)
        bgPlayer.stop()
    }

    /**
     * playWhenReady is always cleared, but the player is stopped only once ready, so a track still
     * preparing keeps loading.
     */
    private fun stopTrack() {
        trackPlayer.playWhenReady = false

        if (isTrackReady)
            trackPlayer.stop()

    }

    /**
     * Changes speed only once ready; PlaybackParameters(speed) keeps pitch at 1.0, so 1.5 plays
     * 1.5 times faster.
     */
    override fun setPlayerRate(rate: Float) {
        if (!isTrackReady)
            return
        trackPlayer.playbackParameters = PlaybackParameters(rate)
    }

    /**
     * The only place the cached current positions change; callers must invoke it regularly for
     * position-based getters to move. Long milliseconds are truncated to Int.
     */
    override fun updatePlayBackPosition() {
        if (isTrackReady)
            playBackPosition.currentPosition = trackPlayer.currentPosition.toInt()

        if (isReflectionReady)
            reflectionPlayBackPosition.currentPosition = reflectionPlayer.currentPosition.toInt()
    }

    fun reflectionDuration(): Int {
        if (isReflectionReady)
            return reflectionPlayBackPosition.duration
        return 0
    }

    override fun reflectionDurationInSeconds(): Double = reflectionDuration() / 1000.0

    override fun reflectionElapsedTime(): Double {
        if (isReflectionReady)
            return reflectionPosition() / 1000.0
        return 0.0
    }

    /**
     * Pausing a reflection also pauses music; resumeReflection below restarts music without
     * checking the track, unlike startMusic.
     */
    override fun pauseReflection() {
        if (isReflectionReady)
            reflectionPlayer.playWhenReady = false

        if (isMusicReady)
            bgPlayer.playWhenReady = false
    }

    override fun resumeReflection() {
        if (isReflectionReady)
            reflectionPlayer.playWhenReady = true

        if (isMusicReady)
            bgPlayer.playWhenReady = true
    }

    /**
     * Streams HLS through a bandwidth meter that resets when the network type changes; toAppServer
     * rewrites http(s) requests before they are sent.
     */
    override fun setHlsTrackDataSource(resourceUri: Uri, context: Context) {
        lastTrackErrorHttpDetail = null
        setTrackReady(false)
        playBackPosition.reset()
        trackPlayer.stop()
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).setResetOnNetworkTypeChange(true).build()
        val factory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "Dwell"), bandwidthMeter).toAppServer()
        val mediaSource = HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(resourceUri))
        trackPlayer.prepare(mediaSource)
    }

    /**
     * Reads HLS through CacheDataSource on OfflineManager's shared cache; segments missing from
     * the cache are fetched via the network factory set as upstream.
     */
    override fun setOfflineHlsTrackDataSource(resourceUri: Uri, context: Context) {
        lastTrackErrorHttpDetail = null
        setTrackReady(false)
        playBackPosition.reset()
        trackPlayer.stop()
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val factory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "Dwell"), bandwidthMeter).toAppServer()
        val cache = OfflineManager.shared().cache
        val cacheFactory: CacheDataSource.Factory = CacheDataSource.Factory()
            .setUpstreamDataSourceFactory(factory).setCache(cache)
        val mediaSource = HlsMediaSource.Factory(cacheFactory).createMediaSource(MediaItem.fromUri(resourceUri))
        trackPlayer.prepare(mediaSource)
    }

    /**
     * Plays a progressive file from the given cache, with network fallback through toAppServer;
     * unlike the other track setters, it leaves lastTrackErrorHttpDetail as it was.
     */
    override fun prepareDownloadedSource(context: Context, resourceUri: Uri, cache: Cache) {
        setTrackReady(false)
        playBackPosition.reset()
        trackPlayer.stop()
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.packageName)).toAppServer()
        val cacheFactory: CacheDataSource.Factory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(dataSourceFactory)
        val mediaSource = ProgressiveMediaSource.Factory(cacheFactory).createMediaSource(MediaItem.fromUri(resourceUri))

        trackPlayer.prepare(mediaSource)
    }

    /**
     * Jumps to the reported duration of the silence, so the reflection ends without waiting.
     */
    override fun seekReflectionToEnd() {
        if (isReflectionReady) {
            reflectionPlayer.seekTo(reflectionPlayer.duration) // seek to end
        }
    }

    override fun seekReflectionToStart() {
        if (isReflectionReady) {
            reflectionPlayer.seekTo(500)
        }
    }

    fun setMusicReady(value: Boolean) {
        isMusicReady = value
    }

    fun setReflectionReady(value: Boolean) {
        isReflectionReady = value
    }

    fun setTrackReady(value: Boolean) {
        isTrackReady = value
    }

    /**
     * On the first READY for a silence source, marks it ready, starts it, records its duration and
     * notifies the listener, in that order. Each move into ENDED reports completion once.
     */
    private fun setupReflectionExoPlayer() {
        reflectionPlayer = ExoPlayer.Builder(DwellApplication.appContext).build()
        reflectionPlayer.addListener(object: Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {

                    Player.STATE_BUFFERING -> {
                    }

                    Player.STATE_ENDED ->  { /* This state occurs when the player finishes playing current media item */
                        if (reflectionLastState != Player.STATE_ENDED) {
                            reflectionListener?.onPlayerCompletion()
                        }
                    }

                    Player.STATE_IDLE -> {
                    }

                    Player.STATE_READY -> {  /* The player is able to immediately play from its current position */
                        if (!isReflectionReady) {
                            setReflectionReady(true)
                            // The reflection plays as soon as it is ready, unlike track and music,
                            // which wait for start or resume calls.
                            reflectionPlayer.playWhenReady = true // Starts reflection playing
                            reflectionPlayBackPosition.duration = reflectionPlayer.duration.toInt()
                            reflectionListener?.onPlayerPrepared()
                        }
                    }

                }

                musicLastState
                // Recorded after handling, so the ENDED check above compares against the previous
                // state.
                reflectionLastState = playbackState
            }

            override fun onPlayerError(error: PlaybackException) {
                if (error is ExoPlaybackException) {
                    reflectionListener?.onErrorOccured(error.type, error.errorCode)
                }
            }
        })
    }

    /**
     * Besides the ready and completion handling, this listener ties the scheduled fade-out to
     * whether music is actually playing.
     */
    private fun setupMusicExoPlayer() {
        val threadName = Thread.currentThread().name

        val context = DwellApplication.appContext
        bgPlayer = ExoPlayer.Builder(context).build()
        bgPlayer.addListener(object: Player.Listener {
            // Every time music starts playing, including after buffering or a seek, the fade-out
            // is rescheduled from the current position; when playback stops it is cancelled.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    scheduleFadeOutBeforeEnd()
                } else {
                    cancelFadeOut()
                }
            }
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

                when (playbackState) {

                    Player.STATE_BUFFERING -> {
                    }

                    Player.STATE_ENDED ->  { /* This state occurs when the player finishes playing current media item */
                        if (musicLastState != Player.STATE_ENDED) {
                            musicListener?.onPlayerCompletion()
                        }
                    }

                    Player.STATE_IDLE -> {
                    }

                    Player.STATE_READY -> {  /* The player is able to immediately play from its current position */
                        // Only marks music ready and notifies; playback begins only through
                        // startMusic or resumeReflection.
                        if (!isMusicReady) {
                            setMusicReady(true)
                            musicListener?.onPlayerPrepared()
                        }
                    }

                }

                musicLastState
                musicLastState = playbackState
            }

            override fun onPlayerError(error: PlaybackException) {
                if (error is ExoPlaybackException) {
                    musicListener?.onErrorOccured(error.type, error.errorCode)
                }
            }

        })
    }

    /**
     * Track player with adaptive track selection, using a bandwidth meter that resets on network
     * type changes.
     */
    private fun setupTrackExoPlayer() {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(DwellApplication.appContext).setResetOnNetworkTypeChange(true).build()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(DwellApplication.peltaRaContext, videoTrackSelectionFactory)
        trackPlayer = ExoPlayer.Builder(DwellApplication.appContext).setTrackSelector(trackSelector).build()

        trackPlayer.addListener(object: Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {

                    Player.STATE_BUFFERING -> {
                    }
                    Player.STATE_ENDED ->  { /* This state occurs when the player finishes playing current media item */
                        if (trackLastState != Player.STATE_ENDED) {
                            trackListener?.onPlayerCompletion()
                        }
                    }
                    Player.STATE_IDLE -> {
                    }
                    Player.STATE_READY -> {  /* The player is able to immediately play from its current position */
                        if (!isTrackReady) {
                            // The duration is stored before the flag is set and the listener is
                            // called, so duration() already returns it inside onPlayerPrepared.
                            playBackPosition.duration = trackPlayer.duration.toInt()
                            setTrackReady(true)
                            trackListener?.onPlayerPrepared()
                        }
                    }
                }

                trackLastState
                trackLastState = playbackState
            }

            // The HTTP detail is stored before notifying, so trackErrorHttpDetail() inside
            // onErrorOccured returns this error's detail; only ExoPlaybackException errors reach
            // the listener.
            override fun onPlayerError(error: PlaybackException) {
                val httpDetail = httpErrorDetail(error)
                lastTrackErrorHttpDetail = httpDetail

                if (error is ExoPlaybackException) {
                    trackListener?.onErrorOccured(error.type, error.errorCode)
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
            }
        })
    }

    /**
     * HLS source for music; unlike the track's meter, this bandwidth meter does not reset on
     * network changes.
     */
    private fun createHlsTrackDataSource(resourceUri: Uri, context: Context): MediaSource {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val factory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "Dwell"), bandwidthMeter).toAppServer()
        return HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(resourceUri))
    }

    private fun reflectionPosition() : Int {
        if (isReflectionReady)
            return reflectionPlayBackPosition.currentPosition

        return 0
    }

    /**
     * Seeks and plays only in play mode; resumePlay already checks the mode before calling it.
     */
    private fun resumePlayTrack(position: Int) {
        if (playerModeRepo.isPlayMode()) {
            trackPlayer.seekTo(position.toLong())
            trackPlayer.playWhenReady = true
        }
    }

    /**
     * Millisecond duration and position cached for one player, reset to 0 whenever that player
     * gets a new source.
     */
    inner class PlayBackPosition {
        var duration  = 0
        var currentPosition = 0

        fun reset() {
            duration = 0
            currentPosition = 0
        }
    }

    /**
     * Looked up on each access; fadeOutHandler reads it once when the player is constructed.
     */
    private val handlerThread : PlayerThread
        get() = AudioQueueManager.playerThread

    /**
     * Progressive source whose user agent is built from the package name; requests pass through
     * toAppServer.
     */
    private fun createSource(resourceUri: Uri, context: Context): ProgressiveMediaSource {
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.packageName)).toAppServer()
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(resourceUri))
        return mediaSource
    }

    /**
     * With both at 2 s, a scheduled fade-out starts 2 s before the end and finishes as the music
     * ends.
     */
    private val fadeOutThreshold = 2000L // 2 seconds before end
    private val fadeDuration = 2000L // 2 seconds fade out/in
    /**
     * Fade-out runnables run on the shared player thread's looper.
     */
    private val fadeOutHandler: Handler = Handler(handlerThread.looper)
    private var fadeOutRunnable: Runnable? = null

    /**
     * Lowers volume from savedMusicVolume to 0 over fadeDuration: with a saved 0.8, halfway gives
     * 0.4. Animators need a Looper thread, and onFadeComplete runs from onAnimationEnd on that
     * thread.
     */
    private fun fadeOut(onFadeComplete: () -> Unit) {
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator.duration = fadeDuration
        animator.addUpdateListener { animation ->
            try {
                val volume = animation.animatedValue as Float
                bgPlayer.volume = savedMusicVolume * volume
            } catch (e: IllegalStateException) {
                // Ignore volume changes the player rejects
            }
        }
        animator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                onFadeComplete()
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
        animator.start()
    }

    /**
     * Raises volume from 0 to savedMusicVolume over fadeDuration with no completion callback; it
     * starts right after prepare, before music is ready.
     */
    private fun fadeIn() {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = fadeDuration
        animator.addUpdateListener { animation ->
            try {
                val volume = animation.animatedValue as Float
                bgPlayer.volume = savedMusicVolume * volume
            } catch (e: IllegalStateException) {
                // Ignore volume changes the player rejects
            }
        }
        animator.start()
    }

    /**
     * Removes any pending scheduled fade-out; a fade animation already running is not stopped.
     */
    private fun cancelFadeOut() {
        fadeOutRunnable?.let { fadeOutHandler.removeCallbacks(it) }
        fadeOutRunnable = null
    }

    /**
     * Schedules a fade-out for the last 2 s. Duration 180000 and position 60000 give a delay of
     * 178000 − 60000 = 118000 ms. An unknown (negative) duration, a track of 2 s or less, or a
     * position already in the last 2 s schedules nothing.
     */
    private fun scheduleFadeOutBeforeEnd() {
        cancelFadeOut()
        val duration = bgPlayer.duration
        if (duration > 0) {
            val timeBeforeFadeOut = duration - fadeOutThreshold
            if (timeBeforeFadeOut > 0) {
                val currentPosition = bgPlayer.currentPosition
                val delay = timeBeforeFadeOut - currentPosition
                if (delay > 0) {
                    fadeOutRunnable = Runnable {
                        // The empty completion leaves the volume at zero until a later fadeIn or
                        // setMusicVolume raises it.
                        fadeOut { }
                    }
                    fadeOutHandler.postDelayed(fadeOutRunnable!!, delay)
                }
            }
        }
    }
    
    /**
     * HTTP detail of the latest track error; cleared by the streaming and progressive track
     * setters.
     */
    private var lastTrackErrorHttpDetail: String? = null

    companion object {
        private const val TAG = "DwellPlayer"
    }
}
