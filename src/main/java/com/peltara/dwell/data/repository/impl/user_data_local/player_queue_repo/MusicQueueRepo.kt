/*
 * Keeps the music playback queue as one MusicAlbum in queueItems plus a track index in
 * currentPosition, both inherited from QueueRepoImpl, and rebuilds that album on each reset. When
 * random playback is preferred, the album is a two-track "Random" album that is rebuilt every time
 * playback moves on; otherwise the preferred album is walked in order and wraps back to its first
 * track. EventBus events for album changes and for the network coming back online reset the queue
 * or restart playback. Offline mode builds an album only from tracks whose audio is present in
 * DwellCache. Queue contents go to a JSON file on a background executor, and the listener is told
 * once that music info is ready.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo

import com.peltara.dwell.data.databases.models.v3.series.MusicType
import com.peltara.dwell.data.repository.MusicQueueListener
import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellMusicRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepoImpl
import com.peltara.dwell.events.MusicAlbumChangedEvent
import com.peltara.dwell.events.NetworkChangedEvent
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.models.MusicAlbum
import com.peltara.dwell.models.MusicTrack
import com.peltara.dwell.utils.AppExecutors
import com.peltara.dwell.utils.INetworkState
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.dwell_cache.DwellCache
import com.peltara.dwell.utils.dwell_cache.DwellFilesHelper
import com.peltara.dwell.utils.randomOrNull

import java.util.concurrent.CopyOnWriteArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * queueSource is only forwarded to the base class; the instance registers itself on the default
 * EventBus during construction, so both onEvent handlers can fire as soon as it exists.
 */
class MusicQueueRepo(
    queueSource: String,
    val dwellCache:DwellCache,
    val networkState:INetworkState,
) :
    QueueRepoImpl<MusicAlbum>(
    queueSource
), MusicQueueListener {

    @Subscribe
    fun onEvent(event: MusicAlbumChangedEvent?) {
        // Records the playing track before the reset so the next random pick avoids both its album
        // and the track itself.
        currentTrack()?.let {
            lastSource = SourceInfo(it)
        }
        wasGeneratedOfflineQueue = false
        resetState()
    }

    @Subscribe
    fun onEvent(_event: NetworkChangedEvent?) {
        // Only the transition to online matters here: clearing the offline flag returns nextTrack
        // to random picking when random is preferred, and the listener is asked to restart.
        if (NetworkState.shared().isOnline()) {
            wasGeneratedOfflineQueue = false
            restartTrackIfNeed()
        }
    }

    var playingOfflineItems:Boolean = false
    /**
     * While true, nextTrack and nextItemToPlay walk the album in order even when random is
     * preferred, because the offline album is already shuffled.
     */
    var wasGeneratedOfflineQueue = false

    private var musicAlbumsRepo:DwellMusicRepo = DwellMusicRepo.shared()
    private var preferedMusicRepo: PreferedMusicRepo = PreferedMusicRepoImpl()
    private var isReady: Boolean = false
    private var wasLoaded: Boolean = false
    /**
     * Its containerID and trackId are what randomAlbum and randomTrack try to avoid repeating.
     */
    private var lastSource: SourceInfo? = null
    private var bus: EventBus = EventBus.getDefault()

    /**
     * Kotlin runs initializers in declaration order, so bus is already assigned when this block
     * runs.
     */
    init {
        bus.register(this)
    }

    private var musicQueueListener: MusicQueueListener? = null

    fun setMusicQueueListener(musicQueueListener: MusicQueueListener?) {
        this.musicQueueListener = musicQueueListener
        if (isReady){
            musicInfoIsReady()
        }
    }

    /**
     * Replaces the queue with exactly one album and rewinds the position; it does not persist, so
     * callers follow it with saveQueueState.
     */
    private fun addAlbumToQueue(album: MusicAlbum){
        queueItems.clear()
        currentPosition.reset()
        queueItems.add(album)
    }

    private fun addPreferedAlbumToQueue() {
        queueItems.clear()
        currentPosition.reset()
        val fromList = getAlbums()

        // The album whose id matches the preferred id wins, otherwise any album; because the
        // custom album is listed first, it is matched before repository albums. With no albums, or
        // an album with no items, the queue stays empty.
        val preferedAlbum = fromList.firstOrNull { it.id == preferedMusicRepo.preferedID() } ?: fromList.randomOrNull()
        if (preferedAlbum == null){ return }

        if (preferedAlbum.itemsCount() > 0) {
            preferedAlbum.validTracks()
            queueItems.add(preferedAlbum)
        }
    }

    /**
     * The first track becomes lastSource, so the second pick comes from another album where one is
     * allowed. Tracks are kept only if both picks succeed; otherwise the random album is built
     * with an empty track list.
     */
    private fun createRandomQueue() {
        var tracks = mutableListOf<MusicTrack>()
        val firstTrack = randomTrack()
        if (firstTrack != null){
            lastSource = SourceInfo(firstTrack)
            val secondTrack = randomTrack()
            if (secondTrack != null) {
                tracks.add(firstTrack)
                tracks.add(secondTrack)
            }
        }
        createRandomQueue(tracks)
    }

    private fun createRandomQueue(recentTracks: MutableList<MusicTrack>) {
        queueItems.clear()
        currentPosition.reset()

        val randomAlbum = MusicAlbum(
            id = preferedMusicRepo.randomID(),
            name = "Random",
            musicTracks = recentTracks
        )

        queueItems.add(randomAlbum)
    }

    /**
     * Keeps only tracks of the preferred album whose cache key exists in dwellCache. If the album
     * is missing or none of its tracks is cached, it falls back to offline random mode across all
     * albums.
     */
    private fun generateOfflineModeForPreferedAlbum(){
        val prefferedId = preferedMusicRepo.preferedID()
        val offlineTracks = mutableListOf<MusicTrack>()
        var preferedItem:MusicAlbum? = null

        musicAlbumsRepo.availableAlbums().forEach { item->
            if (item.id == prefferedId){
                item.validTracks().forEach { track->
                    val trackPath = track.audioFileCacheKey()
                    if (dwellCache.fileExist(trackPath)){
                        offlineTracks.add(track)
                    }
                }
                preferedItem = item
            }
        }

        val album = preferedItem
        if (album != null && offlineTracks.isNotEmpty()){
            val offlineAlbum = MusicAlbum(
                id = album.id,
                name = album.name,
                musicTracks = offlineTracks.shuffled()
            )
            addAlbumToQueue(offlineAlbum)
            saveQueueState()
        } else {
            generateOfflineModeForRandomMode()
        }
    }

    private fun generateOfflineModeForRandomMode(){
        val offlineTracks = mutableListOf<MusicTrack>()
        musicAlbumsRepo.availableAlbums().forEach { item->
            item.validTracks().forEach { track->
                val trackPath = track.audioFileCacheKey()
                if (dwellCache.fileExist(trackPath)){
                    offlineTracks.add(track)
                }
            }
        }

        // With no cached audio at all, resetState rebuilds the normal online queue instead.
        if (offlineTracks.isNotEmpty()){
            val offlineAlbum = MusicAlbum(
                id = preferedMusicRepo.randomID(),
                name = "Random",
                musicTracks = offlineTracks.shuffled()
            )
            addAlbumToQueue(offlineAlbum)
            saveQueueState()
        } else {
            resetState()
        }

    }

    /**
     * The custom album from the audio queue manager's current state, if any, is placed ahead of
     * the repository's albums.
     */
    private fun getAlbums(): MutableList<MusicAlbum>{
        val fromList = mutableListOf<MusicAlbum>()

        val customAlbum = AudioQueueManager.shared().currentState()?.customMusic()
        if (customAlbum != null){
            fromList.add(customAlbum)
        }

        fromList.addAll(musicAlbumsRepo.availableAlbums())
        return fromList
    }

    private fun getNextRandomTrack(updateOnly: Boolean): MusicTrack?{
        var currentItem = currentItem() ?: return null
        val randomMode = isRandomAlbum(currentItem)
        // A non-random album in the queue is replaced by a fresh random album, which is saved, and
        // this call reads the second track of the new album.
        if (!randomMode) {
            createRandomQueue()
            saveQueueState()
            currentItem = this.currentItem() ?: return null
        }
        // Position is not moved here: createRandomQueue resets it to 0, so currentTrack() then
        // returns the newly selected track.
        if (updateOnly) {
            var selectedTrack:MusicTrack? = null
            val recentTracks = mutableListOf<MusicTrack>()
            // In random mode the album always holds two tracks and the second is the next one;
            // moving on rebuilds the album as [that next track, or a fresh random one if its album
            // is excluded, plus a new random track].
            currentItem.getTrack(1)?.let {
                val updatedTrack = updateForRandomMode(it)
                recentTracks.add(updatedTrack)
                randomTrack()?.let {
                    recentTracks.add(it)
                }
                createRandomQueue(recentTracks)
                selectedTrack = updatedTrack
            }
            // If the album has no second track, for example an empty random album, a fresh random
            // track is returned without rebuilding the queue.
            return selectedTrack ?: randomTrack()
        }
        return currentItem.getTrack(1)
    }

    /**
     * Example: a three-track album at itemIndex 2 asks for index 3, gets null and wraps to track
     * 0. Only when updateOnly is true is the new index stored and saved; with no current item or
     * an empty album, the position is reset instead.
     */
    private fun getNextTrackFromPreferedAlbum(updateOnly: Boolean): MusicTrack? {
        var nextTrackIndex: Int = currentPosition.itemIndex

        var nextTrack:MusicTrack? = null

        currentItem()?.let {
            nextTrackIndex += 1
            nextTrack = it.getTrack(nextTrackIndex)
            if (nextTrack == null) {
                nextTrackIndex = 0
                nextTrack = it.getTrack(0)
            }
        }

        if (updateOnly) {
            if (nextTrack != null) {
                currentPosition.itemIndex = nextTrackIndex
                currentPosition.savePosition()
            } else {
                currentPosition.reset()
            }
        }

        return nextTrack
    }

    /**
     * Random mode is detected solely by this album id, which is also the id loadQueue treats as an
     * old random queue.
     */
    private fun isRandomAlbum(album: MusicAlbum): Boolean {
        return album.id == "-1"
    }

    private fun observeAlbums() {
        // Every album update makes sure a queue exists and signals readiness, which reaches the
        // listener only the first time.
        musicAlbumsRepo.listenForChanges {
            prepareQueueIfNeed()
            musicInfoIsReady()
        }
    }

    private fun prepare() {
        load()
        observeAlbums()
        // Set after loading so prepareIfNeed runs prepare only once per instance.
        wasLoaded = true
    }

    private fun prepareQueueIfNeed() {
        // When random is preferred, the preferred id is first pointed at an album whose name
        // contains "Ambient", or at any album. Random mode therefore starts on a real album, which
        // getNextRandomTrack swaps for a random album on the first advance.
        if (isEmpty()) {
            if (preferedMusicRepo.preferRandom()) {
                val ambientAlbum =
                    getAlbums().firstOrNull { it.name.contains("Ambient") } ?: getAlbums()
                        .randomOrNull()
                preferedMusicRepo.setPrefered(ambientAlbum?.id)
            }

            addPreferedAlbumToQueue()
            currentPosition.reset()
            saveQueueState()
        }
    }

    private fun randomAlbum() : MusicAlbum? {
        val allowedAlbumsStates = preferedMusicRepo.randomItemStates()
        var allowedAlbums = mutableListOf<MusicAlbum>()
        val sourceAlbumId = lastSource?.containerID ?: ""
        val fromList = getAlbums()

        // Without stored states, every album is allowed and one differing from the last source
        // album is chosen, else any album.
        if (allowedAlbumsStates.isEmpty()){
            allowedAlbums = fromList.shuffled().toMutableList()
            val item = allowedAlbums.firstOrNull { it.id != sourceAlbumId } ?: fromList.randomOrNull()
            item?.let {
                allowedAlbums.clear()
                allowedAlbums.add(it)
            }
        } else {
            val albums = mutableListOf<MusicAlbum>()
            fromList.forEach { album->
                if (allowedAlbumsStates.firstOrNull {
                        it.itemID == album.id
                    }?.isEnabled(true) != false){
                    albums.add(album)
                }
            }

            allowedAlbums = albums.shuffled().toMutableList()
            allowedAlbums = allowedAlbums.shuffled().filter { it.id != sourceAlbumId }.toMutableList()
            // Example: enabled {A, B} with the last track from A yields B; enabled {A} alone
            // yields A again, through the albums fallback.
            allowedAlbums = allowedAlbums.shuffled().takeIf { it.size > 0 }?.toMutableList() ?: albums.randomOrNull()?.let { mutableListOf(it) } ?: fromList.shuffled().toMutableList()
        }

        return allowedAlbums.firstOrNull() ?: fromList.firstOrNull()
    }

    private fun randomTrack(): MusicTrack?{
        val sourceID = lastSource?.trackId ?: ""
        randomAlbum()?.let { album->
            val validTrack = album.validTracks()

            // The choice within the album is the first valid track that differs from the last
            // track, not a random one; album.randomTrack() is used only when none qualifies.
            val secondTrackFromAlbum = (validTrack.firstOrNull { it.id != sourceID } ?: album.randomTrack())
            return secondTrackFromAlbum
        }
        return null
    }

    private fun updateForRandomMode(track: MusicTrack): MusicTrack {
        // A track from an album excluded from random mode is swapped for a random track; if none
        // can be found, the original is kept.
        if (preferedMusicRepo.isExludedFromRandomMode(track.musicAlbumId)){
            randomTrack()?.let {
                return it
            }
        }
        return track
    }

    fun currentItemTitle(): String {
        // "Silence" is shown when the queue isn't ready, when no music is preferred, or when there
        // is no current item.
        return if (isReady() && !prefererNoMusic()) {
            val currentItem = currentItem()
            currentItem?.name ?: "Silence"
        } else {
            "Silence"
        }
    }

    fun currentTrack(): MusicTrack? {
        currentItem()?.let {
            return it.getTrack(currentPosition.itemIndex)
        }
        return null
    }

    fun generateOfflineModeQueue() {
        // The flag is set first so later nextTrack calls walk the offline album sequentially.
        wasGeneratedOfflineQueue = true
        if (preferedMusicRepo.preferRandom()){
            generateOfflineModeForRandomMode()
        }else{
            generateOfflineModeForPreferedAlbum()
        }
    }

    fun getLastPlayingMusicType(): MusicType {
        return preferedMusicRepo.getLastPlayingMusicType()
    }

    fun isReady(): Boolean{
        // Unlike the field, this also requires a non-empty queue.
        return isReady && isEmpty().not()
    }

    override fun loadQueue() {
        AppExecutors.async {
            val items = DwellFilesHelper.shared().loadObjectsFromFile<MusicAlbum>(storageFileName())
            // A saved queue holding the random album id is discarded: the preferred id is set to a
            // fixed value and that album is built instead. If this leaves the queue empty, the
            // loaded items are used after all.
            if (items.firstOrNull { it.id == "-1" } != null){
                //remove old Random
                preferedMusicRepo.setPrefered("7")
                addPreferedAlbumToQueue()
            } else {
                queueItems = CopyOnWriteArrayList(items)
            }
            if (queueItems.isEmpty()){
                queueItems = CopyOnWriteArrayList(items)
            }
            validateState()
            musicInfoIsReady()
        }
    }

    override fun musicAlbumChanged() {
        musicQueueListener?.musicAlbumChanged()
    }

    override fun musicInfoIsReady() {
        // This guard limits the listener to one readiness notification per instance.
        if (isReady.not()){
            isReady = true
            musicQueueListener?.musicInfoIsReady()
        }
    }

    fun nextItemToPlay(): MusicTrack? {
        var nextTrack:MusicTrack?
        if (preferedMusicRepo.preferRandom() && wasGeneratedOfflineQueue.not()) {
            nextTrack = getNextRandomTrack(false)
        } else {
            nextTrack = getNextTrackFromPreferedAlbum(false)
        }

        return nextTrack
    }

    fun nextTrack(): MusicTrack? {
        var nextTrack:MusicTrack?
        currentTrack()?.let {
            lastSource = SourceInfo(it)
        }

        if (preferedMusicRepo.preferRandom() && wasGeneratedOfflineQueue.not()) {
            nextTrack = getNextRandomTrack(true)
        } else {
            nextTrack = getNextTrackFromPreferedAlbum(true)
        }

        return nextTrack
    }

    fun prefererNoMusic(): Boolean {
        return preferedMusicRepo.prefererNoMusic()
    }

    fun prefferedMusicId(): String? {
        return preferedMusicRepo.preferedID()
    }

    fun prepareIfNeed() {
       if (wasLoaded.not()) prepare()
    }

    fun resetState() {
        queueItems.clear()
        currentPosition.reset()
        // The queue is emptied first so prepareQueueIfNeed refills it from the current
        // preferences; then the listener is told the album changed.
        prepareQueueIfNeed()
        musicAlbumChanged()
    }

    override fun restartTrackIfNeed() {
        musicQueueListener?.restartTrackIfNeed()
    }

    fun restoreOldPrefferedId(): Boolean {
        val oldPrefferedId = preferedMusicRepo.getOldPrefferedMusicId()
        // The comparison runs before setPrefered, so true means restoring actually changed the
        // preference.
        val newPrefferedId = oldPrefferedId != preferedMusicRepo.preferedID()
        preferedMusicRepo.setPrefered(oldPrefferedId)
        return newPrefferedId
    }

    fun saveOldPrefferedId() {
        preferedMusicRepo.setOldPrefferedMusicId(preferedMusicRepo.preferedID())
    }

    override fun saveQueueState() {
        // The write runs on a background executor, so callers continue before the file is updated.
        AppExecutors.async {
            DwellFilesHelper.shared().saveObjectsToFile(storageFileName(), queueItems)
        }
    }

    fun setLastPlayingMusicType(type: MusicType) {
        preferedMusicRepo.setLastPlayingMusicType(type)
    }

    fun setNoMusic() {
        preferedMusicRepo.setPrefered(preferedMusicRepo.noMusicID())
    }

    fun setPreferedMusicId(musicId: String) {
        preferedMusicRepo.setPrefered(musicId)
    }

    /**
     * Shared by loadQueue and saveQueueState, so both read and write the same file.
     */
    fun storageFileName(): String = "musicQueue.json";

    companion object{
        private const val sourceKey = "_music_albums"

        /**
         * Returns a new instance on every call, and each one registers on the EventBus; the cache
         * and network state passed in are shared instances.
         */
        fun get(): MusicQueueRepo{
            return MusicQueueRepo(sourceKey, DwellCache.shared(), NetworkState.shared())
        }
    }
}
