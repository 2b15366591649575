/*
 * Hosts the main tabbed screen: a bottom navigation bar, a stack of fragments per tab kept by
 * TabNavigation, and an optional mini audio player. Navigation requests arrive as LiveData events
 * from the activity-scoped TabsViewModel, and each kind is turned into a detail fragment plus a
 * target tab index. All of them then pass through showFragment, which switches tab and pushes, or
 * only pushes while announcement navigation is active. TabNavigation is configured once in
 * onViewCreated and calls back into switchTab to keep the bar's checked item in step. Its state is
 * written both to the saved Bundle and to the view model so it can be restored later.
 */
package com.peltara.dwell.screens.main_tabs.tabs

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentTabsBinding
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.asAppPageSectionItem
import com.peltara.dwell.models.domain.RecordId
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.models.v4.announcment.Announcement
import com.peltara.dwell.screens.announcements.AnnouncementsComposeFragment
import com.peltara.dwell.screens.audiobook.AudioBookDetailsFragment
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.audio_players.MiniAudioPlayer
import com.peltara.dwell.screens.main_tabs.helpers.TabNavigation
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.ComposeAppPageFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.SeriesDetailsFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.favorites.FavoritesFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ScriptureBookFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.ListeningPlanDetailsFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.announcements.AnnouncementNavigationHelper
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DownloadsComposeFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.MyPlansFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.PlayListFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.recent_listens.ListenAgainFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.recent_listens.RecentListensFragment
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.UserPlayListDetailsFragment
import com.peltara.dwell.screens.settings.listening_time.ListeningTimeComposeFragment
import com.peltara.dwell.screens.settings.voice_music_settings.voice_and_versions.VoiceAndVersionsDialogFragment
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Serves as the StackFragment and action target for its children, and as the switch controller
 * that TabNavigation notifies when its current tab changes.
 */
class TabsFragment : ObservableFragment(), StackFragment, TabsActionsInterface, FragNavSwitchController, ColorThemable {
  /**
   * Activity-scoped, so the view model outlives this fragment and its outState field can carry
   * navigation state across fragment instances.
   */
  private val viewModel: TabsViewModel by activityViewModel()

  private val readerViewModel: ReaderViewModel by activityViewModel()
  private var _binding: FragmentTabsBinding? = null
  private var tabNavigation: TabNavigation? = null

  /**
   * Valid only between onCreateView and onDestroy; reading it outside that window throws, because
   * _binding is null then.
   */
  private val binding
    get() = _binding!!

  /**
   * The null check makes setup happen once per fragment instance. The view-model copy of the state
   * is preferred over savedInstanceState, and the listener is held weakly so TabNavigation does
   * not keep this fragment alive.
   */
  private fun configureNavigation(savedInstanceState: Bundle?) {
    if (tabNavigation == null) {
      tabNavigation = TabNavigation()
      tabNavigation?.configure(viewModel.outState ?: savedInstanceState, childFragmentManager, R.id.fragment_placeholder)
      tabNavigation?.tabsSwitchListener(WeakReference(this))
    }
  }

  /**
   * actionId is the menu item's order, set by the listener in onViewCreated, so it doubles as the
   * tab index.
   */
  private fun didSelectTab(actionId: Int) {
    tabNavigation?.didSelectTab(actionId)
  }

  /**
   * Finds the player by the tag it was given in showMiniPlayer; null if it was never added or has
   * been removed.
   */
  private fun existedPlayer(): MiniAudioPlayer? {
    return childFragmentManager.findFragmentByTag(MiniAudioPlayer.tag()) as? MiniAudioPlayer
  }

  /**
   * commitAllowingStateLoss lets the removal run even after state has been saved, where a plain
   * commit would throw.
   */
  private fun hideMiniPlayer() {
    existedPlayer()?.also { miniAudioPlayer ->
      childFragmentManager.beginTransaction().also {
        it.setCustomAnimations(
          R.anim.slide_in_from_bottom,
          R.anim.slide_out_to_bottom
        )
        it.remove(miniAudioPlayer).commitAllowingStateLoss()
      }
    }
  }

  /**
   * While this is true, showFragment pushes onto the current stack without switching tabs, and
   * processShowNativeContainer skips its own tab switch.
   */
  private fun isExternalNav(): Boolean {
    return AnnouncementNavigationHelper.isActive()
  }

  /**
   * May return a fresh, unattached instance; showMiniPlayer uses isAdded to tell the two cases
   * apart.
   */
  private fun miniPlayer(): MiniAudioPlayer {
    return (existedPlayer() ?: MiniAudioPlayer())
  }

  /**
   * Maps a container action to a detail fragment and tab. Tab 1 is the default, ScriptureBook uses
   * 2 and UserPlaylist uses 4. With needSwitch false the tab index becomes null, so showFragment
   * stays on the current tab.
   */
  private fun processContainerAction(action: ContainerAction, needSwitch: Boolean = true) {
    var fragmentToDisplay: ObservableFragment? = null
    var tabIndex: Int? = 1
    val type = action.sourceType()

    when (type) {
      SourceType.ScriptureBook -> {
        tabIndex = 2
        val bookId = NumberUtils.parseInt(action.containerId)
        // A non-numeric book id leaves fragmentToDisplay null, so nothing is shown and no tab
        // changes.
        if (bookId != null) {
          fragmentToDisplay = ScriptureBookFragment().apply {
            this.bookId = bookId
          }
        }
      }
      SourceType.Playlist -> {
        val id = action.containerId
        fragmentToDisplay = PlayListFragment().apply {
          this.containerId = id
        }
      }
      SourceType.UserPlaylist -> {
        tabIndex = 4
        val id = NumberUtils.parseLong(action.containerId)
        // Numeric ids become RecordId.Id and anything else becomes a slug: "42" gives Id(42), and
        // "road-trip" gives Slug("road-trip").
        val rid = if (id != null) RecordId.Id(id) else RecordId.Slug(action.containerId)
        fragmentToDisplay = UserPlayListDetailsFragment().apply {
          recordId = rid
        }
      }
      SourceType.AudioBook -> {
        action.containerId
        // An id that fails to parse falls back to book 1 instead of skipping the screen.
        val bookId = NumberUtils.parseLong(action.containerId) ?: 1L
        fragmentToDisplay = AudioBookDetailsFragment().apply {
          this.bookId = bookId
        }
      }
      SourceType.ListeningPlan -> {
        val id = action.containerId
        fragmentToDisplay = ListeningPlanDetailsFragment().apply {
          this.containerId = id
          action.containerId
        }
      }
      SourceType.DwellSeries -> {
        val id = action.containerId
        val series = action.containerId
        fragmentToDisplay = SeriesDetailsFragment().apply {
          this.containerId = id
        }
      }
      SourceType.DwellExperience -> {
        val id = action.containerId
        val series = action.containerId
        fragmentToDisplay = SeriesDetailsFragment().apply {
          this.containerId = id
        }
      }
      else -> {
      }
    }
    // Source types not matched above leave this null, so the action is dropped.
    fragmentToDisplay?.also {
      showFragment(it, if (needSwitch) tabIndex else null)
    }
  }

  /**
   * The voice-settings URL is checked first and opens a dialog without touching tabs.
   */
  private fun processNativeContentAction(action: NativeContentAction) {
    if (action.contentUrl == "peltara://openvoicesettings") {
      showVoiceAndVersions()
      return
    }
    // An empty contentUrl only switches to this tab and pushes nothing.
    val newTab = tabFrom(action.tab)
    if (action.contentUrl.isNotEmpty()) {
      val fragmentToDisplay: ObservableFragment
      when (action.contentUrl.split("?").first()) {
        "peltara://openrecentlistens" -> {
          fragmentToDisplay = RecentListensFragment()
        }
        "peltara://openlistenagain" -> {
          fragmentToDisplay = ListenAgainFragment()
        }
        "peltara://open_listening_time" -> {
          fragmentToDisplay = ListeningTimeComposeFragment().apply {
            preselectedTab = 1
          }
        }
        "peltara://opendownloads" -> {
          fragmentToDisplay = DownloadsComposeFragment()
        }
        "peltara://openmyplans" -> {
          fragmentToDisplay = MyPlansFragment()
        }
        "peltara://openfavorites" -> {
          fragmentToDisplay = FavoritesFragment()
        }
        else -> {
          fragmentToDisplay = ComposeAppPageFragment().apply {
            path = action.contentUrl
          }
        }
      }

      showFragment(fragmentToDisplay, newTab)

    } else {
      tabNavigation?.switchTab(newTab, null)
    }
  }

  /**
   * The tab comes from the action's tab name, mapped by tabFrom.
   */
  private fun processShowListeningPlanAction(action: ShowListeningPlanAction) {
    val tabIndex = tabFrom(action.tab)
    val containerId = action.listeningPlanId
    val planFragment = ListeningPlanDetailsFragment().apply {
      this.containerId = containerId
    }
    showFragment(planFragment, tabIndex)
  }

  /**
   * Bible items go to tab 2 and user playlists to tab 0; everything else goes to tab 1.
   */
  private fun processShowNativeContainer(container: AudioTracksContainer) {
    var tabIndex = 1

    when (container.itemType()) {
      SourceType.ScriptureBook.value,
      SourceType.ScriptureChapter.value -> {
        tabIndex = 2
      }
      SourceType.UserPlaylist.value -> {
        tabIndex = 0
      }
    }
    container.asAppPageSectionItem()
    var fragmentToShow: ObservableFragment? = null
    // The tab switch happens here before the fragment is chosen, and on the Bible tab the stack is
    // popped to its root first, so the book screen sits directly above the tab's root.
    if (!isExternalNav()) {
      tabNavigation?.switchTab(tabIndex, null)
      if (tabIndex == 2) {
        tabNavigation?.popToRoot()
      }
    }
    when (container.itemType()) {
      // Track-level items open their parent container. If parentContainerId is null,
      // fragmentToShow stays null and only the tab switch above takes effect.
      SourceType.PlaylistAudioTrack.value -> {
        container.parentContainerId?.also { id ->
          fragmentToShow = PlayListFragment().apply {
            this.containerId = id.toString()
          }
        }
      }
      SourceType.Playlist.value -> {
        fragmentToShow = PlayListFragment().apply {
          this.containerId = container.id.toString()
        }
      }
      SourceType.ListeningPlanDay.value,
      SourceType.ListeningPlanAudioTrack.value -> {
        container.parentContainerId?.also { id ->
          fragmentToShow = ListeningPlanDetailsFragment().apply {
            this.containerId = id.toString()
          }
        }
      }
      SourceType.ListeningPlan.value -> {
        fragmentToShow = ListeningPlanDetailsFragment().apply {
          this.containerId = container.id.toString()
        }
      }
      SourceType.AudioBook.value -> {
        fragmentToShow = AudioBookDetailsFragment().apply {
          this.bookId = container.id
        }
      }
      SourceType.DwellExperience.value -> {
        fragmentToShow = SeriesDetailsFragment().apply {
          this.containerId = container.parentContainerId.toString()
        }
      }
      SourceType.DwellSeries.value -> {
        fragmentToShow = SeriesDetailsFragment().apply {
          this.containerId = container.id.toString()
        }
      }
      SourceType.ScriptureChapter.value -> {
        container.parentContainerId?.also { bookId ->
          fragmentToShow = ScriptureBookFragment().apply {
            this.bookId = bookId.toInt()
          }
        }
      }
      SourceType.ScriptureBook.value -> {
        fragmentToShow = ScriptureBookFragment().apply {
          this.bookId = container.id.toInt()
        }
      }
      SourceType.UserPlaylist.value -> {
        fragmentToShow = UserPlayListDetailsFragment().apply {
          this.recordId = RecordId.Id(container.id)
        }
      }
    }
    // showFragment switches to the same tab again, then pushes.
    fragmentToShow?.also { showFragment(it, tabIndex) }
  }

  /**
   * Marked fromNotification so the series screen can tell it was opened this way; the tab comes
   * from the action's tab name.
   */
  private fun processShowSeriesAction(action: ShowSeriesAction) {
    val tabIndex = tabFrom(action.tab)
    val series = action.seriesId
    val seriesFragment = SeriesDetailsFragment().apply {
      this.containerId = series
      this.fromNotification = true
    }
    showFragment(seriesFragment, tabIndex)
  }



  /**
   * The announcement is passed both as an object and as an "announcementId" argument. It is pushed
   * onto the current tab without switching, and is dropped if navigation is not configured.
   */
  private fun showAnnouncement(item: Announcement) {
    tabNavigation?.also { it ->
      val fragment = AnnouncementsComposeFragment()
      fragment.initialAnnouncement = item
      fragment.arguments = bundleOf("announcementId" to item.id.toString())
      it.push(fragment)
    }
  }

  private fun showAnnouncementsList() {
    tabNavigation?.push(AnnouncementsComposeFragment())
  }

  /**
   * The isAdded check stops an already shown player from being replaced, which would replay the
   * slide-in animation. The tag written here is what existedPlayer searches for.
   */
  private fun showMiniPlayer() {
    miniPlayer().also { miniAudioPlayer ->
      if (miniAudioPlayer.isAdded) {
        return
      }
      childFragmentManager.beginTransaction().also {
        it.setCustomAnimations(
          R.anim.slide_in_from_bottom,
          R.anim.slide_out_to_bottom
        )
        it.replace(R.id.mini_player, miniAudioPlayer, MiniAudioPlayer.tag()).commitAllowingStateLoss()
      }
    }
  }

  private fun showVoiceAndVersions() {
    val fragment = VoiceAndVersionsDialogFragment()
    fragment.show(childFragmentManager, "VoiceAndVersionsDialogFragment")
  }

  /**
   * Unknown names fall back to 1, the same index as "explore"; for example "bible" gives 2 and
   * "settings" gives 1.
   */
  private fun tabFrom(string: String): Int {
    return when (string) {
      "home" -> 0
      "explore" -> 1
      "search" -> 3
      "me" -> 4
      "bible" -> 2
      else -> 1
    }
  }

  /**
   * Forwarded only while resumed, and only to the fragment on top of the current stack.
   */
  override fun animate(offset: Float) {
    if (!isResumed) {
      return
    }
    tabNavigation?.getTopFragment()?.animate(offset)
  }

  /**
   * Returns false when navigation is not configured, so the caller handles back itself.
   */
  override fun onBackPressed(): Boolean {
    return tabNavigation?.onBackPressed() ?: false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    _binding = FragmentTabsBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Clearing tabNavigation means configureNavigation builds a new one if a view is created again.
   */
  override fun onDestroy() {
    super.onDestroy()
    tabNavigation = null
    _binding = null
  }

  /**
   * Re-syncs the bar's checked item with TabNavigation's current tab, defaulting to 0. switchTab
   * here only updates the menu and does not move fragments.
   */
  override fun onResume() {
    super.onResume()
    switchTab(tabNavigation?.currentTab() ?: 0, null)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    tabNavigation?.onSaveInstanceState(outState)
    // The same bundle is kept in the view model, and configureNavigation prefers it over
    // savedInstanceState.
    viewModel.outState = outState
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Null values are ignored; true shows the player and false hides it.
    viewModel.miniPlayerState.observe(viewLifecycleOwner) { miniPlayerState ->
      miniPlayerState?.also {
        if (miniPlayerState) {
          showMiniPlayer()
        } else {
          hideMiniPlayer()
        }
      }
    }
    // Branch order matters: a value that implements several of these types is handled only by the
    // first branch it matches.
    viewModel.showContainerAction.observe(viewLifecycleOwner) { viewModel ->
      when (viewModel) {
        is NativeContentAction -> {
          processNativeContentAction(viewModel)
        }
        is AudioTracksContainer -> {
          processShowNativeContainer(viewModel)
        }
        is ContainerAction -> {
          processContainerAction(viewModel)
        }
        is ShowListeningPlanAction -> {
          processShowListeningPlanAction(viewModel)
        }
        is ShowSeriesAction -> {
          processShowSeriesAction(viewModel)
        }
      }
    }
    // Pushes onto whichever tab is current, because needSwitch is false.
    viewModel.pushFromContainerAction.observe(viewLifecycleOwner) { action ->
      processContainerAction(action, false)
    }
    readerViewModel.observeReaderTheme().observe(viewLifecycleOwner) {
      themeDidChanged()
    }
    viewModel.announcementFromNotification.observe(viewLifecycleOwner) { announcement ->
      showAnnouncement(announcement)
    }
    viewModel.showAnnouncementsListFromNotification.observe(viewLifecycleOwner) { event ->
      showAnnouncementsList()
    }
    // LiveData delivers to these observers only once the view lifecycle is at least STARTED, so
    // navigation is configured before any observer runs.
    configureNavigation(savedInstanceState)
    // Returning true lets the bar mark the tapped item as selected.
    binding.navigation.setOnItemSelectedListener { item ->
      didSelectTab(item.order)
      true
    }
    binding.miniPlayer.setOnClickListener {
      showPlayer()
    }
    themeDidChanged()
  }

  override fun showDownloads() {
    viewModel.showDownloads()
  }

  /**
   * A null tabIndex keeps the current tab. While announcement navigation is active, the tab index
   * is ignored completely.
   */
  fun showFragment(fragment: ObservableFragment, tabIndex: Int?) {
    val isExternalNav = isExternalNav()
    if (isExternalNav) {
      tabNavigation?.push(fragment)
    } else {
      tabNavigation?.also { tabNavigation ->
        tabIndex?.also {
          tabNavigation.switchTab(tabIndex, null)
        }
        tabNavigation.push(fragment)
      }
    }
  }

  override fun showPlayer() {
    viewModel.showPlayer()
  }

  override fun showQueue() {
    viewModel.showQueue()
  }

  override fun showSettings() {
    viewModel.showSettings()
  }

  /**
   * Called by TabNavigation and onResume, and only updates the checked menu item. Out-of-range
   * indexes are ignored, so index 5 with five items does nothing.
   */
  override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {
    val menu = binding.navigation.menu
    if (index < menu.size() && index >= 0) {
      binding.navigation.menu.getItem(index).also {
        it.isChecked = true
      }
    }
  }

  /**
   * Colours are read from DwellColor on each call, so the reader-theme observer can repaint the
   * bar and player area.
   */
  override fun themeDidChanged() {
    with(binding) {
      navigation.setBackgroundColor(DwellColor.background.value)
      // The checked state comes first because ColorStateList uses the first matching state, so
      // selected items get the pink colour and all others get the unselected tint.
      val states = listOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_checked),
      )
      val colors = listOf(
        DwellColor.dwellNewPink.value,
        DwellColor.tabBarUnselectedTint.value
      )
      val colorStateList = ColorStateList(states.toTypedArray(), colors.toIntArray())
      navigation.itemTextColor = colorStateList
      navigation.itemIconTintList = colorStateList
      miniPlayer.setBackgroundColor(DwellColor.secondaryBackground.value)
    }
  }
}
