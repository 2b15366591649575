/*
 * Keeps the player's queue of playable containers and tracks which container and track are
 * current, on top of the base queue's queueItems list and currentPosition. Public entry points
 * add, delete or reorder containers, or move between tracks, mostly on a background executor or
 * runAsync. Each path ends by rebuilding currentState, refreshing queueState and saving the
 * position and queue rows. Track stepping inside a container is delegated to
 * NewDomainContainerState, while this class picks the next container by the repeat mode from
 * RepeatModeRepo. The listener is told to reset, play, prefetch or start the last played track as
 * the state changes.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.data.repository.impl.AudioQueueListener
import com.peltara.dwell.data.repository.impl.DwellQueueRepoImpl
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.impl.player_mode.PlayerModeRepo
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatMode
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatModeRepo
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.providers.DwellAudioSettings
import com.peltara.dwell.managers.media_player.states.NewQueuState
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.audio_queue.QueueItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.AppExecutors
import com.peltara.dwell.utils.runAsync

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * settings supplies the repeat-mode and preferred-voice repositories, db stores playable item info
 * and queue rows, and containerV3Repo resolves queue items into playable containers.
 */
class NewPlayerQueueRepoImpl(settings: DwellAudioSettings,
                             val db: DwellDataBase,
                             val containerV3Repo: DwellQueueRepoImpl,
                             val playerModeRepo: PlayerModeRepo
) : QueueRepoImpl<DwellQueueItem>("PlayerQueueRepo") {

    /**
     * When null, repeatMode() falls back to REPEAT_NONE and ensureSupportedRepeatMode() changes
     * nothing.
     */
    private var repeatModeRepo: RepeatModeRepo? = settings.repeatModeRepo

    /**
     * Cache of the container for the current queue item; currentContainer() fills it lazily, and
     * code that moves to another item nulls it so the next lookup fetches again.
     */
    var currentPlayableContainer: AudioTracksContainer? = null

    /**
     * Assign through this setter so the state gets the listener's released ids and is prepared
     * with the random-mode exclusions and prefetched id. It also syncs currentPosition.itemIndex
     * to the state's track index. Assigning null also clears the cached container but leaves the
     * position as it is.
     */
    var currentState: NewDomainContainerState? = null
        set(value) {
            currentPlayableContainer = value?.container
            value?.releasedVAIDs = listener?.releasedVAIDs() ?: listOf()
            value?.prepare(exludedFromRandomMode(), this.prefetchedVersionId)
            value?.let { currentPosition.itemIndex = it.currentTrackIndex() }
            field = value
        }

    /**
     * Set by load(); prepareIfNeed() checks it so the queue is loaded at most once through that
     * path.
     */
    private var isReady: Boolean = false

    internal var listener: AudioQueueListener? = null

    /**
     * Source id last handed to the listener for prefetch; reset to 0 at the start of each
     * prefetchNextTrackIfNeed() and left at 0 when nothing is found.
     */
    private var prefetchedVersionId: Long = 0

    /**
     * Snapshot rebuilt by updateQueueState() from the items and the current container index.
     */
    var queueState: NewQueuState = NewQueuState()

    private var appExecutors = AppExecutors()

    val preferredVoiceRepo = settings.preferedVoiceRepo

    // Items queued after the current container
    val queueListDS: ObjectListDS<QueueItem> = object : ObjectListDS<QueueItem> {
        // Only items strictly after the current container; with five items and containerIndex 1,
        // the items at 2, 3 and 4 are returned.
        override fun allItems(): List<QueueItemState> {
            val containerIndex = currentPosition.containerIndex
            return queueItems.filterIndexed { index, _ -> index > containerIndex }
                .map { QueueItemState(it) }
        }

        override fun count(): Int {
            return nextCount()
        }

        override fun getItem(index: Int): QueueItemState {
            // index is relative to the next container; past the end the wrapper gets null instead
            // of throwing.
            return QueueItemState(queueItems.getOrNull(currentPosition.nextContainerIndex + index))
        }

        override fun isEmpty(): Boolean {
            return nextCount() <= 0
        }
    }

    val queueListDelegate: SortableListDelegate = object : SortableListDelegate {
        override fun deleteItem(index: Int) {
            processDelete(index)
        }

        override fun deleteItemByStableId(stableId: String) {
            processDeleteByStableId(stableId)
        }

        // index is used directly as a queueItems index. A fresh state for it gets the preferred
        // default, the position is moved and saved, then the state is assigned and played. If no
        // state can be built, only queueState is refreshed.
        override fun didSelectItem(index: Int) {
            runAsync {
                getState(index)?.let { state ->
                    state.setDefaultVA(preferredVoiceRepo.preferedID())
                    listener?.resetCurrentState()
                    currentPosition.containerIndex = index
                    currentPosition.itemIndex = state.currentTrackIndex()
                    currentPosition.savePosition()
                    currentState = state
                    listener?.play()
                }
                updateQueueState()
            }
        }

        override fun moveItem(from: Int, to: Int) {
            processMove(from, to)
        }

        override fun saveQueueState() {
            saveAudioQueueState()
        }
    }

    /**
     * The listener is reset on the caller's thread; the insert, queue change and playback run on
     * the network executor. queueState and the saved queue are updated even if no current
     * container resolves.
     */
    fun addAndPlay(container: AudioTracksContainer, isPlayMode: Boolean = true) {
        listener?.resetCurrentState()
        appExecutors.networkIO().execute {
            val playableItem = container.asPlayableItemInfo()
            db.playableItemInfosDao().insert(playableItem)
            addAfterCurrent(DwellQueueItem.DwellContainer(playableItem))
            currentPlayableContainer = container
            currentContainer()?.let {
                currentState = NewDomainContainerState(it)
                if (isPlayMode) {
                    playerModeRepo.setToPlayMode()
                } else {
                    playerModeRepo.setToReadMode()
                }
                listener?.play()
            }
            updateQueueState()
            saveAudioQueueState()
        }
    }

    /**
     * An empty list returns before the listener is touched. The first item is handled as in
     * addAndPlay. The rest are inserted in order from containerIndex + 1, as it stands after
     * addAfterCurrent, so they follow whichever item is then current.
     */
    fun addAndPlayAll(items: List<AudioTracksContainer>, isPlayMode: Boolean = true) {
        if (items.isEmpty()) {
            return
        }
        listener?.resetCurrentState()
        appExecutors.networkIO().execute {
            val first = items.first()
            val playableItem = first.asPlayableItemInfo()
            db.playableItemInfosDao().insert(playableItem)
            addAfterCurrent(DwellQueueItem.DwellContainer(playableItem))
            currentPlayableContainer = first
            val rest = items.drop(1).map { it.asPlayableItemInfo() }
            if (rest.isNotEmpty()) {
                rest.forEach { db.playableItemInfosDao().insert(it) }
                queueItems.addAll(currentPosition.containerIndex + 1, rest.map { info ->
                    info.uuid = null
                    DwellQueueItem.DwellContainer(info)
                })
            }
            currentContainer()?.let {
                currentState = NewDomainContainerState(it)
                if (isPlayMode) {
                    playerModeRepo.setToPlayMode()
                } else {
                    playerModeRepo.setToReadMode()
                }
                listener?.play()
            }
            updateQueueState()
            saveAudioQueueState()
        }
    }

    /**
     * Appends at the end without inserting info rows. wasEmpty is read before adding, so only a
     * previously empty queue resets to its first item and asks the listener to start the last
     * played track.
     */
    fun addItemsToQueue(items: List<AudioTracksContainer>) {
        appExecutors.networkIO().execute {
            val wasEmpty = itemsCount() == 0
            queueItems.addAll(items.map { audioContainer ->
                DwellQueueItem.DwellContainer(audioContainer.asPlayableItemInfo())
            })
            saveQueueState()
            if (wasEmpty) {
                currentPosition.reset()
                currentPlayableContainer = null
                currentState = currentContainer()?.let { NewDomainContainerState(it) }
                listener?.startLastPlayedTrack()
            }
        }
    }

    /**
     * Inserts at index 0 into an empty queue, otherwise right after the current container. For
     * example, with containerIndex 1, X and Y land at 2 and 3 and the old items there shift to 4
     * and 5.
     */
    fun addPlayableItemsQueue(items: List<PlayableItemInfoEntity>) {
        appExecutors.networkIO().execute {
            val wasEmpty = itemsCount() == 0
            val insertIndex = if (wasEmpty) 0 else currentPosition.containerIndex + 1
            queueItems.addAll(insertIndex, items.map { audioContainer ->
                audioContainer.uuid = null
                DwellQueueItem.DwellContainer(audioContainer)
            })
            saveQueueState()
            if (wasEmpty) {
                currentPosition.reset()
                currentPlayableContainer = null
                currentState = currentContainer()?.let { NewDomainContainerState(it) }
                listener?.startLastPlayedTrack()
            }
        }
    }

    /**
     * A count of 1 after adding means the queue was empty, so the new item becomes current as in
     * addItemsToQueue.
     */
    fun addToQueue(item: AudioTracksContainer, priority: Long) {
        appExecutors.networkIO().execute {
            val playableItem = item.asPlayableItemInfo()
            db.playableItemInfosDao().insert(playableItem)
            addToQueue(DwellQueueItem.DwellContainer(playableItem))
            if(itemsCount() == 1) {
                currentPosition.reset()
                currentPlayableContainer = null
                currentState = currentContainer()?.let { NewDomainContainerState(it) }
                listener?.startLastPlayedTrack()
            }
        }
    }

    /**
     * Pairs the item list with the current container index.
     */
    fun allPlayableItems(): Pair<List<DwellQueueItem>, Int> {
        return Pair(queueItems, currentPosition.containerIndex)
    }

    fun deleteCurrentItem() {
        deleteItem(currentPosition.containerIndex)
    }

    /**
     * An index at or past the end is ignored. The stored row is deleted asynchronously using the
     * index the item had, and currentPosition is not adjusted here; processDelete() does that.
     */
    override fun deleteItem(index: Int) {
        if (index < queueItems.size) {
            val item = queueItems.removeAt(index)
            runAsync {
                db.queueItemsDao().delete(item.asQueueItem(index))
            }
        }
    }

    /**
     * Returns early only when the repo reports inactive; otherwise the repo adjusts to the modes
     * the current container supports.
     */
    fun ensureSupportedRepeatMode(){
        if (repeatModeRepo?.isActive == false) {
            return
        }
        currentContainer()?.let { container ->
            repeatModeRepo?.ensureSupportedRepeatMode(container.supportedRepeatModes())
        }
    }

    /**
     * Available ids not in the enabled set, as strings; available 1, 2, 3 with enabled 2 gives "1"
     * and "3".
     */
    fun exludedFromRandomMode():ArrayList<String>{
        val avVAs = UserState.availableVAs
        val enabledVAs = UserState.enabledVAs
        return ArrayList(avVAs.filter { !enabledVAs.contains(it) }.map { it.toString() })
    }

    fun findNextBookContainer(previousContainerId: Long): AudioTracksContainer? {
        return containerV3Repo.fetchNextBookContainer(previousContainerId)
    }

    fun findNextChapterContainer(previousContainerId: Long): AudioTracksContainer? {
        return containerV3Repo.fetchNextChapterContainer(previousContainerId)
    }

    /**
     * REPEAT_ONE resets the track in place, and REPEAT_CONTAINER advances or restarts the same
     * container at its end. REPEAT_ALL and REPEAT_NONE advance within the container, then fall
     * back to moveToNext(), which may wrap, step back or clear the queue. The result is reassigned
     * through the setter so it is prepared again.
     */
    fun getNextState(): NewDomainContainerState? {
        var current = currentState
        current?.validate()
        if (repeatMode() == RepeatMode.REPEAT_ONE) {
            current?.resetTrack()
        } else if (repeatMode() == RepeatMode.REPEAT_CONTAINER) {
            val hasNext = current?.hasNext() ?: false
            if (!hasNext) {
                current?.resetState()
            } else {
                current?.moveToNext()
            }
        }
        else {
            if (repeatMode() == RepeatMode.REPEAT_ALL
                || repeatMode() == RepeatMode.REPEAT_NONE) {
                val hasNext = current?.hasNext() ?: false
                if (!hasNext) {
                    // moveToNext() can return null, which leaves currentState null.
                    current = moveToNext()
                } else {
                    current?.moveToNext()
                }
            }
        }
        currentState = current
        updateQueueState()
        return currentState
    }

    /**
     * Builds a new state on each call; null when the index is out of range, the item is not a
     * DwellContainer or its container cannot be fetched.
     */
    fun getState(index: Int): NewDomainContainerState? {
        val item = queueItems.getOrNull(index)
        val container = item?.let { fetchContainer(it) }
        return container?.let { NewDomainContainerState(it) }
    }

    fun hasNextTrack(): Boolean {
        // Elvis binds tighter than ||, so this reads (hasNext ?: false) || a later container
        // exists; with three items, containerIndex 2 and no next track it is false.
        return currentState?.hasNext() ?: false || currentPosition.containerIndex < itemsCount() - 1
    }

    fun hasPreviousTrack(): Boolean {
        // Mirror of hasNextTrack(): an earlier track in this container or any container before the
        // current one.
        return currentState?.hasPrevious() ?: false || currentPosition.containerIndex > 0
    }

    /**
     * Only REPEAT_NONE can run out. A null currentState makes hasNext() == false fail, so it
     * reports something to play.
     */
    fun isThereNothingToPlay(): Boolean {
        if (repeatMode() == RepeatMode.REPEAT_NONE) {
            if(currentState?.hasNext() == false
                && queueItems.getOrNull(currentPosition.containerIndex + 1) == null) {
                return true
            }
            else {
                return false
            }
        }
        else {
            return false
        }
    }

    fun itemsCount(): Int {
        return queueItems.size
    }

    /**
     * isReady is set after the base load so prepareIfNeed() will not repeat it.
     */
    override fun load() {
        super.load()
        isReady = true
        migrateDataIfNeed()
    }

    /**
     * The saved indexes are captured first and restored after the list is replaced. The caller
     * blocks until the IO work ends. Rows whose info cannot be fetched are dropped by mapNotNull,
     * so later items shift down. The stored uuid is copied back onto each fetched info.
     */
    override fun loadQueue() {
        val index = currentPosition.containerIndex
        val subIndex = currentPosition.itemIndex
        runBlocking {
            withContext(Dispatchers.IO) {
                val items = db.queueItemsDao().findAll().mapNotNull { queueItem ->
                    if (queueItem.itemId == -1L) {
                        val tpm = containerV3Repo.fetchPlableInfo(PlayableItem(queueItem, false))?.also {
                            it.uuid = queueItem.uuid
                        }
                        tpm?.let { DwellQueueItem.DwellContainer(it) }
                    } else {
                        val tpm = containerV3Repo.fetchPlableInfo(PlayableItem(queueItem, false))?.also {
                            it.uuid = queueItem.uuid
                        }
                        tpm?.let { DwellQueueItem.DwellContainer(it) }
                    }
                }
                queueItems = CopyOnWriteArrayList(items)
                currentPosition.containerIndex = index
                currentPosition.itemIndex = subIndex
                // Rebuilds currentState from the restored position before the UI snapshot is
                // refreshed and the listener is told the queue is prepared.
                validateState()
                updateQueueState()
                listener?.prepared()
            }
        }
    }

    /**
     * Moves the existing state in place, then reassigns it through changeState() so the setter
     * syncs itemIndex; does nothing when there is no state.
     */
    fun moveToFirstTrack() {
        runAsync {
            var current = currentState
            current?.let {
                it.moveToFirst()
                changeState(it)
            }
        }
    }

    /**
     * A next track in the current container is taken in place. Otherwise a fresh state for the
     * following container starts at its first track, and containerIndex moves only if that state
     * could be built.
     */
    fun moveToNextTrack() {
        runAsync {
            if (!hasNextTrack()) {
                return@runAsync
            }
            listener?.resetCurrentState()
            val current = currentState
            val newState: NewDomainContainerState?

            if (current?.hasNext() == true) {
                current.moveToNext()
                newState = currentState
            } else {
                val newIndex = currentPosition.containerIndex + 1
                newState = getState(newIndex)?.also {
                    it.moveToFirst()
                    currentPosition.containerIndex = newIndex
                }
            }

            newState?.let {
                changeState(it)
            }
        }
    }

    /**
     * Mirror of moveToNextTrack(): the previous container is entered at its last track.
     */
    fun moveToPreviousTrack() {
        runAsync {
            if (!hasPreviousTrack()) {
                return@runAsync
            }
            listener?.resetCurrentState()
            val current = currentState
            val newState: NewDomainContainerState?

            if (current?.hasPrevious() == true) {
                current.moveToPrevious()
                newState = currentState
            } else {
                val newIndex = currentPosition.containerIndex - 1
                newState = getState(newIndex)?.also {
                    it.moveToLast()
                    currentPosition.containerIndex = newIndex
                }
            }

            newState?.let {
                changeState(it)
            }
        }
    }

    /**
     * index is a track index within the current container, not a queue index.
     */
    fun moveToTrackIndex(index: Int) {
        runAsync {
            val current = currentState
            current?.let {
                it.moveToTrackIndex(index)
                changeState(it)
            }
        }
    }

    /**
     * Clamped at zero; count 5 with nextContainerIndex 3 gives 2.
     */
    fun nextCount(): Int {
        val count = count() - currentPosition.nextContainerIndex
        return if (count < 0) 0 else count
    }

    fun prefetchNextTrackIfNeed() {
        runAsync {
            this@NewPlayerQueueRepoImpl.prefetchedVersionId = 0
            val source = itemToPrefetch()
            if (source != null) {
                this@NewPlayerQueueRepoImpl.prefetchedVersionId = source.sourceId
                prefetch(source)
            }
        }
    }

    fun prepareIfNeed() {
        if (!isReady) {
            load()
        }
    }

    /**
     * Deleting an item before the current one shifts containerIndex down so the same container
     * stays current; with current 3, deleting 1 makes it 2.
     */
    fun processDelete(index: Int) {
        deleteItem(index)
        if (index < currentPosition.containerIndex) {
            currentPosition.containerIndex--
        }
        updateQueueState()
        prefetchNextTrackIfNeed()
    }

    /**
     * Containers match on originalUUID(), playlists on their uuid; only the first match is
     * removed, and no match does nothing.
     */
    fun processDeleteByStableId(stableId: String) {
        val index = queueItems.indexOfFirst { item ->
            val id = when (item) {
                is DwellQueueItem.DwellContainer -> {
                    item.playableItem.originalUUID()
                }
                is DwellQueueItem.UserPlaylist -> {
                    item.userPlayListInfo.uuid
                }
            }
            id == stableId
        }
        if (index >= 0) {
            processDelete(index)
        }
    }

    /**
     * Keeps containerIndex on the same item. Moving 5 to 1 with current 3 makes it 4, and moving 1
     * to 4 with current 3 makes it 2.
     */
    fun processMove(from: Int, to: Int) {
        moveItem(from, to)

        if (to <= currentPosition.containerIndex && currentPosition.containerIndex < from) {
            currentPosition.containerIndex++
        } else if (from + 1 <= currentPosition.containerIndex && currentPosition.containerIndex <= to) {
            currentPosition.containerIndex--
        }

        prefetchNextTrackIfNeed()
    }

    /**
     * Writes every item as a row keyed by its current list index; removed items are deleted
     * separately.
     */
    override fun saveQueueState() {
        runAsync {
            val items = queueItems.mapIndexed { index, item ->
                item.asQueueItem(index)
            }
            db.queueItemsDao().insert(items)
        }
    }

    fun storageFileName(): String {
        return "playerQueueV3Version.json"
    }

    // region private methods

    private fun changeState(state: NewDomainContainerState) {
        // Shared tail of the track moves: assign through the setter, refresh the snapshot, play,
        // then persist.
        currentState = state
        updateQueueState()
        listener?.play()
        saveAudioQueueState()
    }

    private fun currentContainer(): AudioTracksContainer? {
        // Uses the cached container, or fetches one for currentItem() and caches the result,
        // including null.
        return currentPlayableContainer ?: currentItem()?.let { fetchContainer(it) }
            .also { currentPlayableContainer = it }
    }

    private fun fetchContainer(item: DwellQueueItem): AudioTracksContainer? {
        // Only DwellContainer items resolve; every other item gives null.
        return when (item) {
            is DwellQueueItem.DwellContainer -> {
                containerV3Repo.fetchContainer(PlayableItem(item.playableItem, false))
            }

            else -> {
                null
            }
        }
    }

    private fun itemToPrefetch(): AudioSource? {
        // nextIndex is the current container index; the state's lastPlayedVAId is recorded before
        // a source is chosen. Without a next track, the first source of the following container is
        // used, wrapping to index 0 only under REPEAT_ALL.
        val nextIndex = currentPosition.containerIndex
        currentState?.let { it.lastPlayedVAId = it.currentVoiceId() }
        if (repeatMode() == RepeatMode.REPEAT_ONE) {
            return if(randomMode()) {
                currentState?.currentSource()
            }else{
                currentState?.source()
            }
        } else {
            if (repeatMode() == RepeatMode.REPEAT_CONTAINER) {
                return if(currentState?.hasNext() == true){
                    currentState?.nextSource()
                } else {
                    currentState?.firstSource()
                }
            } else {
                if(currentState?.hasNext() == true){
                    return currentState?.nextSource()
                }
                else {
                    var nextState = getState(nextIndex + 1)
                    if (nextState == null) {
                        if (repeatMode() == RepeatMode.REPEAT_ALL) {
                            nextState = getState(0)
                        } else {
                            return null
                        }
                    }
                    return nextState?.firstSource()
                }
            }
        }
    }

    private fun migrateDataIfNeed() {
        appExecutors.networkIO().execute {
        }
    }

    /**
     * After the base check, the current container, if any, becomes a fresh state assigned through
     * the setter; otherwise currentState is left as it was.
     */
    override fun validateState() {
        super.validateState()
        val current = currentContainer()
        current?.let { currentState = NewDomainContainerState(it) }
    }

    private fun moveToNext(): NewDomainContainerState? {
        // The source type is read before the index moves, because it decides what happens if there
        // is no next container.
        val sourceType = currentContainer()?.sourceObjectType() ?: ""
        currentPosition.containerIndex++
        currentPlayableContainer = null
        val state = currentContainer()?.let { NewDomainContainerState(it) }
        // Past the end, REPEAT_ALL resets the old state and returns to the start. Scripture
        // chapter or book sources step back to stay on the last item, and any other source clears
        // the whole queue; both of these return null.
        if (state == null) {
            if (repeatMode() == RepeatMode.REPEAT_ALL) {
                currentState?.resetState()
                resetPosition()
                return currentContainer()?.let { NewDomainContainerState(it) }
            }
            if(sourceType == SourceType.ScriptureChapter.value ||
                sourceType == SourceType.ScriptureBook.value) {
                currentPosition.containerIndex -= 1
            }else{
                clearQueue()
            }
            return null
        }

        return state
    }

    private fun prefetch(source: AudioSource) {
        listener?.prefetchAudioSource(source)
    }

    private fun randomMode(): Boolean {
        return preferredVoiceRepo.preferRandom()
    }

    private fun repeatMode(): RepeatMode {
        // An inactive or missing repo counts as REPEAT_NONE.
        return if (repeatModeRepo?.isActive == true) {
            repeatModeRepo!!.mode()
        } else {
            RepeatMode.REPEAT_NONE
        }
    }

    private fun resetPosition() {
        // Clears the position, refreshes the snapshot and writes the rows on the disk executor.
        currentPosition.reset()
        updateQueueState()
        appExecutors.diskIO().execute {
            saveQueueState()
        }
    }

    fun saveAudioQueueState() {
        appExecutors.diskIO().execute {
            currentPosition.savePosition()
            saveQueueState()
        }
    }

    /**
     * Memory and position are cleared at once; stored rows are removed asynchronously by deleting
     * everything findAll() returns.
     */
    fun clearQueue() {
        queueItems.clear()
        resetPosition()
        runAsync {
            db.queueItemsDao().delete(db.queueItemsDao().findAll())
        }
    }

    fun updateQueueState() {
        // Also saves the position, so every snapshot refresh persists containerIndex and
        // itemIndex.
        queueState.updateState(queueItems, currentPosition.containerIndex)
        currentPosition.savePosition()
    }

    // endregion
}
