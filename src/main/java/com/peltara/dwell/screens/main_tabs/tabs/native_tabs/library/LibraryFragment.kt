/*
 * Shows the Bible library tab. The view model's scripture book list feeds a LibraryAdapter on the
 * list view, and listening-progress updates patch single rows in place. The fragment is the
 * adapter's delegate: taps push a ScriptureBookFragment, while long presses and lock taps call the
 * view model. Activity-scoped view models supply reader theme changes, popup messages and the
 * announcement badge, which restyle or update the navigation header. Every observer is bound to
 * viewLifecycleOwner.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.databinding.FragmentLibraryBinding
import com.peltara.dwell.models.domain.PopupMessageDomainModel
import com.peltara.dwell.screens.announcements.AnnouncementsComposeFragment
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.StackFragment
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.adapter.LibraryAdapter
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.adapter.LibraryAdapterDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.adapter.ScriptureBookCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ScriptureBookFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.ScriptureBookDataModel
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LibraryFragment : ObservableFragment(), StackFragment, LibraryAdapterDelegate, ColorThemable {

  /**
   * Koin passes searchMode as the construction parameter, read when the view model is first
   * accessed.
   */
  private val viewModel: LibraryViewModel by viewModel { parametersOf(searchMode) }

  /**
   * Activity-scoped view models are shared with the other fragments hosted by the same activity.
   */
  private val mainActivityViewModel: MainActivityViewModel by activityViewModel()
  private val tabsViewModel: TabsViewModel by activityViewModel()
  private val readerViewModel: ReaderViewModel by activityViewModel()

  /**
   * Throws if read before onCreateView or after onDestroy clears the backing field.
   */
  private val binding get() = _binding!!
  private var _binding: FragmentLibraryBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    _binding = FragmentLibraryBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The first emission creates the adapter; later emissions replace its list.
    viewModel.scriptureBooks().observe(viewLifecycleOwner, ::configureAdapter)

    viewModel.listenThroughProgress().observe(viewLifecycleOwner) {
      // Progress that arrives before the first book list has no adapter to update and is dropped.
      val adapter = adapter ?: return@observe
      // getOrNull keeps an index past the view model's list from throwing. The replacement also
      // needs the index inside the adapter's own items. With 3 items and dataIndex 5, nothing is
      // replaced, but the notify below still runs.
      val newModel = viewModel.scriptureBooks().value?.getOrNull(it.dataIndex)
      if (newModel != null && it.dataIndex < adapter.items.size) {
        adapter.items[it.dataIndex] = newModel
      }
      adapter.notifyItemChanged(it.dataIndex)
    }

    viewModel.loading.observe(viewLifecycleOwner) { binding.loading.showHideLoading(it) }

    readerViewModel.observeReaderTheme().observe(viewLifecycleOwner) {
      themeDidChanged()
    }

    configureNavigationBar()
    configureUserActions()
    // Applied once right away, so the first layout matches the current theme.
    themeDidChanged()

    viewModel.popUpManager.popupMessageLD.observe(viewLifecycleOwner) { model ->
      configureHeader(model)
    }

    navHeader.announcementButton.setOnClickListener { showAnnouncements() }
    tabsViewModel.showAnnouncementBadge.observe(viewLifecycleOwner) { navHeader.showAnnouncement(it) }
  }

  private fun configureAdapter(list: List<Any>) {
    if (adapter == null) {
      // The list is copied into an ArrayList because the progress observer writes into
      // adapter.items by index.
      val adapter = LibraryAdapter(ArrayList(list), this@LibraryFragment)
      binding.list.adapter = adapter
    } else {
      adapter?.updateList(list)
    }
  }

  private fun configureHeader(popupMessage: PopupMessageDomainModel?) {
    navHeader.updateWithPopupMessage(popupMessage)
    // The listener is replaced on each popup emission, so it always uses the latest message. With
    // a null message the button does nothing.
    navHeader.rightButton.setOnClickListener {
      if (popupMessage != null) {
        tabsViewModel.showPopupMessage(popupMessage)
      }
    }
  }

  private fun configureNavigationBar() {
    navHeader.showRightButtons(false)
    navHeader.setHidden(false)
    setTitle(R.string.title_bible)
  }

  private fun configureUserActions() {
    // backButton may be null, in which case no listener is set. Tapping it asks the activity to
    // open settings.
    backButton?.setOnClickListener {
      mainActivityViewModel.sendNavAction(NavigationActon(NavigationCase.SHOW_SETTINGS))
    }
  }

  /**
   * Null until configureAdapter has attached a LibraryAdapter, or if the list holds another
   * adapter type.
   */
  private val adapter: LibraryAdapter?
    get() {
      val adapter = binding.list.adapter
      return if (adapter is LibraryAdapter) {
        adapter
      } else {
        null
      }
    }

  override val navHeader: NavigationHeader get() = binding.navHeader.navigationHeader

  override fun playBible() {
    viewModel.playBible()
  }

  override fun didSelect(cell: ScriptureBookCell, model: ScriptureBookDataModel, position: Int) {
    ScriptureBookFragment()
      .apply {
        // Book cells pass their containerId and carry the current search mode into the chapter
        // screen.
        bookId = model.containerId
        searchMode = this@LibraryFragment.searchMode
      }
      .also { push(it) }
  }

  override fun didSelect(entity: AppPageSectionItemEntity, section: AppPageSectionEntity) {
    ScriptureBookFragment()
      .apply { bookId = entity.sourceObjectId.toInt() }
      .also { push(it) }
  }

  override fun sectionAdditionalActionTapped(section: AppPageSectionEntity) {
    // Calls the LibraryAdapterDelegate default implementation explicitly.
    super<LibraryAdapterDelegate>.sectionAdditionalActionTapped(section)
  }

  override fun didSelectLockIcon(cell: ScriptureBookCell, model: ScriptureBookDataModel, position: Int) {
    // A lock-icon tap does the same as a long press on a book.
    viewModel.longPressSelectOnBook(model)
  }

  override fun longPressSelect(entity: AppPageSectionItemEntity, section: AppPageSectionEntity) {
    viewModel.longPressSelect(entity)
  }

  override fun longPressDidSelect(cell: ScriptureBookCell, model: ScriptureBookDataModel, position: Int) {
    viewModel.longPressSelectOnBook(model)
  }

  override fun themeDidChanged() {
    navHeader.themeDidChanged()
    // Only the root background is set here; the list rows pick up the theme through the forced
    // refresh below.
    binding.llRoot.setBackgroundColor(DwellColor.background.value)

    adapter?.forceRefresh = true
    adapter?.refreshList()

    // Keep forced refresh on briefly so rebinding cells pick up the new theme
    lifecycleScope.launch {
      delay(300)
      adapter?.forceRefresh = false
    }
  }

  fun setTitle(title: Int) {
    // isRoot() tells the header whether this fragment is at the bottom of its stack.
    navHeader.setTitle(title, isRoot())
  }

  fun setTitle(title: String) {
    navHeader.setTitle(title, isRoot())
  }

  override fun onDestroy() {
    super.onDestroy()
    // The binding is released here rather than in onDestroyView, so it stays set for the
    // fragment's whole life.
    _binding = null
  }

  override fun showApocrypha() {
    viewModel.showApocrypha()
  }

  override fun showNewTestament() {
    viewModel.showNewTestament()
  }

  override fun showOldTestament() {
    viewModel.showOldTestament()
  }

  /**
   * Purchase and unlock actions from the adapter are forwarded to the activity view model.
   */
  override fun showUnlockDialog() = mainActivityViewModel.showUnlockContentDialog()
  override fun unlockAllContentAction(startWithMonthly: Boolean, productId: String?) = mainActivityViewModel.showPurchasesScreen(startWithMonthly, productId)

  fun showAnnouncements() {
    // Announcements open as a new screen pushed onto this tab's stack, like book details.
    AnnouncementsComposeFragment()
      .also { push(it) }
  }
}
