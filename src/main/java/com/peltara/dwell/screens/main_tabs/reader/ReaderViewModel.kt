/*
 * Drives the scripture reader screen. It turns the audio queue's current container and the chosen
 * translation into an ordered list of reader content items, and it maps playback positions onto
 * character ranges inside those items so the view can scroll to the active verse and highlight it.
 * Track-info updates, settings changes, translation and voice events, and reconnects all end in
 * updateReaderText. That method picks a rendering path by container type and posts Loading,
 * Success or Error through bibleTextLiveData. Shared mutable state decides whether an update is a
 * new item or a no-op, and which translation to fall back to when offline: the last loaded
 * container and track index, the translation ids, and the pending restore data.
 */
package com.peltara.dwell.screens.main_tabs.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.CompletedListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.listening_plan.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterWithBookAndTracks
import com.peltara.dwell.data.databases.models.v3.scripture_book.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationAction
import com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationRepository
import com.peltara.dwell.data.repository.bible_navigation_repository.NextTrack
import com.peltara.dwell.data.repository.bible_navigation_repository.OpenNewContainer
import com.peltara.dwell.data.repository.bible_navigation_repository.PrevTrack
import com.peltara.dwell.data.repository.impl.player_mode.PlayMode
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.data.repository.translation.TranslationsRepository
import com.peltara.dwell.data.repository.usx.UsxProvider
import com.peltara.dwell.events.NetworkChangedEvent
import com.peltara.dwell.events.data_update_events.VoiceArtistChanged
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.providers.ProgressListener
import com.peltara.dwell.managers.media_player.states.ProgressState
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.custom_views.LineHeightMode
import com.peltara.dwell.screens.main_tabs.audio_players.CurrentVerseInfo
import com.peltara.dwell.screens.main_tabs.reader.data.CompleteLPDayData
import com.peltara.dwell.screens.main_tabs.reader.data.NavigationAction
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderContent
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderParagraph
import com.peltara.dwell.screens.main_tabs.reader.font.ReaderFont
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.ActiveVerseInfo
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.syncWithServerIfNeed
import com.peltara.dwell.utils.debounce
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.runAsyncVS
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.usx_parser.Renderer
import com.peltara.dwell.utils.usx_parser.readMetadata
import com.peltara.dwell.utils.usx_parser.ScriptureReferenceClickListener
import com.peltara.dwell.utils.usx_parser.models.ScriptureReference
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorScheme
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorSchemeMode
import com.peltara.dwell.utils.usx_parser.utils.BibleReferenceParser
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Registers with EventBus and as a progress listener in init, and undoes both in onCleared. It
 * also serves as the renderer's reference-click callback, because renderer is constructed with
 * this.
 */
class ReaderViewModel(
    internal val queueManager: AudioQueueManager,
    private val appDataBase: DwellDataBase,
    bibleParser: BibleReferenceParser,
    internal val translationsRepository: TranslationsRepository,
    private val bibleNavigationRepository: BibleNavigationRepository,
    internal val usxProvider: UsxProvider,
) : BaseViewModel(), ScriptureReferenceClickListener, ProgressListener {

    /**
     * Scroll target taken from the queue state when text/audio auto-scroll is turned off.
     * restoreReaderPositionIfNeed consumes it once and sets it back to null.
     */
    var restorePositionData: RestorePosition? = null

    /**
     * Container whose text was last loaded. Together with lastTrackIndex it lets isNewReaderItem
     * skip repeat renders; setting it to null forces the next update to render again.
     */
    private var lastLoadedContainer: AudioTracksContainer? = null

    /**
     * Currently selected reference. It is written only through setLatestReference, which also
     * mirrors it into VersePicker.lastScriptureReference.
     */
    private var latestReference: ScriptureReference? = null

    private var lastTrackIndex = 0

    /**
     * Published through observeReaderText: Loading while a forced reload runs, Error with a fixed
     * message when nothing could be rendered, and Success with the items in display order.
     */
    sealed class ReaderViewState

    object Loading : ReaderViewState()

    class Error(val msg: String) : ReaderViewState()

    class Success(val contentItems: List<ReaderContent>) :
        ReaderViewState()

    /**
     * True for about one second after each scroll list is posted; the private scrollToPosition
     * sets it and then clears it again.
     */
    var hasHighlightedPosition = false

    /**
     * Set true only by forced reloads in updateReaderText; the finally block there sets it back to
     * false.
     */
    val readerLoading = MutableLiveData<Boolean>()

    /**
     * Posted when an OpenNewContainer navigation item is tapped, so the screen can open that
     * container.
     */
    val openNewContainerAction = SingleLiveEvent<AudioTracksContainer>()

    /**
     * Both navigation actions are recomputed in updateReaderText before rendering; loadBibleText
     * then places them around the chapter text.
     */
    var nextContainerAction: BibleNavigationAction? = null

    var prevContainerAction: BibleNavigationAction? = null

    val referenceCLickAction = SingleLiveEvent<ScriptureReference?>()   // clearSelectedReference posts null

    /**
     * Reset to 0 whenever updateReaderText decides the container is a new item.
     */
    var lastVisiblePosition: Int? = null

    /**
     * A MediatorLiveData so it can follow the queue manager's track-info source added in init. The
     * scroll, restore and listening-plan code also read its current value back as the rendered
     * content.
     */
    private val bibleTextLiveData = MediatorLiveData<ReaderViewState>()

    /**
     * May carry the fallback translation's abbreviation instead of the requested one when
     * renderWithOfflineFallback substitutes text.
     */
    private val translationAbbrLiveData = MediatorLiveData<String>()

    private val readerTitleLiveData = MediatorLiveData<String>()
    private val readerFontLiveData = MutableLiveData<ReaderFont>()
    /**
     * Single-shot event fed through fontSizeDebounce; updateFontSize itself does not trigger a
     * re-render.
     */
    private val fontSizeLiveData = SingleLiveEvent<Int>()
    /**
     * An empty list is posted by resetHighlightPosition to clear the last scroll target.
     */
    private val scrollToPosition = SingleLiveEvent<List<ActiveVerseInfo>>()
    /**
     * Carries the paragraph index to highlight; null is posted to clear it.
     */
    private val highlightPosition = SingleLiveEvent<Int>()
    private val colorThemeLiveData = MutableLiveData<ColorScheme>()
    /**
     * First of the three conditions checked by needToAutoScroll.
     */
    var isReaderMode = false
    /**
     * Set by translation changes and by turning auto-scroll off; restoreReaderPositionIfNeed
     * clears it.
     */
    var translationWasChanged = false
    /**
     * Guard flag: while it is true, translationChangedAction ignores further changes.
     * restorePositionAfterTranslationChangeIfNeed clears it.
     */
    var voiceArtistWasChanged = false
    /**
     * Built from fontSizeLiveData in viewModelScope; updateFontSize calls it with each new size.
     */
    private val fontSizeDebounce = fontSizeLiveData.debounce<Int>(scope = viewModelScope)

    /**
     * -1 means no translation has been loaded yet. A different id makes updateReaderText drop the
     * last container so the text renders again.
     */
    private var lastLoadedTranslationId = -1L
    /**
     * Id of the last translation whose render held at least one paragraph. It is the source for
     * the offline fallback, and -1 means there is none yet.
     */
    private var lastRenderedTranslationId = -1L

    /**
     * Written on the render worker and read in the NetworkChangedEvent handler, which EventBus may
     * call on another thread.
     */
    @Volatile
    private var reloadTextOnReconnect = false
    /**
     * Prevents a prefetch from starting again for the same translation. The reconnect handler sets
     * it back to -1 so the next render prefetches again.
     */
    private var lastPrefetchedTranslationId = -1L

    /**
     * A single worker thread, so no two render jobs execute at the same instant, although they can
     * interleave at their suspension points.
     */
    private val renderWorkDispatcher: CoroutineDispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()

    /**
     * Starts from the stored setting and is kept in step by useTextAudioAutoScrollChanged.
     */
    var isAutoScrollEnabled = ReaderSettings.textAudioAutoScroll

    /**
     * The pending job that ends user scroll mode. It is replaced on each startUserScrollMode call.
     */
    private var cancelUserInteractionModeJob: Job? = null

    /**
     * While true, needToAutoScroll returns false, so playback progress does not move the view
     * under the user's finger.
     */
    var userScrollInteractionIsActive: Boolean = false
        private set

    /**
     * Each settings helper here writes ReaderSettings only when the value differs. It then
     * re-renders through fontSizeChanged, which reloads without posting Loading.
     */
    private fun lineHeightModeChanged(newMode: LineHeightMode, vm: ReaderViewModel) {
        val oldMode = ReaderSettings.lineHeightMode
        if (newMode == oldMode) return
        ReaderSettings.lineHeightMode = newMode
        vm.fontSizeChanged()
    }

    /**
     * Ignores the state it is given and re-reads the current position from the queue manager, so
     * it always scrolls to where playback is now.
     */
    private suspend fun progressChanged(newState: ProgressState, vm: ReaderViewModel) {
        if (!vm.needToAutoScroll()) return
        val pair = vm.queueManager.currentState()?.currentPosition() ?: return

        vm.scrollToPositionOnPlaylistContainer(pair)
    }

    private fun useRedLettersChanged(newValue: Boolean, vm: ReaderViewModel) {
        val oldValue = ReaderSettings.redLettersEnabled
        if (newValue == oldValue) return
        ReaderSettings.redLettersEnabled = newValue
        vm.fontSizeChanged()
    }

    private fun hideVerseNumbersChanged(newValue: Boolean, vm: ReaderViewModel) {
        val oldValue = ReaderSettings.hideVerseNumbers
        if (newValue == oldValue) return
        ReaderSettings.hideVerseNumbers = newValue
        vm.fontSizeChanged()
    }

    private fun hideChapterHeadingsChanged(newValue: Boolean, vm: ReaderViewModel) {
        val oldValue = ReaderSettings.hideChapterHeadings
        if (newValue == oldValue) return
        ReaderSettings.hideChapterHeadings = newValue
        vm.fontSizeChanged()
    }

    /**
     * Turning this on scrolls straight to the playing verse. Turning it off saves the playing
     * position as restore data and forces a reload, so the restore path can put the view back
     * there.
     */
    private fun useTextAudioAutoScrollChanged(newValue: Boolean, vm: ReaderViewModel) {
        val oldValue = ReaderSettings.textAudioAutoScroll
        if (newValue == oldValue) return
        ReaderSettings.textAudioAutoScroll = newValue
        vm.isAutoScrollEnabled = newValue

        vm.queueManager.currentState()?.let { state ->
            if (newValue) {
                val verseInfo = CurrentVerseInfo(
                    state.container.sourceObjectType(),
                    ContainerPosition(
                        state.currentTrackIndexForReader(),
                        state.currentVerseIndex()
                    )
                )
                vm.scrollToPosition(verseInfo)
            } else {
                // Marks the reload as a restore case for the screen; restoreReaderPositionIfNeed
                // consumes restorePositionData afterwards.
                vm.translationWasChanged = true
                vm.restorePositionData = state.restorePosition()
                vm.reloadReader(true)
            }
        }
    }

    /**
     * Started on Dispatchers.IO from updateReaderText, so it does not hold up rendering on the
     * single render thread.
     */
    private suspend fun prefetchTranslation(vm: ReaderViewModel, translation: TranslationEntity) {
        vm.usxProvider.prefetchVersion(translation.translationId)
    }

    /**
     * Declared before the init block, so it already exists when init starts listening for track
     * and progress updates.
     */
    internal val renderer = Renderer(bibleParser, this, usxProvider)

    init {
        EventBus.getDefault().register(this)
        readerTitleLiveData.postValue("")
        // Every fetched track-info update asks for a render; isNewReaderItem inside
        // updateReaderText filters out updates for the same container and track.
        bibleTextLiveData.addSource(queueManager.trackInfoState.liveData()) { state ->
            if (state.isFetched && (queueManager.currentState()?.container?.let {
                    isNewReaderItem(
                        it
                    )
                } == true)) {
                // Assigned with value because MediatorLiveData source callbacks run on the main
                // thread. The spinner state is therefore visible before the render job even
                // starts.
                bibleTextLiveData.value = Loading
            }
            if (state.isFetched) {
                updateReaderText()
            }
        }
        // Makes updateProgress receive playback progress until onCleared stops it.
        queueManager.trackHolder.startListenProgress(this)
    }

    /**
     * Declared after the init block, so it is assigned only after init has run.
     */
    var lastScrollPosition: ContainerPosition = ContainerPosition.firtsPosition()

    /**
     * Appends one CompleteLPDayData item for listening-plan audio tracks. This happens only when
     * the plan track and its subscription are found and the subscription is not deleted. Any other
     * type, a missing first track or a missing row returns the list unchanged.
     */
    private fun addCompletedDayIfNeed(
        container: AudioTracksContainer,
        readerContentItems: List<ReaderContent>,
    ): List<ReaderContent> {
        if (container.itemType() == SourceType.ListeningPlanAudioTrack.value) {
            container.audioTracks.firstOrNull()?.let { audioTrack ->
                return appDataBase.listeningPlanTracksDao()
                    .findByIdentifier(container.id)?.let { lptEntity ->
                        appDataBase.listeningPlanSubscriptionsDao()
                            .findByPlanId(lptEntity.listeningPlanId)?.let {
                                // A deleted subscription yields null, which falls through to the
                                // original list without the completed-day item.
                                if (it.deleted) return@let null
                                val completed = appDataBase.completedListeningPlanTracksDao()
                                    .findByTrackId(audioTrack.trackId)
                                // No completion row yet counts as not completed; otherwise the
                                // stored row decides the flag.
                                if (completed == null) {
                                    CompleteLPDayData(false, container, audioTrack)
                                } else {
                                    CompleteLPDayData(
                                        completed.completed(), container, audioTrack
                                    )
                                }
                            }
                    }?.let {
                        // Added as the last item; onCompleteLPDayTap relies on it being last when
                        // it swaps in the toggled state.
                        val res = readerContentItems.toMutableList()
                        res.add(it)
                        res.toList()
                    } ?: readerContentItems
            } ?: return readerContentItems
        }
        return readerContentItems
    }

    /**
     * Renders one scripture chapter and surrounds it with the previous and next navigation items
     * computed in updateReaderText just before this call.
     */
    private suspend fun loadBibleText(
        translation: TranslationEntity,
        chapterWrapper: ScriptureChapterWithBookAndTracks,
    ) {
        val contentItems = renderWithOfflineFallback(translation) { entity ->
            renderer.stringFor(chapterWrapper, entity)
        }

        //Add actions
        val result = if (contentItems.isEmpty()) {
            Error("Text is unavailable at this time.")
        } else {
            val res = contentItems.toMutableList()

            prevContainerAction?.let {
                // The previous action goes to index 0 and the next action goes to the end.
                // Position scans skip these items when counting realIndex.
                res.add(0, NavigationAction(it))
            }
            nextContainerAction?.let {
                res.add(NavigationAction(it))
            }
            Success(res)
        }
        bibleTextLiveData.postValue(result)
    }

    internal val preferedVoiceRepo: PreferedVoiceRepo
        get() = queueManager.settings.preferedVoiceRepo

    /**
     * Renders a whole track container. Unlike loadBibleText it adds no navigation items, only the
     * optional completed-day item.
     */
    private suspend fun loadBibleTextForAudioTrackContainer(
        translation: TranslationEntity,
        container: AudioTracksContainer,
    ) {
        val contentItems = renderWithOfflineFallback(translation) { entity ->
            renderer.stringFor(container, entity)
        }

        val state = if (contentItems.isEmpty()) {
            Error("Text is unavailable at this time.")
        } else {
            val res = addCompletedDayIfNeed(container, contentItems)
            Success(res)
        }

        bibleTextLiveData.postValue(state)
    }

    /**
     * Scans for the verse at containerPosition by collecting verse indexes per track. It locates
     * the verse by the s_id and e_id markers in the paragraph text and returns one entry per
     * paragraph the verse covers. Results are returned only from inside the loop; when the loop
     * ends, the result is an empty list.
     */
    fun getContentPosition(
        containerPosition: ContainerPosition,
        contentItems: List<ReaderContent>,
    ): List<ActiveVerseInfo> {
        var activeVerseInfo: MutableList<ActiveVerseInfo> = mutableListOf()
        var realIndex = 0
        var contentIndex = 0
        var lastTrack = 0
        var allVerses = mutableSetOf<Int>()
        for (readerContent in contentItems) {
            if (readerContent is ReaderParagraph) {
                // The collected verse set starts again at each new track, so verseIndex counts
                // within one track.
                if (lastTrack != readerContent.trackIndex) {
                    allVerses = mutableSetOf()
                    lastTrack = readerContent.trackIndex
                }
                allVerses.addAll(readerContent.verseIndexes)
                // A paragraph qualifies once it belongs to the target track and enough verses have
                // been collected to reach the requested index.
                if (readerContent.trackIndex == containerPosition.trackIndex
                    && containerPosition.verseIndex <= allVerses.size
                ) {
                    val firstVerseIndex = allVerses.firstOrNull() ?: 0
                    val offsetIndex = containerPosition.verseIndex.minOne() - 1
                    // Example: if the collected set starts at 5 and the offset works out to 2, the
                    // verse searched is 7. Its start marker is s_id7, its end marker is e_id7, and
                    // the fallback end is s_id8.
                    val verseIndex = firstVerseIndex + offsetIndex
                    val lastVerse = "s_id${verseIndex + 1}"
                    readerContent.trackIndex
                    val lastVerseCount = allVerses.size
                    val currentMinimalIndex = readerContent.content.indexOf(
                        "s_id$verseIndex", 0
                    )
                    // -1 with earlier entries means the verse continues from a previous paragraph,
                    // so the range starts at the beginning of this one.
                    val start = if (currentMinimalIndex == -1 && activeVerseInfo.isNotEmpty()) {
                        0
                    } else {
                        currentMinimalIndex
                    }
                    val completelyMaxIndex = readerContent.content.indexOf(
                        "e_id$verseIndex", 0
                    )

                    // The end marker is in this paragraph, so the verse is complete and the
                    // collected entries are returned.
                    if (completelyMaxIndex != -1) {
                        activeVerseInfo.add(
                            ActiveVerseInfo(realIndex, contentIndex, start, completelyMaxIndex, readerContent.content.length)
                                .apply { toString() }
                        )
                        activeVerseInfo.size
                        return activeVerseInfo
                    }
                    // Example: if s_id8 is found at 120, the end is 120 minus 5, which is 115, one
                    // marker length before the next verse starts.
                    val end = if (readerContent.content.contains(lastVerse)) {
                        val maxIndex = readerContent.content.indexOf(lastVerse, 0)
                        maxIndex - lastVerse.length
                    } else {
                        // The next item is not a paragraph, so the verse is taken to the end of
                        // this one and the search stops.
                        val nextIndex = contentItems.getOrNull(contentIndex + 1)
                        if (nextIndex !is ReaderParagraph) {
                            activeVerseInfo.add(
                                ActiveVerseInfo(
                                    realIndex, contentIndex, start,
                                    readerContent.content.length, readerContent.content.length
                                ).apply { toString() }
                            )
                            return activeVerseInfo
                        }
                        // The verse goes on past this paragraph. The range runs to its end, and
                        // the loop carries on so the next paragraph adds its own entry.
                        readerContent.content.length
                    }
                    activeVerseInfo.add(
                        ActiveVerseInfo(realIndex, contentIndex, start, end, readerContent.content.length)
                            .apply { toString() }
                    )
                }
            }
            // realIndex skips navigation items while contentIndex counts every item. With a
            // previous-chapter action at 0, the first paragraph gets contentIndex 1 and realIndex
            // 0.
            if (readerContent !is NavigationAction) {
                realIndex += 1
            }
            contentIndex += 1
        }
        return emptyList()
    }

    /**
     * Same marker search as getContentPosition, but the verse number is counted per reference
     * index rather than per track. Each reference change subtracts the previous reference's verse
     * count from the running position.
     */
    fun getContentPositionForNotRegularContainer(
        containerPosition: ContainerPosition,
        contentItems: List<ReaderContent>,
    ): List<ActiveVerseInfo> {
        var activeVerseInfo: MutableList<ActiveVerseInfo> = mutableListOf()
        var realIndex = 0
        var contentIndex = 0
        var lastReferenceIndex = 0
        var allVerses = mutableSetOf<Int>()
        var containerPos: Int = containerPosition.verseIndex
        for (readerContent in contentItems) {
            if (readerContent is ReaderParagraph) {
                if (lastReferenceIndex != readerContent.referenceIndex) {
                    // Example: position 7 with the first reference holding verses 1 to 5 becomes 2
                    // in the next reference.
                    containerPos -= allVerses.size
                    lastReferenceIndex = readerContent.referenceIndex
                    allVerses = mutableSetOf()
                }
                allVerses.addAll(readerContent.verseIndexes)
                // The track must still match, but the verse count here does not start again at
                // each track change.
                if (readerContent.trackIndex == containerPosition.trackIndex && containerPos <= allVerses.size) {
                    val firstVerseIndex = allVerses.firstOrNull() ?: 0
                    val offsetIndex = containerPos.minOne() - 1
                    val versei = firstVerseIndex + offsetIndex
                    val lastVerse = "s_id${versei + 1}"
                    readerContent.trackIndex
                    val lastVerseCount = allVerses.size
                    val currentMinimalIndex =
                        readerContent.content.indexOf(
                            "s_id$versei",
                            0
                        )
                    val start = if (currentMinimalIndex == -1 && activeVerseInfo.isNotEmpty()) {
                        0
                    } else {
                        currentMinimalIndex
                    }
                    val completelyMaxIndex =
                        readerContent.content.indexOf(
                            "e_id$versei",
                            0
                        )

                    if (completelyMaxIndex != -1) {
                        activeVerseInfo.add(
                            ActiveVerseInfo(realIndex, contentIndex, start, completelyMaxIndex, readerContent.content.length)
                                .apply { toString() }
                        )
                        activeVerseInfo.size
                        return activeVerseInfo
                    }
                    val end = if (readerContent.content.contains(lastVerse)) {
                        val maxIndex =
                            readerContent.content.indexOf(
                                lastVerse,
                                0
                            )
                        maxIndex - lastVerse.length
                    } else {
                        val nextIndex = contentItems.getOrNull(contentIndex + 1)
                        if (nextIndex !is ReaderParagraph) {
                            activeVerseInfo.add(
                                ActiveVerseInfo(
                                    realIndex, contentIndex, start,
                                    readerContent.content.length, readerContent.content.length
                                ).apply { toString() }
                            )
                            return activeVerseInfo
                        }
                        readerContent.content.length
                    }
                    activeVerseInfo.add(
                        ActiveVerseInfo(realIndex, contentIndex, start, end, readerContent.content.length)
                            .apply { toString() }
                    )
                }
            }
            if (readerContent !is NavigationAction) {
                realIndex += 1
            }
            contentIndex += 1
        }
        return emptyList()
    }

    /**
     * The variant used for scrolling. Verses are counted per track, and within the target track
     * per reference. It also accepts paragraphs whose markers cover a range of verses instead of a
     * single one.
     */
    fun getContentPositionForPlaylistContainer(
        containerPosition: ContainerPosition,
        contentItems: List<ReaderContent>,
    ): List<ActiveVerseInfo> {
        var activeVerseInfo: MutableList<ActiveVerseInfo> = mutableListOf()
        var realIndex = 0
        var contentIndex = 0
        var lastTrack = 0
        var lastReferenceIndex = 0
        var allVerses = mutableSetOf<Int>()
        var containerPos: Int = containerPosition.verseIndex
        for (readerContent in contentItems) {
            if (readerContent is ReaderParagraph) {
                // Moving to another track clears the collected verses. References are counted only
                // inside the target track.
                if (lastTrack != readerContent.trackIndex) {
                    allVerses = mutableSetOf()
                    lastTrack = readerContent.trackIndex
                }
                if (readerContent.trackIndex == containerPosition.trackIndex) {

                    if (lastReferenceIndex != readerContent.referenceIndex) {
                        // Same subtraction as in getContentPositionForNotRegularContainer, applied
                        // only once the target track is reached.
                        containerPos -= allVerses.size
                        lastReferenceIndex = readerContent.referenceIndex
                        allVerses = mutableSetOf()
                    }
                    allVerses.addAll(readerContent.verseIndexes)

                    if (containerPos <= allVerses.size) {
                        val firstVerseIndex = allVerses.firstOrNull() ?: 0
                        val offsetIndex = containerPos.minOne() - 1
                        val verseIndex = firstVerseIndex + offsetIndex
                        var lastVerse = "s_id${verseIndex + 1}"
                        // A paragraph with several verses uses the verse after its last one as the
                        // fallback end marker. Example: verses 4 to 6 give s_id7.
                        if (readerContent.verseIndexes.size > 1) {
                            lastVerse = "s_id${readerContent.verseIndexes.last() + 1}"
                        }
                        readerContent.trackIndex
                        val lastVerseCount = allVerses.size
                        var currentMinimalIndex =
                            readerContent.content.indexOf(
                                "s_id$verseIndex",
                                0
                            )
                        // If the computed verse has no start marker, the paragraph's first verse
                        // marker is used instead.
                        if (currentMinimalIndex == -1 && readerContent.verseIndexes.size > 1) {
                            currentMinimalIndex =
                                readerContent
                                    .content
                                    .indexOf(
                                        "s_id${readerContent.verseIndexes.first()}",
                                        0
                                    )
                        }
                        val start = if (currentMinimalIndex == -1 && activeVerseInfo.isNotEmpty()) {
                            0
                        } else {
                            currentMinimalIndex
                        }

                        var completelyMaxIndex = readerContent
                            .content
                            .indexOf(
                                "e_id$verseIndex",
                                0
                            )
                        // When the single-verse end marker is missing, combined markers are tried.
                        // For verses 4, 5 and 6 these are e_id4-6 and then e_id4b-6.
                        if (completelyMaxIndex == -1 && readerContent.verseIndexes.size > 1) {
                            completelyMaxIndex = readerContent
                                .content
                                .indexOf(
                                    "e_id${readerContent.verseIndexes.first()}-${readerContent.verseIndexes.last()}",
                                    0
                                )
                            if (completelyMaxIndex == -1) {
                                completelyMaxIndex = readerContent
                                    .content
                                    .indexOf(
                                        "e_id${readerContent.verseIndexes.first()}b-${readerContent.verseIndexes.last()}",
                                        0
                                    )
                            }
                        }

                        if (completelyMaxIndex != -1) {
                            activeVerseInfo.add(
                                ActiveVerseInfo(realIndex, contentIndex, start, completelyMaxIndex, readerContent.content.length)
                                    .apply { toString() }
                            )
                            activeVerseInfo.size
                            return activeVerseInfo
                        }
                        val end = if (readerContent.content.contains(lastVerse)) {
                            val maxIndex =
                                readerContent.content.indexOf(
                                    lastVerse,
                                    0
                                )
                            maxIndex - lastVerse.length
                        } else {
                            val nextIndex = contentItems.getOrNull(contentIndex + 1)
                            if (nextIndex !is ReaderParagraph) {
                                activeVerseInfo.add(
                                    ActiveVerseInfo(
                                        realIndex, contentIndex, start,
                                        readerContent.content.length, readerContent.content.length
                                    ).apply { toString() }
                                )
                                return activeVerseInfo
                            }
                            readerContent.content.length
                        }
                        activeVerseInfo.add(
                            ActiveVerseInfo(realIndex, contentIndex, start, end, readerContent.content.length)
                                .apply { toString() }
                        )
                    }
                }
            }
            if (readerContent !is NavigationAction) {
                realIndex += 1
            }
            contentIndex += 1
        }
        return emptyList()
    }

    /**
     * Waits 300 ms first, so the freshly posted text is in bibleTextLiveData. It then does nothing
     * if auto-scroll is on, because audio drives the position in that mode. The highlight follows
     * 500 ms after the scroll.
     */
    fun scrollToRestorePositionData(restorePositionData: RestorePosition) {
        runAsync {
            delay(300)

            if (isAutoScrollEnabled) return@runAsync

            restorePositionData.toString()

            val state = bibleTextLiveData.value
            if (state !is Success) return@runAsync
            val activeVerseInfo = getContentPositionForRestoreData(restorePositionData, state.contentItems)
            activeVerseInfo.size
            val scrollPosition = activeVerseInfo.firstOrNull() ?: return@runAsync
            scrollPosition.toString()
            scrollToPosition(activeVerseInfo)
            delay(500L)
            highlightPosition.postValue(scrollPosition.paragraphIndex)
        }
    }

    /**
     * Runs on the single render thread. It resolves the translation, updates the title, and
     * returns early if the container and track were already rendered. Otherwise it recomputes
     * navigation actions and renders by container type. Only a forced reload shows Loading or
     * replaces the text with the error state on failure.
     */
    private fun updateReaderText(forceReload: Boolean = true) = viewModelScope.launch(renderWorkDispatcher) {
        val state = queueManager.currentState() ?: return@launch
        val container = state.container
        val translation = translation(state.version)

        // A new translation id clears the last container, so isNewReaderItem reports a new item
        // even for the same track.
        val trackChanged = translation.translationId != lastLoadedTranslationId
        lastLoadedTranslationId = translation.translationId
        if (trackChanged) {
            lastLoadedContainer = null
            lastTrackIndex = 0
        }

        // The prefetch runs once per translation id and is launched separately, so the render does
        // not wait for it.
        if (translation.translationId != lastPrefetchedTranslationId) {
            lastPrefetchedTranslationId = translation.translationId
            viewModelScope.launch(Dispatchers.IO) {
                prefetchTranslation(this@ReaderViewModel, translation)
            }
        }

        val voiceOverLabel = translation.abbreviation
        val partLabel = container.readMetadata(container.currentTrack).title ?: ""
        // The title is posted on every call, before the early return, so it follows track changes
        // even when the text is kept.
        readerTitleLiveData.postValue(partLabel)

        if (!isNewReaderItem(container)) return@launch

        translationAbbrLiveData.postValue(translation.abbreviation)

        // A non-forced reload keeps the old text visible until the new Success arrives.
        if (forceReload) {
            readerLoading.postValue(true)
            bibleTextLiveData.postValue(Loading)
        }
        lastVisiblePosition = 0

        // Recorded before rendering starts, so an overlapping update for the same track is treated
        // as already loaded.
        lastLoadedContainer = container
        lastTrackIndex = container.currentTrackIndex

        // Computed before any loadBibleText call, which reads both fields.
        prevContainerAction = bibleNavigationRepository.previousForContainerFor(
            container,
            lastTrackIndex
        )
        nextContainerAction = bibleNavigationRepository.nextForContainerFor(
            container,
            lastTrackIndex
        )

        val renderEntity = translation
        var rendered = false
        try {
            when (container.itemType()) {
                SourceType.ScriptureBook.value -> {
                    // Chapters are picked by the queue's track index, falling back to the first
                    // chapter when that index is out of range.
                    val index = container.currentTrackIndex
                    val items = appDataBase.scriptureChaptersDao()
                        .scriptureChaptersByBookId(container.id)
                    val current = items.getOrNull(container.currentTrackIndex) ?: items.firstOrNull()
                    current?.let {
                        rendered = true
                        loadBibleText(renderEntity, it)
                    }
                }

                SourceType.ListenThrough.value -> {
                    // The playing audio track is mapped to its chapter through the chapter-tracks
                    // table, and that chapter is rendered.
                    container.currentTrack?.let { track ->
                        val id = track.trackId
                        val index = container.currentTrackIndex

                        appDataBase.scriptureChapterTracksDao().findByAudioTrackId(id)?.let { next ->

                            appDataBase.scriptureChaptersDao()
                                .scriptureChapterByChapterId(next.scriptureChapterId)?.let {
                                    rendered = true
                                    loadBibleText(renderEntity, it)
                                }

                        }
                    }
                }

                SourceType.ScriptureChapter.value -> {
                    appDataBase.scriptureChaptersDao()
                        .scriptureChapterByChapterId(container.id)?.let {
                            rendered = true
                            loadBibleText(renderEntity, it)
                        }
                }

                SourceType.ListeningPlan.value -> {
                    // The plan track matching both the audio track and the plan is turned into its
                    // own container, which is then rendered.
                    container.currentTrack?.let { track ->
                        val id = track.trackId
                        val index = container.currentTrackIndex

                        appDataBase.listeningPlanTracksDao()
                            .findTrackWithPlanByAudioTrackIdAndPlanId(
                                id,
                                container.id
                            )?.asAudioTracksContainer()
                            ?.let {
                                rendered = true
                                loadBibleTextForAudioTrackContainer(renderEntity, it)
                            }
                    }
                }

                SourceType.UserPlaylist.value -> {
                    // Renders only when there is a current track; with none, rendered stays false.
                    container.currentTrack?.let { track ->
                        val id = track.trackId
                        val index = container.currentTrackIndex

                        rendered = true
                        loadBibleTextForAudioTrackContainer(renderEntity, container)
                    }
                }

                else -> {
                    container.itemType()
                    // Any other container type is rendered directly as a track container.
                    rendered = true
                    loadBibleTextForAudioTrackContainer(renderEntity, container)
                }
            }

            // If no branch found anything to render, the empty state is posted, but only on forced
            // reloads.
            if (!rendered) postEmptyIfReloading(forceReload)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the job still cancels it, instead of showing the empty
            // state.
            throw e
        } catch (e: Exception) {
            postEmptyIfReloading(forceReload)
        } finally {
            // readerLoading is set true only after the early returns, and this clears it on every
            // path past that point.
            readerLoading.postValue(false)
        }
    }

    /**
     * A voice-over artist id, when given, first rewrites the stored translation id. The
     * translation is then loaded by the stored id, defaulting to TranslationEntity.NIV() when it
     * is not found.
     */
    private suspend fun translation(vaIdFromTrackChange: Int?): TranslationEntity {
        vaIdFromTrackChange?.let {
            translationsRepository.getTranslationIdByVoiceOverArtistId(it.toString())
                ?.let { translationId ->
                    ReaderSettings.translationId = translationId
                }
        }
        return translationsRepository.getTranslationById(ReaderSettings.translationId)
            ?: TranslationEntity.NIV()
    }

    /**
     * Returns the requested render whenever it has paragraphs, or whenever the device is online.
     * Offline with no paragraphs, it marks the text for reload on reconnect. It then tries the
     * last translation that did render and returns that text only if it has paragraphs.
     */
    private suspend fun renderWithOfflineFallback(
        translation: TranslationEntity,
        render: suspend (TranslationEntity) -> List<ReaderContent>,
    ): List<ReaderContent> {
        val requested = render(translation)
        if (requested.hasScriptureText()) {
            lastRenderedTranslationId = translation.translationId
            reloadTextOnReconnect = false
            return requested
        }
        // Online, an empty render is returned as it is, and the caller shows the error state.
        if (NetworkState.shared().isOnline()) return requested

        reloadTextOnReconnect = true
        val fallbackId = lastRenderedTranslationId
        // No earlier success, or the earlier success was this same translation, leaves nothing to
        // fall back to.
        if (fallbackId == -1L || fallbackId == translation.translationId) return requested
        val fallback = translationsRepository.getTranslationById(fallbackId) ?: return requested
        val fallbackContent = render(fallback)
        if (!fallbackContent.hasScriptureText()) return requested
        translation.abbreviation
        fallback.abbreviation
        lastRenderedTranslationId = fallback.translationId
        // The abbreviation shown switches to the fallback translation, so the label matches the
        // text actually displayed.
        translationAbbrLiveData.postValue(fallback.abbreviation)
        return fallbackContent
    }

    /**
     * Navigation and completed-day items do not count; only ReaderParagraph means real text.
     */
    private fun List<ReaderContent>.hasScriptureText() =
        any { it is ReaderParagraph }

    /**
     * All three conditions must hold: reader mode, auto-scroll enabled, and no recent manual
     * scroll.
     */
    private fun needToAutoScroll(): Boolean =
        isReaderMode && isAutoScrollEnabled && !userScrollInteractionIsActive

    private fun postEmptyIfReloading(reloading: Boolean) {
        if (reloading) {
            bibleTextLiveData.postValue(Error("Text is unavailable at this time."))
        }
    }

    /**
     * Returns false only if the container equals the last loaded one. For listen-through,
     * playlist, plan and book containers, the track index must also match, since each track shows
     * different text.
     */
    private fun isNewReaderItem(container: AudioTracksContainer): Boolean {
        val lastContainer = lastLoadedContainer
        if (lastContainer != null) {
            val newContainer = container
            val result = when (container.itemType()) {
                SourceType.ListenThrough.value,
                SourceType.UserPlaylist.value,
                SourceType.ListeningPlan.value,
                SourceType.ScriptureBook.value -> {
                    newContainer.isEqualTo(lastContainer) && lastTrackIndex == container.currentTrackIndex
                }
                else -> {
                    newContainer.isEqualTo(lastContainer)
                }
            }
            if (result) return false
        }
        return true
    }

    /**
     * Maps the artist id to a translation and applies it unforced, so a change that keeps the same
     * translation does nothing.
     */
    private fun voiceArtistChanged(vaId: String) {
        runAsync { voiceArtistChangedAction(vaId, this) }
    }


    private suspend fun voiceArtistChangedAction(vaId: String, vm: ReaderViewModel) {
        val translationId = vm.translationsRepository.getTranslationIdByVoiceOverArtistId(vaId) ?: return
        vm.translationChanged(translationId, false)
    }

    /**
     * Here the vaId parameter holds a translation id.
     */
    private fun translationChanged(vaId: Long, force: Boolean = true) {
        runAsync { translationChangedAction(vaId, this, force) }
    }

    // The user's choice: the voice follows the translation (updateReaderText takes the translation from the voice).
    fun translationChanged(translation: TranslationEntity) {
        runAsync { translationChanged(translation.translationId, changeVoice = true) }
    }

    /**
     * Stores the new translation id and forces a render. The voiceArtistWasChanged guard makes
     * later calls return early until restorePositionAfterTranslationChangeIfNeed clears it.
     */
    private fun translationChangedAction(
        vaId: Long,
        vm: ReaderViewModel,
        force: Boolean = true,
    ) {
        val oldId = ReaderSettings.translationId
        if (vm.voiceArtistWasChanged || (!force && vaId == oldId)) return
        vm.voiceArtistWasChanged = true
        vm.translationWasChanged = true
        ReaderSettings.translationId = vaId
        updateReaderText(true)
    }

    /**
     * Keeps this model's selection and VersePicker.lastScriptureReference in step.
     */
    private fun setLatestReference(latestReference: ScriptureReference?) {
        VersePicker.lastScriptureReference = latestReference
        this.latestReference = latestReference
    }

    /**
     * Stores the size and emits it through the debounced event; the text is not re-rendered here.
     */
    fun updateFontSize(newValue: Int) {
        val oldValue = ReaderSettings.fontSize
        if (newValue == oldValue) return
        ReaderSettings.fontSize = newValue
        fontSizeDebounce(newValue)
    }

    fun updateReaderFont(newValue: ReaderFont) {
        val oldValue = ReaderSettings.readerFont
        if (newValue == oldValue) return
        ReaderSettings.readerFont = newValue
        readerFontLiveData.postValue(newValue)
        // The font is posted first, and the reload follows without Loading, so the current text
        // stays visible.
        runAsync { reloadReader(false) }
    }

    fun updateLineHeightMode(newValue: LineHeightMode) {
        runAsync { lineHeightModeChanged(newValue, this) }
    }

    fun observeScrollToPosition(): LiveData<List<ActiveVerseInfo>> = scrollToPosition

    fun observeHighlightPosition(): LiveData<Int> = highlightPosition

    fun observeFontSizeChanges(): LiveData<Int> = fontSizeLiveData

    fun observeTranslationAbbreviation(): LiveData<String> =
        translationAbbrLiveData

    fun observeReaderTitle(): LiveData<String> = readerTitleLiveData

    fun observeReaderTheme(): LiveData<ColorScheme> = colorThemeLiveData

    fun observeReaderFont(): LiveData<ReaderFont> = readerFontLiveData

    fun observeReaderText(): LiveData<ReaderViewState> = bibleTextLiveData

    /**
     * Shared by all display-setting changes: clears the renderer cache and reloads without showing
     * Loading.
     */
    fun fontSizeChanged() {
        runAsync { reloadReader(false) }
    }

    /**
     * Makes the next updateReaderText treat the current container as new.
     */
    internal fun resetReaderState() {
        lastLoadedContainer = null
        lastTrackIndex = 0
    }

    /**
     * The order matters: the cache is cleared and the state reset before updateReaderText runs,
     * otherwise it would skip the render or reuse cached output.
     */
    internal fun reloadReader(forceReload: Boolean = true) {
        renderer.clearRenderCache()
        resetReaderState()
        updateReaderText(forceReload)
    }

    /**
     * The theme is stored before the reload, so the render uses the new theme mode.
     */
    fun themeModeChanged(newMode: ColorSchemeMode) {
        ReaderSettings.themeMode = newMode
        runAsync {
            reloadReader(false)
            colorThemeLiveData.postValue(newMode.getColorTheme())

        }
    }

    fun updateHideVerseNumbers(newValue: Boolean) {
        runAsync { hideVerseNumbersChanged(newValue, this) }
    }


    fun updateUseTextAudioAutoScroll(newValue: Boolean) {
        runAsync { useTextAudioAutoScrollChanged(newValue, this) }
    }


    fun updateUseRedLetters(newValue: Boolean) {
        runAsync { useRedLettersChanged(newValue, this) }
    }

    fun updateHideChapterHeadings(newValue: Boolean) {
        runAsync { hideChapterHeadingsChanged(newValue, this) }
    }

    private fun stopUserScrollMode() {
        userScrollInteractionIsActive = false
        cancelUserInteractionModeJob = null
    }

    /**
     * Each call restarts a 5 second window; auto-scroll resumes 5 seconds after the last call.
     */
    fun startUserScrollMode() {
        userScrollInteractionIsActive = true
        cancelUserInteractionModeJob?.cancel()
        cancelUserInteractionModeJob = viewModelScope.launch {
            delay(5000)
            stopUserScrollMode()
        }
    }

    @Subscribe
    fun onEvent(event: VoiceArtistChanged) {
        voiceArtistChanged(event.vaId)
    }

    @Subscribe
    fun onEvent(event: NetworkChangedEvent) {
        // Reloads only if an offline render asked for it and the device is now online.
        if (!reloadTextOnReconnect || NetworkState.shared().isOffline()) return
        reloadTextOnReconnect = false
        // Cleared so the next render prefetches the translation again now that the network is
        // back.
        lastPrefetchedTranslationId = -1L
        reloadReader(false)
    }

    /**
     * Tapping the already selected reference clears the selection. Otherwise the tap is combined
     * with the current selection through toggling, or becomes the selection if nothing is
     * selected.
     */
    override fun onReferenceClick(reference: ScriptureReference) {
        val selected = latestReference
        if (selected?.asString == reference.asString) {
            setLatestReference(null)
            referenceCLickAction.postValue(null)
            return
        }
        val new = latestReference?.toggling(reference) ?: reference
        setLatestReference(new)
        referenceCLickAction.postValue(new)
    }

    /**
     * Clears the scroll target and highlight 3.5 seconds later, but only when audio is not driving
     * the position.
     */
    fun resetHighlightPosition() {
        runAsyncVS {
            if (isAutoScrollEnabled) {
                return@runAsyncVS
            }
            delay(3500)
            scrollToPosition.postValue(emptyList())
            highlightPosition.postValue(null)
        }
    }

    /**
     * Undoes the EventBus registration and progress listening from init.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        queueManager.trackHolder.stopListenProgress(this)
    }

    /**
     * Next and previous are played through the player control; opening another container is left
     * to the screen via openNewContainerAction.
     */
    fun onBibleNavigationClick(action: BibleNavigationAction) {
        when (action) {
            is NextTrack -> {
                queueManager.playerControl.next()
            }

            is PrevTrack -> {
                queueManager.playerControl.previous()
            }

            is OpenNewContainer -> {
                openNewContainerAction.postValue(action.container)
            }

            else -> {}
        }
    }

    /**
     * Checked before launching, then checked again inside progressChanged once the async work
     * runs.
     */
    override fun updateProgress(state: ProgressState) {
        if (needToAutoScroll()) {
            runAsync { progressChanged(state, this) }
        }
    }

    /**
     * Posts null so observers drop the selection UI.
     */
    fun clearSelectedReference() {
        setLatestReference(null)
        referenceCLickAction.postValue(null)
    }

    /**
     * Switches to read-along mode, seeks to the selection's first reference, then clears the
     * selection.
     */
    fun onReadAlongScriptureClick() {
        val reference = latestReference ?: return
        queueManager.playerModeRepo.updatePlayerMode(PlayMode(true))
        queueManager.seekToReference(reference.first ?: return)
        clearSelectedReference()
    }

    /**
     * Seeks first, then switches to listen mode and clears the selection. Nothing happens without
     * a selection.
     */
    fun onListenScriptureClick() {
        val reference = latestReference ?: return
        queueManager.seekToReference(reference.first ?: return)
        queueManager.playerModeRepo.updatePlayerMode(PlayMode(false))
        clearSelectedReference()
    }

    /**
     * Queues and plays the referenced chapter of the referenced book.
     */
    fun onSeeAllChapterClick(reference: ScriptureReference) {
        runAsync {
            val bookId = reference.book.bookId
            val chapterId = reference.chapter
            val chapters =
                appDataBase.scriptureChaptersDao().scriptureChaptersByBookId(bookId)
            // Chapters are 1-based here: chapter 3 reads list index 2, and an out-of-range chapter
            // falls back to the first one.
            val chapter = chapters.getOrNull(chapterId - 1) ?: chapters.firstOrNull()
            chapter?.asAudioTracksContainer()?.let {
                queueManager.audioQueueRepo.addAndPlay(it, false)
            }
        }
    }


    /**
     * With auto-scroll on, the pending restore is dropped, because playback decides the position.
     */
    fun restoreReaderPositionIfNeed() {
        if (isAutoScrollEnabled) {
            translationWasChanged = false
            restorePositionData = null
            return
        }
        // The pending data is cleared before the scroll starts, so a second call does not restore
        // again.
        restorePositionData?.copy()?.let {
            it.toString()
            translationWasChanged = false
            restorePositionData = null
            scrollToRestorePositionData(it)
        }
    }

    /**
     * Finds the paragraph in the saved track and reference that lists the saved verse. It then
     * locates that verse's markers with the same rules as the other scans, returning an empty list
     * if no paragraph matches.
     */
    fun getContentPositionForRestoreData(
        restorePositionData: RestorePosition,
        contentItems: List<ReaderContent>,
    ): List<ActiveVerseInfo> {
        var activeVerseInfo: MutableList<ActiveVerseInfo> = mutableListOf()
        var realIndex = 0
        var contentIndex = 0
        var allVerses = mutableSetOf<Int>()
        var versei: Int = restorePositionData.verseToScroll

        for (readerContent in contentItems) {
            if (readerContent is ReaderParagraph) {
                if (readerContent.trackIndex == restorePositionData.trackIndex
                    && readerContent.referenceIndex == restorePositionData.referenceIndex
                    && readerContent.verseIndexes.contains(restorePositionData.verseToScroll)
                ) {
                    // The verse number is fixed from the saved data. Example: verse 12 looks for
                    // s_id12 and e_id12, with s_id13 as the fallback end.
                    val lastVerse = "s_id${versei + 1}"
                    readerContent.trackIndex
                    val lastVerseCount = allVerses.size
                    var currentMinimalIndex =
                        readerContent.content.indexOf(
                            "s_id$versei",
                            0
                        )
                    val start = if (currentMinimalIndex == -1 && activeVerseInfo.isNotEmpty()) {
                        0
                    } else {
                        currentMinimalIndex
                    }
                    val completelyMaxIndex = readerContent.content.indexOf(
                        "e_id$versei",
                        0
                    )

                    if (completelyMaxIndex != -1) {
                        activeVerseInfo.add(
                            ActiveVerseInfo(realIndex, contentIndex, start, completelyMaxIndex, readerContent.content.length)
                                .apply { toString() }
                        )
                        activeVerseInfo.size
                        return activeVerseInfo
                    }
                    val end = if (readerContent.content.contains(lastVerse)) {
                        val maxIndex =
                            readerContent.content.indexOf(
                                lastVerse,
                                0
                            )
                        maxIndex - lastVerse.length
                    } else {
                        val nextIndex = contentItems.getOrNull(contentIndex + 1)
                        if (nextIndex !is ReaderParagraph) {
                            activeVerseInfo.add(
                                ActiveVerseInfo(
                                    realIndex, contentIndex, start,
                                    readerContent.content.length, readerContent.content.length
                                ).apply { toString() }
                            )
                            return activeVerseInfo
                        }
                        readerContent.content.length
                    }
                    activeVerseInfo.add(
                        ActiveVerseInfo(realIndex, contentIndex, start, end, readerContent.content.length)
                            .apply { toString() }
                    )
                }
            }
            if (readerContent !is NavigationAction) {
                realIndex += 1
            }
            contentIndex += 1
        }
        return emptyList()
    }

    /**
     * Runs once after a translation change started by a voice change: it clears the guard and
     * scrolls to the verse now playing.
     */
    fun restorePositionAfterTranslationChangeIfNeed() {
        if (voiceArtistWasChanged) {
            voiceArtistWasChanged = false
            queueManager.currentState()?.let { state ->
                val verseInfo = CurrentVerseInfo(
                    state.container.sourceObjectType(),
                    ContainerPosition(
                        state.currentTrackIndexForReader(),
                        state.currentVerseIndex()
                    )
                )
                scrollToPosition(verseInfo)
            }
        }
    }

    /**
     * Scrolls using the playlist-style scan, whatever the container type.
     */
    fun scrollToPosition(info: CurrentVerseInfo) {
        runAsync { scrollToPositionOnPlaylistContainer(info.containerPosition) }
    }

    /**
     * Posts the target list and raises hasHighlightedPosition for about one second.
     */
    private fun scrollToPosition(activeVerseInfo: List<ActiveVerseInfo>) {
        hasHighlightedPosition = true
        scrollToPosition.postValue(activeVerseInfo)
        runAsyncVS {
            delay(1000)
            hasHighlightedPosition = false
        }
    }

    /**
     * Works only on a Success state and returns quietly when no paragraph matches the position.
     * The highlight is posted 500 ms after the scroll.
     */
    suspend fun scrollToPositionOnPlaylistContainer(containerPosition: ContainerPosition) {
        containerPosition.trackIndex
        containerPosition.verseIndex

        var state = bibleTextLiveData.value
        if (state !is Success) return

        val contentItems = state.contentItems

        var activeVerseInfoList = getContentPositionForPlaylistContainer(containerPosition, contentItems)
        val calculatedScrollPosition = activeVerseInfoList.firstOrNull() ?: return
        // Position (0, 0) forces a scroll to the very top instead of the matched paragraph.
        if (containerPosition.trackIndex == 0 && containerPosition.verseIndex == 0) {
            calculatedScrollPosition.scrollIndex = 0
        }

        scrollToPosition(activeVerseInfoList)
        delay(500L)
        highlightPosition.postValue(calculatedScrollPosition.paragraphIndex)
    }

    /**
     * Toggles completion of the plan day, saves it, rebuilds the completed-day item with the new
     * flag, reposts the content and asks for a server sync.
     */
    fun onCompleteLPDayTap(data: CompleteLPDayData) {
        runAsync {
            val completed =
                appDataBase
                    .completedListeningPlanTracksDao()
                    .findByTrackId(data.audioTrack.trackId)
            // The first tap creates a completion row with new timestamps.
            val completedLpEntity = if (completed == null) {
                CompletedListeningPlanTrackEntity(
                    UUID.randomUUID().toString(),
                    data.audioTrack.trackId,
                    Date(),
                    Date()
                )
            } else {
                completed.let {
                    // A row with no completion date is revived and completed. A completed row has
                    // its date cleared and is marked deleted.
                    if (it.completedAt == null) {
                        it.deletedAt = null
                        it.completedAt = Date()
                        it.markAsUpdated()
                    } else {
                        it.completedAt = null
                        it.markAsUpdated()
                        it.markAsDeleted()
                    }
                    it
                }
            }
            appDataBase.completedListeningPlanTracksDao()
                .insert(completedLpEntity)
            val oldState = bibleTextLiveData.value
            val oldItems = if (oldState is Success) {
                oldState.contentItems
            } else {
                listOf()
            }
            // Only a trailing CompleteLPDayData is replaced. If the current state is not Success,
            // the posted list starts empty.
            val itemsWithUpdated = oldItems.toMutableList()
            (itemsWithUpdated.lastOrNull() as? CompleteLPDayData)?.let {
                val newCP = CompleteLPDayData(
                    completedLpEntity.completed(),
                    it.container,
                    it.audioTrack
                )
                itemsWithUpdated.removeLastOrNull()
                itemsWithUpdated.add(newCP)
            }
            bibleTextLiveData.postValue(Success(itemsWithUpdated))
            syncWithServerIfNeed("toggleCompleted")
        }
    }

    /**
     * Clears the reference selection when the view stops.
     */
    fun onViewStop() {
        clearSelectedReference()
    }
}
