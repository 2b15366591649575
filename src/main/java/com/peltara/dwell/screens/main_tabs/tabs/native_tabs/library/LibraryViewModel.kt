/*
 * Builds the Bible library screen's list for a view model: in regular search mode an optional
 * promo or unlock banner and a Bible header, followed by the scripture books of the selected
 * section. loadData caches the three mapped book lists after the first load and queries them again
 * only when a needed list is empty, which the ScriptureBooksSynced handler forces by clearing
 * them. A mediator live data watches listen-through recents and the current user. A recent patches
 * the header's progress in place, and a change to the user's apocrypha flag rebuilds the list.
 * Playback requests leave through the event sender as PlayableItem posts.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.data.contentfull.models.PromoBanner
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.RecentListenToEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookWithChapters
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterWithTrack
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.impl.library.Bible
import com.peltara.dwell.data.repository.scripture_books.ScriptureBooksRepository
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.events.ScriptureBooksSynced
import com.peltara.dwell.managers.banner.PayWallPlacementManager
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.ArtworkUriProvider
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.ContentViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.unlock_banner_layout.UnlockBannerData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.BibleHeaderDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.ListenThroughProgress
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.ScriptureBookDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode
import com.peltara.dwell.utils.IResourceProvider
import com.peltara.dwell.utils.PLURAL
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.runAsync

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.math.ceil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The executor defaults to a single-thread executor and runs the database work behind
 * playListenThrough and updateRecentsProgress, so with the default those tasks run one after
 * another.
 */
class LibraryViewModel(
    mode: SearchMode,
    private val bible: Bible,
    private val dwellDataBase: DwellDataBase,
    private val scriptureBooksRepository: ScriptureBooksRepository,
    private val resourceProvider: IResourceProvider,
    private val eventSender: IEventSender,
    val popUpManager: PopupMessageManager,
    val payWallPlacementManager: PayWallPlacementManager,
    private val executor: Executor = Executors.newSingleThreadExecutor()
) : ContentViewModel() {
    /**
     * Number of tracks in the Bible listen-through, used as the progress denominator; it stays 0
     * until loadListenThroughCounts runs inside a full load.
     */
    private var bibleTotal = 0
    /**
     * Null means the user's preference has not been read yet; loadData and the user observer fill
     * it, and the observer compares against it to skip emissions that change nothing.
     */
    var showApocrypha: Boolean? = null

    private val scriptureBookLiveData = MediatorLiveData<List<Any>>()

    private val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Chooses which cached list loadData appends after the header; the three show methods change
     * it and then reload.
     */
    private var scriptureBookSection: ScriptureBookSection = ScriptureBookSection.NEW_TESTAMENT

    /**
     * One-shot updates that let the UI redraw just the header row instead of the whole list.
     */
    private val listenThroughProgressState = SingleLiveEvent<ListenThroughProgress>()

    private val isRegularMode = mode == SearchMode.REGULAR

    /**
     * Cached mapped books; an empty list is what makes loadData query the repository again.
     */
    private var newTestaments: List<ScriptureBookDataModel> = listOf()
    private var oldTestaments: List<ScriptureBookDataModel> = listOf()
    private var apocrypha: List<ScriptureBookDataModel> = listOf()

    init {
        // Loading is flagged before the first load starts; loadData clears it once its list is
        // posted.
        loadingLiveData.postValue(true)
        loadData()

        val recentLiveData = dwellDataBase
            .recentListenTosDao()
            .recentsLiveDataForType(SourceType.ListenThrough.value)

        // Each recent listen-through is passed on; as MediatorLiveData, this only delivers while
        // the list has an active observer, and updateRecentsProgress drops items that are not the
        // Bible or arrive before a header is posted.
        scriptureBookLiveData.addSource(recentLiveData) { recents ->
            recents.forEach { updateRecentsProgress(it) }
        }

        val liveData = dwellDataBase.dwellUsersDao().userLiveData()
        // The list is rebuilt only when the user's apocrypha flag differs from the cached one; the
        // first emission differs from the null start value unless loadData has already read the
        // flag.
        scriptureBookLiveData.addSource(liveData) { user ->
            if (user != null && user.showApocrypha != showApocrypha) {
                showApocrypha = user.showApocrypha
                // If apocrypha is switched off while that section is shown, the view falls back to
                // the New Testament so a hidden section is never posted.
                if (!user.showApocrypha && scriptureBookSection == ScriptureBookSection.APOCRYPHA) {
                    scriptureBookSection = ScriptureBookSection.NEW_TESTAMENT
                }
                loadData()
            }
        }

        // Registration lets onEvent receive ScriptureBooksSynced; onCleared undoes it.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs blocking DAO queries and is called only from loadData's async block.
     */
    private fun bibleHeaderDataModel(): BibleHeaderDataModel {
        var title = ""
        var hasProgress = false
        val recent_lt = dwellDataBase.recentListenTosDao().findByIdentifier(
            SourceType.ListenThrough.value,
            Bible.bibleId().toLong()
        )
        // The stored track position also serves as an index into the listen-through's track
        // groups; the subtitle is the first track title at that index, any miss gives "", and a
        // null or negative position leaves the header not started.
        val progress = recent_lt?.itemTrackPosition
        if (recent_lt != null && progress != null && progress >= 0) {
            title = dwellDataBase
                .listenThroughsDao()
                .findTracks(Bible.bibleId().toLong())
                .getOrNull(progress)?.tracks?.firstOrNull()?.title ?: ""
            hasProgress = true
        }
        var duration = 0f
        var color = ""
        // A missing listen-through row leaves duration 0 and an empty color.
        dwellDataBase.listenThroughsDao().findByIdentifier(Bible.bibleId().toLong())?.let { lt ->
            duration = lt.duration ?: 0f
            color = lt.primaryColor ?: ""
        }

        return BibleHeaderDataModel(
            scriptureBookSection = scriptureBookSection,
            bibleProgress = bibleProgress(),
            bibleSubTitle = title,
            bibleDuration = prettyDuration(duration),
            artworkUrl = ArtworkUriProvider.getUrl(
                SourceType.ListenThrough.value,
                Bible.bibleId().toLong(),
                ArtworkSize.TILE,
            ),
            artworkPrimaryColor = color,
            hasStartedListening = hasProgress,
            showApocryphaSection = showApocrypha ?: false,
        )
    }

    private fun bibleProgress() = progressFor(Bible.bibleId(), bibleTotal)

    /**
     * Old and New Testament chapters come straight from scriptureChapterForBook, while apocrypha
     * chapters come from scriptureChaptersByBookId and are rewrapped from their chapter and
     * tracks; every book issues its own chapter query.
     */
    private suspend fun loadBooks() {
        oldTestaments = map(
            scriptureBooksRepository.oldTestamentBooks().map { book ->
                ScriptureBookWithChapters(
                    book,
                    dwellDataBase.scriptureChaptersDao().scriptureChapterForBook(
                        book.bookId
                    )
                )
            })

        newTestaments = map(
            scriptureBooksRepository.newTestamentBooks().map { book ->
                ScriptureBookWithChapters(
                    book,
                    dwellDataBase.scriptureChaptersDao().scriptureChapterForBook(
                        book.bookId
                    )
                )
            })

        apocrypha = map(
            scriptureBooksRepository.apocryphaBooks().map { book ->
                ScriptureBookWithChapters(
                    book,
                    dwellDataBase.scriptureChaptersDao().scriptureChaptersByBookId(book.bookId).map {
                        ScriptureChapterWithTrack(
                            it.chapter,
                            it.tracks,
                        )
                    },
                )
            })
    }

    private fun loadData() {
        runAsyncWithLoading {
            // An empty apocrypha list forces a reload only when the user shows apocrypha, yet
            // loadBooks refills all three lists whenever it runs, and the track count is refreshed
            // with them.
            if (newTestaments.isEmpty() || oldTestaments.isEmpty() || (showApocrypha == true && apocrypha.isEmpty())) {
                loadBooks()
                loadListenThroughCounts()
            }

            // Read once from the current user, with false when there is none; afterwards only the
            // user observer changes it.
            if (showApocrypha == null) {
                showApocrypha = dwellDataBase.dwellUsersDao().currentUser()?.showApocrypha ?: false
            }

            // Regular mode posts banner (non-subscribers only), header, then books; other modes
            // post books only, so updateRecentsProgress looks the header up by type rather than by
            // position.
            val values: MutableList<Any> = mutableListOf()
            if (isRegularMode) {
                if (!UserState.hasSubscription()) {
                    // The placement manager's banner is used when its data is a PromoBanner;
                    // otherwise the Bible page unlock banner is shown.
                    values.add(promoBannerSection()?.data as? PromoBanner ?: UnlockBannerData.biblePageBanner())
                }
                values.add(bibleHeaderDataModel())
            }

            val books = when (scriptureBookSection) {
                ScriptureBookSection.APOCRYPHA -> apocrypha
                ScriptureBookSection.NEW_TESTAMENT -> newTestaments
                ScriptureBookSection.OLD_TESTAMENT -> oldTestaments
            }
            values.addAll(books)
            scriptureBookLiveData.postValue(values)

            loadingLiveData.postValue(false)
        }
    }

    /**
     * A null count becomes 0.
     */
    private fun loadListenThroughCounts() {
        bibleTotal = dwellDataBase.listenThroghTracksDao()
            .countForListenThrought(Bible.bibleId().toLong()) ?: 0
    }

    private fun map(books: List<ScriptureBookWithChapters>): List<ScriptureBookDataModel> {
        return books.map {
            // Duration is computed once and feeds both the raw and the formatted field.
            val duration = it.duration()
            ScriptureBookDataModel(
                uid = it.bookId().toInt(),
                containerId = it.bookId().toInt(),
                name = it.book.name,
                artworkUrl = ArtworkUriProvider.getUrl(
                    SourceType.ScriptureBook.value,
                    it.bookId(),
                    ArtworkSize.TILE,
                ),
                chaptersText = resourceProvider.plural(it.chapters.size, PLURAL.CHAPTERS),
                duration = duration,
                prettyDuration = prettyDuration(duration),
                availableForSamplePlanUsers = it.book.availableForSamplePlanUsers ?: false,
            )
        }
    }

    private fun playListenThrough(id: Int) {
        // The resume lookup hits the database, so it runs on the executor; playback resumes at the
        // stored track and verse, or at ContainerPosition.firtsPosition() when nothing is stored.
        executor.execute {
            eventSender.post(
                PlayableItem(
                    SourceType.ListenThrough.value,
                    id.toLong(),
                    false,
                    resumeAtFor(id) ?: ContainerPosition.firtsPosition(),
                    true,
                )
            )
        }
    }

    private fun progressFor(id: Int, total: Int): Int {
        // No recent entry for the id gives 0 percent.
        dwellDataBase.recentListenTosDao().findByIdentifier(SourceType.ListenThrough.value, id.toLong())?.let {
            return progressFor(it, total)
        }
        return 0
    }

    // Percentage of the listen-through tracks reached, rounded up.
    private fun progressFor(item: RecentListenToEntity, total: Int): Int {
        // A null position counts as 0. Example: position 12 with a total of 250 gives ceil(1200 /
        // 250) = ceil(4.8) = 5.
        return ceil((item.itemTrackPosition ?: 0) * 100.0 / total).toInt()
    }

    private suspend fun promoBannerSection() = payWallPlacementManager.getPromoBannerSection()

    /**
     * A stored track with no verse resumes at verse 0; with no stored track the result is null and
     * playListenThrough falls back to the first position.
     */
    private fun resumeAtFor(containerId: Int): ContainerPosition? {
        return dwellDataBase.recentListenTosDao().findByIdentifier(SourceType.ListenThrough.value, containerId.toLong())
            ?.let { recent ->
                recent.itemTrackPosition?.let { trackPos ->
                    val versePos = recent.itemVersePosition ?: 0
                    ContainerPosition(trackPos, versePos)
                }
            }
    }

    /**
     * skipPayWall defaults to false, which longPressSelectOnBook relies on.
     */
    private fun sendPlayableEventForBook(book: ScriptureBookDataModel, skipPayWall: Boolean = false) {
        eventSender.post(PlayableItem(
                SourceType.ScriptureBook.value,
                book.containerId.toLong(),
                book.availableForSamplePlanUsers,
                ContainerPosition.firtsPosition(),
                skipPayWall))
    }

    private fun updateRecentsProgress(item: RecentListenToEntity) {
        // The call does nothing unless a list has been posted, it holds a header (regular mode
        // only) and the item is the Bible.
        val values = scriptureBookLiveData.value ?: return
        val bibleIndex = values.indexOfFirst { it is BibleHeaderDataModel }
        if (bibleIndex < 0) return
        val bibleHeader = values[bibleIndex] as? BibleHeaderDataModel ?: return
        if (item.itemID.toInt() != Bible.bibleId()) return
        // Progress and hasProgress are taken on the calling thread; only the title lookup runs on
        // the executor.
        val progress = progressFor(item, bibleTotal)
        val trackPos = item.itemTrackPosition
        val hasProgress = trackPos != null && trackPos >= 0
        executor.execute {
            val title = if (hasProgress && trackPos != null) {
                dwellDataBase
                    .listenThroughsDao()
                    .findTracks(Bible.bibleId().toLong())
                    .getOrNull(trackPos)?.tracks?.firstOrNull()?.title ?: ""
            } else {
                ""
            }
            // The header is replaced in place in the list held by the live data.
            (values as MutableList<Any>)[bibleIndex] = bibleHeader.copy(
                bibleProgress = progress,
                bibleSubTitle = title,
                hasStartedListening = hasProgress,
            )
            // The index tells the observer which row to redraw.
            listenThroughProgressState.postValue(
                ListenThroughProgress.BibleProgress(bibleIndex, progress)
            )
        }
    }

    /**
     * The cast exposes only the read-only LiveData type.
     */
    fun listenThroughProgress() = listenThroughProgressState as LiveData<ListenThroughProgress>

    fun longPressSelect(item: AppPageSectionItemEntity) {
        eventSender.post(PlayableItem(item, false))
    }

    fun longPressSelectOnBook(item: ScriptureBookDataModel) {
        sendPlayableEventForBook(item)
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(evt: ScriptureBooksSynced) {
        // The cached lists are emptied so loadData fetches the synced books and counts again;
        // loadData already starts its own async work, so the call only moves off the
        // event-posting thread.
        runAsync {
            newTestaments = listOf()
            oldTestaments = listOf()
            apocrypha = listOf()
            loadData()
        }
    }

    fun playBible() {
        playListenThrough(bible.bibleId())
    }

    fun scriptureBooks(): LiveData<List<Any>> = scriptureBookLiveData

    fun showApocrypha() {
        // Switching sections reuses the cached lists, so loadData only rebuilds the visible list
        // unless a cache is empty.
        scriptureBookSection = ScriptureBookSection.APOCRYPHA
        loadData()
    }

    fun showNewTestament() {
        scriptureBookSection = ScriptureBookSection.NEW_TESTAMENT
        loadData()
    }

    fun showOldTestament() {
        scriptureBookSection = ScriptureBookSection.OLD_TESTAMENT
        loadData()
    }

    override fun userSubscriptionStateChanged(subscribed: Boolean) {
        // The flag itself is not read; loadData checks UserState.hasSubscription() to add or drop
        // the banner.
        loadData()
    }
}
