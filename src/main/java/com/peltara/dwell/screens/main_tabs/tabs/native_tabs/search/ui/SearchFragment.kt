/*
 * Hosts the search screen as a Compose view and turns what its SearchViewModel emits into
 * navigation, playback or add-to-playlist actions. The search mode is read from the fragment
 * arguments in onCreate. It is then passed both to the lazily created view model and to every
 * detail fragment pushed from here, so those screens know whether they are in add-track mode. The
 * view model reports back through three LiveData streams observed in onCreateView. Search events
 * are dispatched by event type and then by item type. Some items push a detail fragment, tracks
 * are posted as PlayableItem, and experiences or biblical figures are fetched first and arrive
 * later as a container.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.events.AddTrackToPlayListEvent
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.isSimpleTrack
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.announcements.AnnouncementsComposeFragment
import com.peltara.dwell.screens.audiobook.AudioBookDetailsFragment
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesDetailsFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.LibraryFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ScriptureBookFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.ListeningPlanDetailsFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.PlayListFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.SearchItemType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.data.model.toApiValue
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.domain.model.SearchOpenableItem
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model.SearchEventType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.model.SearchScreenEvent
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.presentation.viewmodel.SearchViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.view.SearchScreenView
import com.peltara.dwell.utils.ext.showToast
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchFragment : ObservableFragment() {

    /**
     * Created lazily on first access with searchMode as its parameter, so searchMode has to be set
     * in onCreate before observeViewModel first touches it in onCreateView.
     */
    private val viewModel: SearchViewModel by viewModel { parametersOf(searchMode) }
    /**
     * Both activity view models are scoped to the hosting activity, so their state is shared with
     * the other fragments of that activity.
     */
    private val tabsViewModel: TabsViewModel by activityViewModel()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()
    private val eventSender: IEventSender by inject()

    companion object {
        private const val ARG_SEARCH_MODE = "search_mode"

        // The mode goes into the arguments bundle rather than a field, so onCreate can read it
        // back after the fragment is recreated.
        fun newInstance(mode: SearchMode = SearchMode.REGULAR): SearchFragment {
            val fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_SEARCH_MODE, mode)
            fragment.arguments = bundle
            return fragment
        }

        // Replaces the whole activity content area and adds the transaction to the back stack, so
        // back returns to the screen underneath.
        fun show(manager: FragmentManager, mode: SearchMode = SearchMode.REGULAR) {
            val fragment = newInstance(mode)
            manager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * event.data is untyped, so each branch casts it with as? and a payload of the wrong type is
     * silently ignored.
     */
    private fun handleSearchEvent(event: SearchScreenEvent) {
        when (event.type) {
            SearchEventType.SHOW_TOAST -> {
                val message = event.data as? String
                message?.let { context?.showToast(it) }
            }

            SearchEventType.NAVIGATE_TO_ITEM -> {
                val item = event.data as? SearchOpenableItem
                item?.let {
                    // A plain tap passes false as the context-menu flag.
                    handleItemNavigation(it, false)
                }
            }

            SearchEventType.CONTEXT_MENU_ITEM -> {
                val item = event.data as? SearchOpenableItem
                item?.let {
                    // The same navigation runs with the flag set to true, so items are opened for
                    // their additional actions instead of directly.
                    handleItemNavigation(it, true)
                }
            }

            SearchEventType.CLOSE_SCREEN -> {
                closeFragment()
            }

            SearchEventType.SHOW_PURCHASE_SCREEN -> {
                mainActivityViewModel.showPurchasesScreen()
            }

            // In add-track mode the item goes through the unlock and track-or-container check
            // instead of normal navigation.
            SearchEventType.ADD_TRACK_TO_PLAYLIST -> {
                val searchItem  = event.data as? SearchOpenableItem
                searchItem?.let { sendAddTrackEvent(it) }
            }
        }
    }

    /**
     * The flag is inverted when passed on: a tap yields PlayableItem(entity, true), while a
     * context-menu open yields false.
     */
    private fun createPlayableItem(
        item : SearchOpenableItem,
        isContextMenu: Boolean
    ) : PlayableItem {
        val appPageSectionItem = createAppPageSectionItem(item)
        return PlayableItem(appPageSectionItem, !isContextMenu)
    }

    private fun handleItemNavigation(item: SearchOpenableItem, isContextMenu: Boolean) {
        when (item.itemType) {
            // Resolved asynchronously: the view model fetches the container, and the result comes
            // back through audioContainerFetched.
            SearchItemType.EXPERIENCE -> {
                viewModel.fetchExperienseContainer(item.itemId, isContextMenu)
            }
            SearchItemType.SERIES -> {
                val fragment = SeriesDetailsFragment()
                fragment.searchMode = searchMode
                fragment.containerId = "${item.itemId}"
                push(fragment)
            }
            SearchItemType.AUDIO_TRACK -> {
                val playableItem = createPlayableItem(item, isContextMenu)
                // The context is set before posting so that whoever receives the item treats it as
                // an add-to-playlist choice instead of playback.
                if(searchMode == SearchMode.ADD_TRACK){
                    playableItem.context = AdditionalActionContext.ADD_TRACK_TO_PLAYLIST
                }
                eventSender.post(playableItem)
            }
            SearchItemType.AUDIOBOOK -> {
                val fragment = AudioBookDetailsFragment()
                fragment.searchMode = searchMode
                fragment.bookId = item.itemId
                push(fragment)
            }
            SearchItemType.SCRIPTURE_BOOK -> {
                val fragment = ScriptureBookFragment()
                fragment.searchMode = searchMode
                fragment.bookId = item.itemId.toInt()
                push(fragment)
            }
            SearchItemType.BIBLICAL_FIGURE -> {
                viewModel.fetchBiblicalFigureContainer(item.itemId, isContextMenu)
            }
            SearchItemType.LISTENING_PLAN -> {
                val containerId = item.itemId
                val fragment = ListeningPlanDetailsFragment()
                fragment.searchMode = searchMode
                fragment.containerId = containerId.toString()
                push(fragment)
            }
            SearchItemType.PLAYLIST -> {
                val fragment = PlayListFragment()
                fragment.searchMode = searchMode
                fragment.containerId = item.itemId.toString()
                push(fragment)
            }
        }
    }

    /**
     * Maps a search result into the page-section entity type so it can be wrapped in PlayableItem
     * and checked by UserState. itemType goes through toApiValue, and openContainer compares that
     * value against the SourceType values.
     */
    private fun createAppPageSectionItem(item:SearchOpenableItem): AppPageSectionItemEntity =
        AppPageSectionItemEntity(
            sourceObjectType = item.itemType.toApiValue(),
            sourceObjectId = item.itemId,
            title = item.title,
            subTitle = item.subtitle,
            subSubTitle = item.subSubtitle,
            availableForSamplePlanUsers = item.availableForSamplePlanUsers
        )

    /**
     * Observers are bound to viewLifecycleOwner, so they are dropped when the view is destroyed
     * and registered again on the next onCreateView.
     */
    private fun observeViewModel() {
        // Navigation actions are forwarded only when the host is a MainActivity; under any other
        // activity they are dropped.
        viewModel.navActions.observe(viewLifecycleOwner) { action ->
            action?.let {
                (activity as? MainActivity)?.handleNavigationAction(it)
            }
        }

        viewModel.searchEvent.observe(viewLifecycleOwner) {
            handleSearchEvent(it)
        }

        // A null emission or a first element that is not an AudioTracksContainer does nothing.
        // When the second element is true, the container's additional actions are shown; otherwise
        // it is handed on as PlayableItem(container, true).
        viewModel.audioContainerFetched.observe(viewLifecycleOwner) {
            it?.let { pair ->
                val container = pair.first as? AudioTracksContainer
                container?.let {
                    if (pair.second) {
                        mainActivityViewModel.showAdditionalActionsFor(container)
                    } else {
                        val playableItem = PlayableItem(container, true)
                        mainActivityViewModel.handleContainerAction(
                            playableItem
                        )
                    }
                }


            }
        }
    }

    /**
     * Builds the same entity used for playback so that the unlock and simple-track checks see
     * identical fields.
     */
    private fun sendAddTrackEvent(item:SearchOpenableItem){
        val entity = createAppPageSectionItem(item)

        handleItemSelectionInAddTrackContext(entity)
    }

    private fun handleItemSelectionInAddTrackContext(
        entity: AppPageSectionItemEntity
    ) {
        // Locked content never reaches the playlist and only shows the unlock dialog.
        if (UserState.isUnLocked(entity)) {
            // A simple track is added directly with the flag false. Any other unlocked item is
            // opened as a container so a track can be picked inside it.
            if(entity.isSimpleTrack){
                eventSender.post(
                    AddTrackToPlayListEvent(
                        PlayableItem(entity, false)
                    )
                )
                // Search closes only after the event is posted, so a single pick ends the
                // add-track flow.
                closeFragment()
            }else{
                openContainer(entity)
            }
        } else {
            mainActivityViewModel.showUnlockContentDialog()
        }
    }

    /**
     * Only four source types are handled; any other sourceObjectType falls through the when and
     * nothing opens.
     */
    private fun openContainer(item: AppPageSectionItemEntity) {
        val sourceType = item.sourceObjectType
        when (sourceType) {
            SourceType.Playlist.value -> {
                val playlist = PlayListFragment()
                playlist.searchMode = searchMode
                playlist.containerId = item.sourceObjectId.toString()
                push(playlist)
            }
            SourceType.ListeningPlan.value -> {

                val containerId = item.sourceObjectId
                val listeningPlanFragment = ListeningPlanDetailsFragment()
                listeningPlanFragment.searchMode = searchMode
                listeningPlanFragment.containerId = "${item.sourceObjectId}"
                push(listeningPlanFragment)
            }
            SourceType.ScriptureBook.value -> {
                val bookFragment = ScriptureBookFragment()
                bookFragment.searchMode = searchMode
                bookFragment.bookId = item.sourceObjectId.toInt()
                push(bookFragment)
            }
            // The listen-through type opens the library screen without an id, carrying only the
            // search mode.
            SourceType.ListenThrough.value -> {
                LibraryFragment().also {
                    it.searchMode = searchMode
                    push(it)
                }
            }
        }
    }

    /**
     * Always reports the press as handled, so any closing has to come from the view model, for
     * example through a CLOSE_SCREEN event.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When there are no arguments at all, searchMode is left untouched.
        arguments?.let { args ->
            // Missing or unreadable mode falls back to the regular search
            searchMode = (if (Build.VERSION.SDK_INT >= 33) {
                // API 33 and later use the typed overload; older versions fall back to the
                // deprecated untyped call plus a cast.
                args.getSerializable(ARG_SEARCH_MODE, SearchMode::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(ARG_SEARCH_MODE) as? SearchMode
            }) ?: SearchMode.REGULAR
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Observers are attached before the view is returned so that events emitted during
        // composition are not missed.
        observeViewModel()
        return ComposeView(requireContext()).apply {
            setContent {
                // In add-track mode the Compose screen is told to render for playlist picking,
                // matching the ADD_TRACK checks in the handlers above.
                SearchScreenView(
                    viewModel = viewModel,
                    isAddTrackMode = searchMode == SearchMode.ADD_TRACK,
                    onSettingsClick = {
                        tabsViewModel.showSettings()
                    },
                    onAnnouncementsClick = {
                        AnnouncementsComposeFragment().also { push(it) }
                    },
                    onPopUpMessageClick = {
                        viewModel.popupManager.popupMessage.value?.let {
                            // The popup message is read when the click happens, and a null value
                            // shows nothing.
                            tabsViewModel.showPopupMessage(it)
                        }
                    })
            }
        }
    }
}
