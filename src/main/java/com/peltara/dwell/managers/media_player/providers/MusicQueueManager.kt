/*
 * Drives background music playback by reacting to player events (error, completion, prepared) and
 * to the music queue repository's listener. Each path ends in prepareMusicTrack, which takes the
 * current or next track, chooses a cached file or a stream URI, and sets it as the data source on
 * the player thread. It then publishes the track through trackState and prefetches the following
 * one. errorCount is shared by the error handler, the prepared handler and the repo's restart
 * callback. resetMusicQueueIfNeed is separate: it adjusts the preferred music and resets the queue
 * when the music type changes.
 */
package com.peltara.dwell.managers.media_player.providers

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.DwellApplication
import com.peltara.dwell.auto.DwellAutoBrowserService
import com.peltara.dwell.data.databases.models.v3.series.MusicType
import com.peltara.dwell.data.repository.MusicQueueListener
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.MusicQueueRepo
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState
import com.peltara.dwell.data.repository.impl.user_settings.volume_settings_repo.VolumeSettingsRepo
import com.peltara.dwell.managers.media_player.DwellPlayerInterface
import com.peltara.dwell.managers.media_player.DwellPlayerListener
import com.peltara.dwell.models.MusicTrack
import com.peltara.dwell.utils.INetworkState
import com.peltara.dwell.utils.dwell_cache.DwellCache

class MusicQueueManager(
        private var dwellPlayer: DwellPlayerInterface,
        private var volumeSettingsRepo: VolumeSettingsRepo,
        private val networkState: INetworkState
) : DwellPlayerListener {
    /**
     * Counts player errors since the last successful prepare. It is cleared in onPlayerPrepared
     * and in restartTrackIfNeed, and onErrorOccured advances to the next track only while it is
     * below 3.
     */
    internal var errorCount = 0
    /**
     * Updated with postValue, so the latest track can be published from a thread other than the
     * main thread.
     */
    var trackState: MutableLiveData<MusicTrack> = MutableLiveData()
    private var shouldPrefetch = true
    /**
     * Player calls that change playback, such as setting the data source or turning music off, are
     * run through this executor.
     */
    private val playerExecutor: PlayerThread = AudioQueueManager.playerThread
    private var mContext: Context = DwellApplication.appContext
    private var musicQueueRepo: MusicQueueRepo = AudioQueueManager.musicRepo
    private var dwellCache: DwellCache = DwellCache.shared()

    /**
     * The player's music callbacks are routed to this object first, and then the repository
     * listener is installed and preparation begins.
     */
    init {
        dwellPlayer.setMusicListener(this)
        configureMusicQueueRepo()
    }

    private fun configureMusicQueueRepo() {
        // Album changes and ready music info both reload the current track rather than advancing.
        // restartTrackIfNeed acts only after at least one error has been counted.
        musicQueueRepo.setMusicQueueListener(object : MusicQueueListener {
            override fun musicAlbumChanged() {
                prepareMusicToPlayIfNeed()
            }

            override fun musicInfoIsReady() {
                prepareMusicToPlayIfNeed()
            }

            override fun restartTrackIfNeed() {
                if (errorCount > 0) {
                    errorCount = 0
                    prepareMusicTrack(false)
                }
            }
        })
        // This runs after the listener is set, so any notifications it triggers reach the
        // callbacks above.
        musicQueueRepo.prepareIfNeed()
    }

    fun currentMusicAlbumTitle(): String {
        return musicQueueRepo.currentItemTitle()
    }

    /**
     * Removes the current track's cached file, so the next prepare streams from the URL because
     * fileExist then fails.
     */
    private fun deleteCachedSource() {
        musicQueueRepo.currentTrack()?.audioFileCacheKey()?.let { key ->
            dwellCache.deleteFile(key)
        }
    }

    /**
     * Tracks without an audioFileUrl are skipped, and the file is stored under the same cache key
     * that prepareMusicTrack checks later.
     */
    private fun prefetch(track: MusicTrack) {
        val cacheKey = track.audioFileCacheKey()
        track.audioFileUrl?.let { streamUrl ->
            dwellCache.preferetch(streamUrl, cacheKey)
        }
    }

    private fun prefetchNextMusicTrackIfNeed() {
        if (!shouldPrefetch) return
        musicQueueRepo.nextItemToPlay()?.let { track ->
            prefetch(track)
        }
    }

    private fun prepareNextMusicTrack() {
        prepareMusicTrack(true)
    }

    /**
     * A what value of 0 drops the cached file first. When offline and no offline queue has been
     * built yet, the handler builds one and reloads the current track. It also moves to the next
     * track while errorCount is below 3. Example: errors with counts 0, 1 and 2 each advance, and
     * from the fourth error on only the counter grows.
     */
    override fun onErrorOccured(what: Int, extra: Int) {
        if (what == 0) {
            deleteCachedSource()
        }
        networkState.isOffline()
        if (networkState.isOffline()) {
            if (!musicQueueRepo.wasGeneratedOfflineQueue) {
                musicQueueRepo.generateOfflineModeQueue()
                prepareMusicTrack(false)
            }
        }
        if (errorCount < 3) {
            prepareMusicTrack(true)
        }
        errorCount += 1
    }

    /**
     * If the network has returned while an offline queue is in use, the flag is cleared and the
     * repo state is reset before moving to the next track.
     */
    override fun onPlayerCompletion() {
        dwellPlayer.pauseMusic()
        if (networkState.isOnline() && musicQueueRepo.wasGeneratedOfflineQueue) {
            musicQueueRepo.wasGeneratedOfflineQueue = false
            musicQueueRepo.resetState()
        }
        prepareNextMusicTrack()
    }

    /**
     * The saved music volume is applied on every successful prepare, before playback restarts.
     */
    override fun onPlayerPrepared() {
        errorCount = 0
        dwellPlayer.setMusicVolume(volumeSettingsRepo.getMusicVolume())
        dwellPlayer.pauseMusic()
        dwellPlayer.startMusic()
    }

    fun prepareMusicToPlayIfNeed() {
        prepareMusicTrack(false)
    }

    /**
     * Returns early when the user prefers no music (music is turned off on the player thread),
     * when the player repo is empty while the auto browser service is kept alive, or when the
     * queue is not ready. shouldGetNext advances the queue, and false re-reads the current track.
     * A track with a null audioFileUrl does nothing.
     */
    fun prepareMusicTrack(shouldGetNext: Boolean) {
        if (musicQueueRepo.prefererNoMusic()) {
            playerExecutor.execute { dwellPlayer.turnOffMusic() }
            return
        }
        if (AudioQueueManager.playerRepo.isEmpty() &&
                DwellAutoBrowserService.shouldKeepServiceAlive) {
            return
        }
        if (!musicQueueRepo.isReady()) {
            return
        }
        if (shouldGetNext) {
            musicQueueRepo.nextTrack()
        } else {
            musicQueueRepo.currentTrack()
        }?.let { track ->
            track.audioFileUrl?.let {
                // Offline with an uncached track: build the offline queue and restart with its
                // current track. The wasGeneratedOfflineQueue check limits this to the time before
                // an offline queue exists.
                if (networkState.isOffline() && !musicQueueRepo.wasGeneratedOfflineQueue) {
                    if (!dwellCache.fileExist(track.audioFileCacheKey())) {
                        musicQueueRepo.generateOfflineModeQueue()
                        prepareMusicTrack(false)
                        return
                    }
                }
                // A cached copy, for example one stored by an earlier prefetch under the same key,
                // is preferred over streaming the URL.
                val uri = if (dwellCache.fileExist(track.audioFileCacheKey())) {
                    dwellCache.cachedFileURL(track.audioFileCacheKey())
                } else {
                    Uri.parse(track.audioFileUrl)
                }
                // Only the data source change goes to the player thread. trackState and the
                // prefetch run right away on the calling thread, before the player reports that it
                // is prepared.
                playerExecutor.execute {
                    dwellPlayer.setMusicDataSource(uri, mContext)
                }
                trackState.postValue(track)
                prefetchNextMusicTrackIfNeed()
            }
        }
    }

    /**
     * Acts on the change from the last played music type to the new one. Example: going from Dwell
     * to Custom with id X saves the old preferred id, sets X and resets the queue. If customMusic
     * is null, only the save happens. Custom to Custom resets only when the id differs, and Custom
     * to Dwell resets only when restoreOldPrefferedId returns true. Going from None to None or
     * from Dwell to Dwell changes nothing.
     */
    fun resetMusicQueueIfNeed(state: NewDomainContainerState) {
        val newMusicType = state.currentTrackMusicType()
        val newPremiumPreferedId = state.customMusic()?.id
        // Adjust the preferred music and queue depending on the switch from the last to the new music type
        when (musicQueueRepo.getLastPlayingMusicType()) {
            MusicType.None -> when (newMusicType) {
                MusicType.None -> {

                }
                MusicType.Custom -> {
                    musicQueueRepo.restoreOldPrefferedId()
                    musicQueueRepo.saveOldPrefferedId()
                    newPremiumPreferedId?.let {
                        musicQueueRepo.setPreferedMusicId(it)
                        musicQueueRepo.resetState()
                    }
                }
                MusicType.Dwell -> {
                    musicQueueRepo.restoreOldPrefferedId()
                    musicQueueRepo.resetState()
                }
            }
            MusicType.Custom -> when (newMusicType) {
                MusicType.None -> {
                    musicQueueRepo.restoreOldPrefferedId()
                    musicQueueRepo.saveOldPrefferedId()
                    musicQueueRepo.setNoMusic()
                    musicQueueRepo.resetState()
                }
                MusicType.Custom -> {
                    musicQueueRepo.restoreOldPrefferedId()
                    musicQueueRepo.saveOldPrefferedId()
                    newPremiumPreferedId?.let { newPremId ->
                        if (newPremId != musicQueueRepo.prefferedMusicId()) {
                            musicQueueRepo.setPreferedMusicId(newPremId)
                            musicQueueRepo.resetState()
                        }
                    }
                }
                MusicType.Dwell -> {
                    if (musicQueueRepo.restoreOldPrefferedId()) {
                        musicQueueRepo.resetState()
                    }
                }
            }
            MusicType.Dwell -> when (newMusicType) {
                MusicType.None -> {
                    musicQueueRepo.saveOldPrefferedId()
                    musicQueueRepo.setNoMusic()
                    musicQueueRepo.resetState()
                }
                MusicType.Custom -> {
                    musicQueueRepo.saveOldPrefferedId()
                    newPremiumPreferedId?.let {
                        musicQueueRepo.setPreferedMusicId(it)
                        musicQueueRepo.resetState()
                    }
                }
                MusicType.Dwell -> {

                }
            }
        }

        // The new type is recorded on every call, even when no branch acted, so the next call
        // compares against it.
        musicQueueRepo.setLastPlayingMusicType(newMusicType)
    }
}
