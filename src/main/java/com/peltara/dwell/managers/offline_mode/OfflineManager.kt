/*
 * Coordinates offline audio by recording the containers of tracks chosen for download in
 * downloadsRepo and handing each track's HLS or playback URL to the media3 download service. It
 * then queries the shared DownloadManager's index to report state per track, per container and per
 * artist. Download events from the manager trigger a single-threaded snapshot rebuild for the
 * state listener, while container list changes go to every registered list listener. Reader text
 * for the containers' offline artists is prefetched when online, and a network event retries it if
 * it was skipped offline or last started five or more minutes earlier. Removal and validation
 * compare the repository with the download index so that files used by other containers stay
 * downloaded.
 */
package com.peltara.dwell.managers.offline_mode

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.SystemClock

import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import com.peltara.dwell.managers.media_player.toAppServer
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadCursor
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService

import com.peltara.dwell.DwellApplication
import com.peltara.dwell.data.databases.models.UserPlayListLegacy
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.HlsChapterDataRepo
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.HlsMetadataRequest
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.ScriptureTextDataRepo
import com.peltara.dwell.data.repository.impl.meta_data_repo.hls.ScriptureTextRequest
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.DownloadsListRepoImpl
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.chaptersUrl
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.hslSourceForDownload
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.scriptureVersesUrl
import com.peltara.dwell.data.repository.translation.TranslationsRepository
import com.peltara.dwell.data.repository.usx.UsxProvider
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.events.ActionEvent
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.providers.DwellAudioSettings
import com.peltara.dwell.managers.offline_mode.downloads_helper.DBHelper
import com.peltara.dwell.managers.offline_mode.downloads_helper.DownloadedSegmentsRepo
import com.peltara.dwell.managers.offline_mode.downloads_helper.DownloadsStateBaseValidator
import com.peltara.dwell.managers.offline_mode.downloads_helper.NewDownloadsStateValidator
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.presentation.DwellDownload
import com.peltara.dwell.screens.settings.OfflineStorageInfo
import com.peltara.dwell.utils.AppExecutors
import com.peltara.dwell.utils.NetworkChangeListener
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.dwell_cache.FileCache
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.runAsync

import java.io.IOException
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch

/**
 * The companion's instance is the shared object. init registers this object with both NetworkState
 * and the DownloadManager, and removeListener later detaches only the manager registration and the
 * state listener.
 */
@SuppressLint("StaticFieldLeak")
class OfflineManager(
    val context: Context,
    val downloadManager: DownloadManager,
    private var chaptersDataRepo: HlsChapterDataRepo,
    private var scriptureTextDataRepo: ScriptureTextDataRepo,
    private val translationsRepository: TranslationsRepository,
    private val usxProvider: UsxProvider,
    val cache: Cache,
) : DownloadManager.Listener, NetworkChangeListener, OfflineStorageInfo {
    /**
     * In-memory list of download containers, loaded in init. Container queries and list listeners
     * read from it, while per-URL state always comes from the DownloadManager index.
     */
    val downloadsRepo: DownloadsListRepoImpl
    /**
     * Read only through safe calls, so a missing state or isOnline != true counts as offline.
     */
    private var networkState: NetworkState? = null

    /** When offline we cannot prefetch verse text; flush queue on reconnect. */
    @Volatile
    private var textPrefetchSkippedOffline: Boolean = false

    /**
     * elapsedRealtime value recorded at the last online text prefetch start, from either a
     * container download or a reconnect. It stays null until the first prefetch, and null makes
     * newtorkStateChanged run unconditionally.
     */
    private var lastReconnectTextPrefetchAt: Long? = null
    /**
     * Job of the last reconnect-triggered prefetch, kept so that a reconnect while it is still
     * active starts no second run. Prefetches started by container downloads are not stored here.
     */
    private var reconnectTextPrefetchJob: kotlinx.coroutines.Job? = null

    companion object {
        /**
         * 5 * 60 * 1000 = 300000 ms, compared against differences of elapsedRealtime values.
         */
        private const val RECONNECT_TEXT_PREFETCH_MIN_INTERVAL_MS = 5 * 60 * 1000L

        /**
         * Built on first access. A single SimpleCache is passed both to the downloader and as the
         * cache field, so getOfflineStorageSizeInBytes measures the same store that downloads
         * write into.
         */
        val instance: OfflineManager by lazy {
            val cache = defaultCache()
            OfflineManager(
                DwellApplication.appContext, defDownloadManager(cache),
                DependencyProvider.hlsChaptersRepo(),
                DependencyProvider.scriptureTextsRepo(),
                DependencyProvider.translationsRepository(),
                DependencyProvider.usxProvider(),
                cache
            )
        }
        /**
         * Database provider shared by the download index and the SimpleCache index.
         */
        val dbProvider: DBHelper = DBHelper(DwellApplication.appContext)

        private fun defDownloadManager(cache: Cache): DownloadManager {
            val context = DwellApplication.appContext
            // Network reads go through the factory returned by toAppServer.
            val upstreamFactory =
                DefaultDataSourceFactory(
                    context, Util.getUserAgent(context, context.packageName)
                ).toAppServer()
            // Downloaded bytes are written into the given cache through CacheDataSource, and
            // downloads run on the IO dispatcher's executor.
            val downloaderFactory =
                DefaultDownloaderFactory(
                    CacheDataSource.Factory()
                        .setUpstreamDataSourceFactory(upstreamFactory)
                        .setCache(cache), Dispatchers.IO.asExecutor()
                )
            // DefaultDownloadIndex persists download records in dbProvider, which is the store
            // that getDownload and allDownloadCursor query.
            return DownloadManager(
                context, DefaultDownloadIndex(dbProvider), downloaderFactory
            )
        }

        private fun defaultCache(): Cache {
            // NoOpCacheEvictor never evicts, so segments stay until they are removed explicitly.
            // No legacy index key is passed, and the legacy index is neither encrypted nor
            // preferred.
            return SimpleCache(
                FileCache.offlineMusicDataCache().cacheDir,
                NoOpCacheEvictor(), dbProvider, null, false, false
            )
        }

        /**
         * Mutable, so checkIfCanDeleteSegments uses whichever repository is assigned at call time.
         */
        var downloadedSegmentsRepo: DownloadedSegmentsRepo = DependencyProvider.downloadedSegmentsRepo()

        fun checkIfCanDeleteSegments(
            segments: List<String>,
            allDownloadStatesLocal: String
        ): List<String> {
            // The repository receives the state string first and the segments second, the reverse
            // of this method's parameter order.
            return downloadedSegmentsRepo.getSegmentsThatCanBeDeleted(
                allDownloadStatesLocal, segments
            )
        }

        /**
         * Same object as instance, and calling it builds the instance on first use.
         */
        fun shared(): OfflineManager {
            return instance
        }
    }

    /**
     * Latest snapshot, replaced as a whole on the snapshot executor and handed to the listener as
     * an unmodifiable view.
     */
    private var downloads = arrayListOf<DwellDownload>()
    private var stateListener: DownloadsListener? = null
    /**
     * Checked and reset by resumeAllAndValidateIfNeed, so each time it is set to true, resume and
     * validation happen once.
     */
    var shouldResumeAndValidate = false

    /**
     * Registers for network changes, requests the repository load, and only then subscribes to
     * download events.
     */
    init {
        downloadsRepo = DownloadsListRepoImpl(
            DwellAudioSettings(),
            DependencyProvider.dwellDataBase(),
            DependencyProvider.dwellQueueRepo()
        )
        networkState = NetworkState.shared()
        networkState?.addListener(this)
        downloadsRepo.load()
        downloadManager.addListener(this)
    }

    /**
     * Any change to any download triggers a full snapshot rebuild, and finalException is not
     * examined.
     */
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        updateDownloadsState()
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        updateDownloadsState()
    }


    /**
     * Matches by source UUID only, so any container built from that playlist counts.
     */
    fun isUserPlaylistInDownloads(userPlaylistUUID: String): Boolean {
        return downloadsRepo.items().any { it.sourceObjectUUID == userPlaylistUUID }
    }

    /**
     * Runs on a background thread. If the playlist was downloaded, its freshly fetched container
     * replaces the stored one and keeps the old offlineArtists, so newly added tracks are
     * downloaded for the same artists. Already completed sources are skipped, and a null fetch
     * changes nothing.
     */
    fun userPlaylistWasChanged(userPlaylist: UserPlayListLegacy) {
        runAsync {
            val downloadedItems = downloadsRepo.queueItems
            val oldPlaylist =
                downloadedItems.firstOrNull { it.sourceObjectUUID == userPlaylist.playListId }
            if (oldPlaylist != null) {
                val newPlaylist =
                    downloadsRepo.containerV3Repo.fetchUserPlaylistContainer(userPlaylist.playListId)
                if (newPlaylist != null) {
                    newPlaylist.offlineArtists = oldPlaylist.offlineArtists
                    val index = downloadsRepo.containerIndex(newPlaylist)
                    downloadsRepo.queueItems[index] = newPlaylist
                    downloadContainerTracksIfNeed(newPlaylist)
                }
            }
        }
    }

    /**
     * The URL string doubles as the download id, which is why state, getDownload and
     * removeDownload all take the same URL. Every request is marked as M3U8, plain playback URLs
     * included.
     */
    internal fun startDownload(uriRaw: String) {
        val uri = Uri.parse(uriRaw)
        val downloadRequest =
            DownloadRequest.Builder(uri.toString(), uri)
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .build()
        DownloadService.sendAddDownload(
            context,
            DwellDownloadService::class.java,
            downloadRequest,  /* foreground= */
            true
        )
    }

    /**
     * url must equal the id used in startDownload, which is the URL string itself.
     */
    internal fun removeDownload(url: String) {
        DownloadService.sendRemoveDownload(
            context, DwellDownloadService::class.java, url,  /* foreground= */true
        )
    }

    /**
     * Runs on a background executor and compares the download index with the repository. Downloads
     * that the validator selects are removed, with ignoreThreshHold set while the repository is
     * empty but the index is not. If the validator's threshold repository is active, the cache is
     * cleared and duplicates are cleaned. Finally, each container's offline HLS source is
     * validated.
     */
    private fun validateState() {
        AppExecutors.async {
            val cursor = allDownloadCursor()
            // A null cursor, meaning the index read failed, skips validation entirely.
            if (cursor != null) {
                val validator: DownloadsStateBaseValidator =
                    NewDownloadsStateValidator(cursor, downloadsRepo.items())
                validator.ignoreThreshHold = this.isInInvalidState()
                val trash = validator.downloadsToDelete()
                for (containerToDelete in trash) {
                    removeDownload(containerToDelete.request.id)
                }
                if (validator.threshHoldRepo.isActive) {
                    clearCache()
                    cleanDownloadsDuplicates()
                }
                for (container in downloadsRepo.items()) {
                    validateDownload(
                        NewDomainContainerState(container).offlineSource().hlsSource
                    )
                }
            }
        }
    }

    interface DownloadsListener {
        /**
         * Receives the full snapshot on the snapshot executor's thread.
         */
        fun changed(newState: List<DwellDownload>)
    }

    fun startDownloadContainer(container: AudioTracksContainer) {
        // The container is recorded before its tracks are enqueued, so snapshots triggered by the
        // new downloads include it. Artwork prefers the player URL and falls back to the large
        // size.
        downloadsRepo.add(container)
        val artwork = container.containerPlayerUrl ?: container.artworkUrl(ArtworkSize.LARGE)
        DwellPicasso.preloadArtwork(artwork)
        downloadContainerTracksIfNeed(container)
    }

    /**
     * Non-verse-based containers download companion verse tracks per artist and all other tracks
     * by playbackUrl, while verse-based containers take the per-artist path for every track. For
     * each artist id that passes hasOfflineVA for this container, the HLS source is enqueued
     * unless it is already completed, and its chapter and scripture metadata are fetched in the
     * background. Example: a track offers artists 1, 2 and 3, and hasOfflineVA holds only for 2,
     * so only artist 2's source is enqueued.
     */
    private fun downloadContainerTracksIfNeed(container: AudioTracksContainer) {

        if (container.isNotVerseBasedContent()) {
            for (track in container.audioTracks) {
                if (track.isCompanionVerseTrack()) {
                    val options = track.availableVoiceoverArtistIds.map { it }.filter {
                        hasOfflineVA(container = container, artistId = it.toString())
                    }
                    for (option in options) {
                        // state returns QUEUED for an unknown source, so sources that were never
                        // started are always enqueued. Completed sources are skipped without
                        // refetching their metadata.
                        if (state(track.hslSourceForDownload(artistId = option)) != Download.STATE_COMPLETED) {
                            startDownload(track.hslSourceForDownload(artistId = option))
                            runAsync {
                                chaptersDataRepo.fetchChapterData(HlsMetadataRequest(track.chaptersUrl(artistId = option)))
                                scriptureTextDataRepo.fetchScriptureTextData(ScriptureTextRequest(track.scriptureVersesUrl(artistId = option)))
                            }
                        }
                    }
                } else {
                    // A plain track is keyed only by its playback URL, with no artist involved.
                    val urlString = track.playbackUrl.orEmpty()
                    DwellPicasso.preloadArtwork(track.playerArtworkUrl.orEmpty())
                    if (state(urlString) != Download.STATE_COMPLETED) {
                        startDownload(urlString)
                    }
                }
            }

        } else {
            for (track in container.audioTracks) {
                val options = track.availableVoiceoverArtistIds.map { it }.filter {
                    hasOfflineVA(container = container, artistId = it.toString())
                }
                for (option in options) {
                    if (state(track.hslSourceForDownload(artistId = option)) != Download.STATE_COMPLETED) {
                        startDownload(track.hslSourceForDownload(artistId = option))
                        runAsync {
                            chaptersDataRepo.fetchChapterData(HlsMetadataRequest(track.chaptersUrl(artistId = option)))
                            scriptureTextDataRepo.fetchScriptureTextData(ScriptureTextRequest(track.scriptureVersesUrl(artistId = option)))
                        }
                    }
                }
            }

        }
        // Text prefetch uses the container's offlineArtists, and both kinds of listener are
        // refreshed, even when no track needed downloading.
        downloadReaderTextIfNeed(container.offlineArtists)
        updateDownloadsState()
        notifiyListListeners()
    }

    /**
     * Download reader text (USX) for given enabled translations.
     *
     * UI uses ArtistId/vaId selections, so we map each artistId -> Translation -> download uses translation.id.
     *
     * Only enqueue when online; otherwise set flag so [newtorkStateChanged] can flush on reconnect.
     */
    private fun downloadReaderTextIfNeed(translationsToDownload: Collection<String>): kotlinx.coroutines.Job? {
        // Duplicates are dropped so each artist is looked up once. Empty input returns null and
        // leaves the offline flag and timestamp untouched.
        val distinct = translationsToDownload.distinct()
        if (distinct.isEmpty()) return null

        // When online, clears the skipped flag and stamps the start time before launching, so a
        // reconnect within five minutes does nothing. Artists that map to no translation id are
        // skipped.
        if (networkState?.isOnline == true) {
            textPrefetchSkippedOffline = false
            lastReconnectTextPrefetchAt = SystemClock.elapsedRealtime()
            // Runs in a new CoroutineScope on IO, and the returned Job is what newtorkStateChanged
            // keeps to detect an active run.
            return kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
                for (artistId in distinct) {
                    val id = translationsRepository.getTranslationIdByVoiceOverArtistId(artistId)
                    if (id != null) {
                        try {
                            usxProvider.prefetchVersion(id)
                        } catch (t: Throwable) {
                            // a failed translation doesn't stop prefetching the others
                        }
                    }
                }
            }
        }
        // Reached when offline or when network state is unknown. The flag makes the next online
        // event run regardless of the interval.
        textPrefetchSkippedOffline = true
        return null
    }

    internal fun allDownloadCursor(): DownloadCursor? {
        return try {
            // An IOException yields null, which validateState treats as nothing to validate and
            // downloadsChunkCount treats as zero.
            downloadManager.downloadIndex.getDownloads()
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Clears all downloads and validates the stored download state.
     */
    fun clearAllDownloads() {
        // Because the repository is cleared first, isInInvalidState is true during validation
        // whenever the index still holds downloads.
        downloadsRepo.clearAll()
        validateState()
    }

    /**
     * Clears all downloads from the repository without removing any underlying storage entries.
     */
    fun clearAllDownloadsWithoutRemoving() {
        // Index and cache entries stay, so isInDownloads(source) still reports them and
        // isInInvalidState becomes true.
        downloadsRepo.clearAll()
    }

    private fun getDownload(uri: String): Download? {
        try {
            // Looks up by id, which equals the URL given to startDownload, and an IOException
            // reads as not found.
            return downloadManager.downloadIndex.getDownload(uri)
        } catch (e: IOException) {
            return null
        }
    }

    fun removeAllDownloads() {
        // On a background thread, clears the repository, schedules validation on its own executor,
        // and sends list listeners the now-empty list.
        runAsync {
            downloadsRepo.clearAll()
            validateState()
            notifiyListListeners()
        }
    }

    fun removeContainer(downloadContainer: AudioTracksContainer) {
        // Removals are sent through the download service and finish asynchronously, while the
        // repository entry is dropped at once.
        val downloadsInMemoryState = downloadsRepo.items()
        /*
        if another item exists with the same artists ids it may contain duplicated tracks thereby
        we need to make sure we're deleting only the tracks not present in other collections in memory
        so to check it we grab ids from that duplicated containers first
        and filter tracks to delete against them
         */
        val duplicatedContainers =
            downloadsInMemoryState.filter {
                // Containers whose offline artist list shares at least one artist with this one's
                // count as sharing files.
                !it.isEqualTo(downloadContainer) && it.offlineArtists.any { artist -> artist in downloadContainer.offlineArtists }
            }
        // Flattened trackIds of the sharing containers; repeats are harmless because only
        // membership is checked.
        val duplicatedTracksThatWillRemainDownloaded: MutableList<Long> = mutableListOf()
        val duplicatedTracksReferencesThatWillRemainDownloaded: MutableList<String> = mutableListOf()
        duplicatedTracksThatWillRemainDownloaded.addAll(duplicatedContainers.map { it.audioTracks }
            .fold(arrayListOf()) { acc, next ->
                acc.addAll(next.map { it.trackId })
                acc
            })
        // References come only from companion verse tracks, and null references are left out.
        duplicatedTracksReferencesThatWillRemainDownloaded.addAll(duplicatedContainers.map { it.audioTracks }
            .fold(arrayListOf<String>()) { acc, next ->
                acc.addAll(next.mapNotNull { if (it.isCompanionVerseTrack()) it.scriptureReferences else null })
                acc
            })
        if (downloadContainer.isNotVerseBasedContent()) {
            for (track in downloadContainer.audioTracks) {
                if (track.isCompanionVerseTrack()) {
                    // A track keeps all its artist sources if a sharing container has either the
                    // same trackId or the same scripture references. Example: A and B share artist
                    // 7 and both hold track 42, so removing A leaves track 42 downloaded.
                    if (!duplicatedTracksThatWillRemainDownloaded.contains(track.trackId) && !duplicatedTracksReferencesThatWillRemainDownloaded.contains(
                            track.scriptureReferences ?: ""
                        )
                    ) {
                        val options = track.availableVoiceoverArtistIds.map { it }.filter {
                            hasOfflineVA(container = downloadContainer, artistId = it.toString())
                        }
                        for (option in options) {
                            removeDownload(track.hslSourceForDownload(artistId = option))
                        }
                    }
                } else {
                    // Plain playback tracks are removed unless another container holds the same URL.
                    val uri = track.playbackUrl.orEmpty()
                    // Checks every other container in memory, not only those sharing an artist,
                    // because plain tracks are keyed by URL alone.
                    val sharedElsewhere = downloadsInMemoryState.any { other ->
                        !other.isEqualTo(downloadContainer) && other.audioTracks.any { it.playbackUrl.orEmpty() == uri }
                    }
                    if (!sharedElsewhere) {
                        removeDownload(uri)
                    }
                }
            }
        } else {
            for (track in downloadContainer.audioTracks) {
                // Verse-based containers apply the same keep rule to every track.
                if (!duplicatedTracksThatWillRemainDownloaded.contains(track.trackId) && !duplicatedTracksReferencesThatWillRemainDownloaded.contains(
                        track.scriptureReferences ?: ""
                    )
                ) {
                    val options = track.availableVoiceoverArtistIds.map { it }.filter {
                        hasOfflineVA(container = downloadContainer, artistId = it.toString())
                    }
                    for (option in options) {
                        removeDownload(track.hslSourceForDownload(artistId = option))
                    }
                }
            }
        }
        // List listeners then get the shortened list, while the snapshot updates when the manager
        // reports each removal.
        downloadsRepo.remove(downloadContainer)
        notifiyListListeners()
    }

    fun hasDownloads(): Boolean {
        return downloadsRepo.items().isNotEmpty()
    }

    fun isInDownloads(container: AudioTracksContainer): Boolean {
        return downloadsRepo.isInDownloads(container)
    }

    fun isInDownloads(source: String): Boolean {
        // True for an index entry in any state, including queued or failed.
        return getDownload(source) != null
    }

    fun isDownloaded(source: String): Boolean {
        return state(source) == Download.STATE_COMPLETED
    }

    fun state(source: String): Int {
        // A missing entry reads as STATE_QUEUED, so a source that was never started looks queued
        // here, unlike stateWithNotFound, which returns -1.
        return getDownload(source)?.state ?: Download.STATE_QUEUED
    }

    /**
     * Returns the first non-completed state found, walking tracks and their offline artist sources
     * in order. COMPLETED comes back only if every checked source is complete, and QUEUED comes
     * back when nothing is checked.
     */
    fun state(container: AudioTracksContainer): Int {
        var currentState: Int = Download.STATE_QUEUED
        if (container.isNotVerseBasedContent()) {
            for (track in container.audioTracks) {
                if (track.isCompanionVerseTrack()) {
                    val options = track.availableVoiceoverArtistIds.map { it }.filter {
                        hasOfflineVA(container = container, artistId = it.toString())
                    }
                    for (option in options) {
                        currentState = state(track.hslSourceForDownload(artistId = option))
                        if (currentState != Download.STATE_COMPLETED) {
                            return currentState
                        }
                    }
                } else {
                    val source = track.playbackUrl.orEmpty()
                    currentState = state(source)
                    if (currentState != Download.STATE_COMPLETED) {
                        return currentState
                    }
                }
            }
        } else {
            for (track in container.audioTracks) {
                val options = track.availableVoiceoverArtistIds.map { it }.filter {
                    hasOfflineVA(container = container, artistId = it.toString())
                }
                for (option in options) {
                    currentState = state(track.hslSourceForDownload(artistId = option))
                    if (currentState != Download.STATE_COMPLETED) {
                        return currentState
                    }
                }
            }
        }
        return currentState
    }

    /**
     * Checks one artist whether or not it is selected offline, and reports -1 for a missing
     * download. -1 also results when no track offers that artist.
     */
    fun stateFor(container: AudioTracksContainer, artistId: String): Int {
        var currentState: Int = -1
        for (track in container.audioTracks) {
            val options = track.availableVoiceoverArtistIds.map { it }.filter {
                artistId == it.toString()
            }
            for (option in options) {
                currentState = stateWithNotFound(track.hslSourceForDownload(artistId = option))
                if (currentState != Download.STATE_COMPLETED) {
                    return currentState
                }
            }
        }
        return currentState
    }

    private fun stateWithNotFound(source: String): Int {
        return getDownload(source)?.state ?: -1
    }


    /**
     * Counts tracks whose first offline artist source, or plain playback URL, is completed,
     * against the full track count. Tracks with no matching artist still add to the total, so 5
     * tracks with 3 complete and one unmatched gives (3, 5).
     */
    fun stateForGroup(container: AudioTracksContainer): Pair<Int, Int> {
        val totalValue = container.audioTracks.size
        var currentValue: Int = 0
        if (container.isNotVerseBasedContent()) {
            for (track in container.audioTracks) {
                if (track.isCompanionVerseTrack()) {
                    val option = track.availableVoiceoverArtistIds.map { it }.firstOrNull {
                        hasOfflineVA(container = container, artistId = it.toString())
                    }
                    if (option != null && state(track.hslSourceForDownload(artistId = option)) == Download.STATE_COMPLETED) {
                        currentValue++
                    }
                } else {
                    val source = track.playbackUrl.orEmpty()
                    val currentState = state(source)
                    if (currentState == Download.STATE_COMPLETED) {
                        currentValue++
                    }
                }
            }
        } else {
            for (track in container.audioTracks) {
                val option = track.availableVoiceoverArtistIds.map { it }.firstOrNull {
                    hasOfflineVA(container = container, artistId = it.toString())
                }
                if (option != null && state(track.hslSourceForDownload(artistId = option)) == Download.STATE_COMPLETED) {
                    currentValue++
                }
            }

        }
        return Pair(currentValue, totalValue)
    }

    /**
     * Returns the percentage of the first track that has an offline artist, using that artist
     * only, and plain tracks are not examined. A missing download or no match gives the unset
     * percentage.
     */
    fun progressFor(container: AudioTracksContainer): Float {
        for (track in container.audioTracks) {
            val option = track.availableVoiceoverArtistIds.map { it }.firstOrNull {
                hasOfflineVA(container = container, artistId = it.toString())
            }
            option?.let {
                return getDownload(track.hslSourceForDownload(artistId = it))?.percentDownloaded
                    ?: C.PERCENTAGE_UNSET.toFloat()
            }

        }
        return C.PERCENTAGE_UNSET.toFloat()
    }

    /**
     * Adding the same listener twice has no effect. With sendCurrent, only this listener receives
     * the current list, immediately on the caller's thread.
     */
    fun startListen(listener: DownloadsListListener, sendCurrent: Boolean = false) {
        if (!downloadsListlisteners.contains(listener)) {
            downloadsListlisteners.add(listener)
        }
        if (sendCurrent) {
            listener.downloadsListChanged(allDownloadContainers())
        }
    }

    fun stopListen(listener: DownloadsListListener) {
        this.downloadsListlisteners.remove(listener)
    }

    fun allDownloadContainers(): List<AudioTracksContainer> {
        return downloadsRepo.items()
    }

    /**
     * The copy-on-write list lets notifiyListListeners iterate while listeners are added or
     * removed on other threads.
     */
    private var downloadsListlisteners = CopyOnWriteArrayList<DownloadsListListener>()
    /**
     * A single thread, so snapshot rebuilds never overlap and run in submission order.
     */
    private val snapshotExecutor = Executors.newSingleThreadExecutor()
    /**
     * True from scheduling until a rebuild finishes, so events arriving in that window schedule no
     * extra rebuild.
     */
    private val isUpdatingSnapshot = AtomicBoolean(false)

    /**
     * Each container costs several index lookups through state. Progress is reported only for
     * single-track containers, and all others get -1f.
     */
    fun dwellDownloadsSnapShot(): List<DwellDownload> {
        return downloadsRepo.items().map {
            DwellDownload(
                container = it,
                status = state(it),
                progress = if (it.audioTracks.size == 1) progressFor(it) else -1f
            )
        }
    }

    private fun updateDownloadsState() {
        if (isUpdatingSnapshot.get()) {
            // Skip if a snapshot update is already scheduled.
            return
        }

        isUpdatingSnapshot.set(true)

        snapshotExecutor.submit {
            // The list is assigned before notifying so the listener sees it, and the flag is
            // cleared last to allow the next rebuild.
            downloads = ArrayList(dwellDownloadsSnapShot())
            notifyListener()
            isUpdatingSnapshot.set(false)
        }
    }

    private fun notifyListener() {
        this.stateListener?.changed(Collections.unmodifiableList(downloads))
    }

    private fun isInInvalidState(): Boolean {
        // True when the repository is empty but the index still has entries, as after
        // clearAllDownloadsWithoutRemoving.
        return downloadsRepo.items().isEmpty() && downloadsChunkCount() != 0
    }

    private fun downloadsChunkCount(): Int {
        val cursor = allDownloadCursor()
        // Gives 0 when the index cannot be read.
        return cursor?.count ?: 0
    }

    fun notifiyListListeners() {
        // Sends every listener the repository's current items on the calling thread.
        for (listener in downloadsListlisteners) listener.downloadsListChanged(downloadsRepo.items())
    }

    fun resumeAllAndValidateIfNeed() {
        // Resumes through the app event, schedules validation, then resets the flag so later calls
        // do nothing until it is set again.
        if (shouldResumeAndValidate) {
            sendResumeAllDownloads()
            validateState()
            shouldResumeAndValidate = false
        }
    }

    fun removeListener() {
        // Stops snapshot events, while the network listener stays registered.
        this.stateListener = null
        downloadManager.removeListener(this)
    }

    internal fun sendResumeAllDownloads() {
        // Resume is requested through the app's ActionEvent, not through the DownloadManager
        // directly.
        ActionEvent.resumeDownloads()
    }


    /**
     * Acts only when online and no reconnect prefetch is active. It runs if text was skipped
     * offline, never ran, or last started at least five minutes ago: last 1,000,000 and now
     * 1,200,000 gives 200,000 < 300,000, so it is skipped. Artists from all containers are passed,
     * and repeats are removed downstream.
     */
    override fun newtorkStateChanged() {
        DwellApplication.isInBackground
        if (networkState?.isOnline != true) return
        val running =
            reconnectTextPrefetchJob != null && reconnectTextPrefetchJob?.isActive == true
        if (running) return

        val last = lastReconnectTextPrefetchAt
        val shouldRun = textPrefetchSkippedOffline ||
                last == null ||
                (SystemClock.elapsedRealtime() - last) >= RECONNECT_TEXT_PREFETCH_MIN_INTERVAL_MS

        if (!shouldRun) return

        val allArtists = downloadsRepo.items()
            .flatMap { it.offlineArtists }
        reconnectTextPrefetchJob = downloadReaderTextIfNeed(allArtists)
    }

    /**
     * Bytes held by the SimpleCache, or 0 for any other Cache implementation.
     */
    override fun getOfflineStorageSizeInBytes(): Long =
        (cache as? SimpleCache)?.let { it.cacheSpace } ?: 0
}
