/*
 * Runs the search screen: it turns the typed query, the start screen and the result list into one
 * view, driven by SearchViewModel's uiModel states. Loading, Error, Success and StartScreen each
 * show or hide the loading view, the result list, the no-result view and the start panel. Taps
 * from the result adapter and the start panel come back through the delegate methods. Depending on
 * searchMode and the tap, they go to the view model or push a container screen. In ADD_TRACK mode,
 * simple tracks are added and the screen closes, and searchMode is passed to every pushed screen.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.databinding.FragmentSearchBinding
import com.peltara.dwell.models.v2.isSimpleTrack
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan.DevotionalPlanFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.LibraryFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ScriptureBookFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.ListeningPlanDetailsFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.PlayListFragment
import com.peltara.dwell.utils.DwellLog
import com.peltara.dwell.utils.KeyboardHelper
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.roundCorners
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.withAlpha
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchFragment : ObservableFragment(), SearchAdapterDelegate, StartSearchViewDelegate,
    ColorThemable {

    /**
     * The view model is built with the current searchMode, so searchMode must be set before this
     * property is first read.
     */
    val viewModel: SearchViewModel by viewModel { parametersOf(searchMode) }
    private val tabsViewModel: TabsViewModel by activityViewModel()
    val readerViewModel: ReaderViewModel by activityViewModel()
    val mainActivityViewModel: MainActivityViewModel by activityViewModel()

    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws if read while _binding is null, so only use it between onCreateView and onDestroy.
     */
    private val binding get() = _binding!!

    override val navHeader: NavigationHeader
        get() = binding.navigationHeader

    /**
     * Null when the result list has no adapter yet or holds an adapter of another type.
     */
    val adapter: SearchAdapter? get() = (binding.resultList).adapter as? SearchAdapter
    /**
     * Wraps the start panel. It is created in onViewCreated and set to null in onDestroyView, so
     * callers use holder?.
     */
    var holder : StartSearchView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureUserActions()
        configureNavigationBar()
        // The holder is created before themeDidChanged and before the uiModel observer. This lets
        // the first theme pass and the first StartScreen state reach it. The weak reference keeps
        // the view from holding the fragment alive.
        holder = StartSearchView(binding.startSearchView.root).also {
            it.delegate = WeakReference(this)
        }
        themeDidChanged()
        viewModel.uiModel.observe(viewLifecycleOwner, Observer {
            when (it) {
                is SearchUiModel.Loading -> showLoading()
                is SearchUiModel.Error -> showError(it)
                is SearchUiModel.Success -> configureAdapter(it.results)
                is SearchUiModel.StartScreen -> configureStartScreen(it)
            }
        })

        // On a reader theme change, the screen is recoloured and every row is rebound, since rows
        // take their colours when bound.
        readerViewModel.observeReaderTheme().observe(viewLifecycleOwner, Observer {
            themeDidChanged()
            adapter?.notifyDataSetChanged()
        })
    }

    override fun themeDidChanged() {
        binding.navigationHeader.themeDidChanged()
        binding.llRoot.setBackgroundColor(DwellColor.background.value)
        binding.cancelButton.setTextColor(DwellColor.label.value)
        binding.clearBtn.imageTintList = ColorStateList.valueOf(DwellColor.secondaryLabel.value)
        binding.searchIcon.imageTintList = ColorStateList.valueOf(DwellColor.secondaryLabel.value)
        binding.titleField.setTextColor(DwellColor.label.value)
        binding.titleField.setHintTextColor(DwellColor.secondaryLabel.value)
        binding.rlSearchContainer.roundCorners(4)
        // The container background is the label colour at 5% alpha, so it reads as a faint tint in
        // both light and dark themes.
        binding.rlSearchContainer.setBackgroundColor(
            DwellColor.label.withAlpha(0.05f).value)
        holder?.themeDidChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The mode is stored as its enum ordinal, so reordering SearchMode changes what a saved
        // value maps to.
        outState.putInt(CONTEXT_KEY, searchMode.ordinal)
    }

    override fun clearRecent() {
        viewModel.clearRecent()
    }

    override fun exploreMore() {
        viewModel.exploreMore()
    }

    /**
     * The chosen recent or suggested query is put in the field and the cancel button is shown
     * before the view model acts on it.
     */
    override fun didSelectQuery(query: String) {
        binding.titleField.setText(query)
        binding.cancelButton.show()
        viewModel.didSelectQuery(query)
    }

    override fun didSelectPill(item: AppPageSectionItemEntity) {
        viewModel.didSelectPill(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        holder = null
    }

    override fun didSelect(item: AppPageSectionItemEntity, play: Boolean) {
        log("didSelect: isRegularMode: ${isRegularMode()}, title: ${item.title} subTitle: ${item.subTitle}, itemId: ${item.itemId}")
        // Example outside ADD_TRACK: play=true on a simple track goes to the view model, and
        // play=true on a playlist opens its screen. Any item with play=false goes to the view
        // model.
        when (searchMode) {
            SearchMode.ADD_TRACK -> handleItemSelectionInAddTrackContext(item)
            else -> {
                if (play && item.isSimpleTrack) {
                    viewModel.didSelect(item, play)
                } else if (play) {
                    openContainer(item)
                } else {
                    viewModel.didSelect(item, play)
                }
            }
        }
    }

    /**
     * Clearing the text fires the text watcher, which hides the clear button. Clearing focus after
     * that lets the focus listener see an empty field.
     */
    private fun cancelAction() {
        binding.cancelButton.hide()
        viewModel.cancel()
        binding.titleField.setText("")
        hideKeyboard()
        binding.titleField.clearFocus()
    }

    override fun unlockAllAction() {
        mainActivityViewModel.showPurchasesScreen()
    }

    override fun onBackPressed(): Boolean {
        // Safe call, because back can be handled after the binding has been released.
        _binding?.titleField?.clearFocus()
        viewModel.cancel()
        return super.onBackPressed()
    }

    private fun handleItemSelectionInAddTrackContext(item: AppPageSectionItemEntity) {
        // Locked items only show the unlock dialog. Unlocked containers open in the same mode, so
        // a track can still be picked inside them.
        if (UserState.isUnLocked(item)) {
            if (item.isSimpleTrack) {
                viewModel.sendAddTrackEvent(item)
                closeFragment()
            } else {
                openContainer(item)
            }
        } else {
            mainActivityViewModel.showUnlockContentDialog()
        }
    }

    private fun openContainer(
        item: AppPageSectionItemEntity
    ) {
        // Matches on the raw sourceObjectType value. A type not listed here opens nothing.
        when (item.sourceObjectType) {
            SourceType.Playlist.value -> {
                val fragment = PlayListFragment().apply {
                    searchMode = this@SearchFragment.searchMode
                    containerId = item.sourceObjectId.toString()
                }
                this@SearchFragment.push(fragment)
            }
            SourceType.DevotionalPlan.value -> {
                val fragment = DevotionalPlanFragment().apply {
                    searchMode = this@SearchFragment.searchMode
                    containerId = item.sourceObjectId.toString()
                }
                this@SearchFragment.push(fragment)
            }
            SourceType.ListeningPlan.value -> {
                DwellLog.cILog("LPShow", "SearchFragment: openContainer:ListeningPlanId: ${item.sourceObjectId}")
                val fragment = ListeningPlanDetailsFragment().apply {
                    searchMode = this@SearchFragment.searchMode
                    containerId = item.sourceObjectId.toString()
                }
                this@SearchFragment.push(fragment)
            }
            SourceType.ScriptureBook.value -> {
                val fragment = ScriptureBookFragment().apply {
                    searchMode = this@SearchFragment.searchMode
                    // ScriptureBook uses the numeric source id as the book id, while the other
                    // containers take it as a string.
                    bookId = item.sourceObjectId.toInt()
                }
                this@SearchFragment.push(fragment)
            }
            SourceType.ListenThrough.value -> {
                // ListenThrough opens the library with no container id.
                val fragment = LibraryFragment().apply {
                    searchMode = this@SearchFragment.searchMode
                }
                this@SearchFragment.push(fragment)
            }
        }
    }

    private fun showError(error: SearchUiModel.Error) {
        hideLoading()
        // Offline errors get their own message and all other errors get a generic one. In both
        // cases the query and keyboard are reset through cancelAction.
        if (error.isOffline) {
            showToast(R.string.msg_network_action_offline)
        } else {
            showToast(R.string.something_went_wrong)
        }
        cancelAction()
    }

    private fun showLoading() {
        binding.loading.showLoading()
    }

    private fun hideLoading() {
        binding.loading.hideLoading()
    }

    private fun configureAdapter(items: List<SearchItemDataModel>) {
        hideLoading()
        binding.startSearchView.root.hide()
        // An empty result list shows the no-result view instead of an empty list.
        if (items.isEmpty()) {
            binding.noResultView.show()
            binding.resultList.hide()
        } else {
            binding.resultList.show()
            binding.noResultView.hide()
            // A new adapter is built for each Success state, not updated in place.
            val adapter = SearchAdapter(items, this)
            binding.resultList.adapter = adapter
        }
    }

    private fun configureStartScreen(data: SearchUiModel.StartScreen) {
        hideLoading()
        binding.noResultView.hide()
        binding.resultList.hide()
        binding.startSearchView.root.show()
        // Filled in both modes. The app page list and explore-more only show in regular mode.
        holder?.configure(data)
        if (isRegularMode()) {
            binding.startSearchView.appPageList.show()
            binding.startSearchView.exploreMore.show()
            setupAppPageContent()
        } else {
            binding.startSearchView.appPageList.hide()
            binding.startSearchView.exploreMore.hide()
        }
    }

    private fun setupAppPageContent() {
        childFragmentManager.beginTransaction().apply {
            // Replaces the child fragment each time the start screen is shown. commitNow applies
            // it at once, not on a later frame.
            replace(R.id.appPageList, SearchAppPageFragment())
            commitNow()
        }
    }

    private fun configureUserActions() {
        backButton?.setOnClickListener {
            // In regular mode the back button opens settings, and in other modes it closes this
            // screen.
            if (isRegularMode()) {
                tabsViewModel.showSettings()
            } else {
                closeFragment()
            }
        }

        binding.titleField.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Runs the search on the keyboard's search action or a hardware Enter press
        binding.titleField.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.action == KeyEvent.ACTION_DOWN &&
                        event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                // A blank or whitespace-only query is not sent and the field is emptied. Otherwise
                // the untrimmed text is sent, so " psalm " is searched as " psalm ".
                binding.titleField.text?.let { text ->
                    if (text.toString().trim().isNotEmpty()) {
                        viewModel.executeSearch(text.toString())
                        activity?.let { KeyboardHelper.hideKeyboard(it) }
                    } else {
                        binding.titleField.setText("")
                    }
                }
                // Returning true consumes the action, so the default editor handling does not also
                // run. False lets other keys through.
                true
            } else {
                false
            }
        }

        binding.titleField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button is visible only while the field has text.
                if (s.isNotEmpty()) {
                    binding.clearBtn.show()
                } else {
                    binding.clearBtn.hide()
                }
            }
        })

        binding.titleField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.cancelButton.show()
            } else {
                // When focus is lost, cancel stays visible if a query is still in the field, so a
                // shown search can still be dismissed.
                if (binding.titleField.text.isEmpty()) {
                    binding.cancelButton.hide()
                }
            }
        }

        binding.clearBtn.setOnClickListener {
            // Only clears the text. Focus, the cancel button and the current results stay as they
            // are.
            binding.titleField.setText("")
            binding.clearBtn.hide()
        }

        binding.cancelButton.setOnClickListener {
            cancelAction()
        }
    }

    private fun configureNavigationBar() {
        navHeader.apply {
            setHidden(false)
            showRightButtons(false)
            // In ADD_TRACK mode the back button is titled Cancel, since it closes this screen
            // instead of opening settings.
            if (searchMode == SearchMode.ADD_TRACK) {
                setBackButtonTitle(string(R.string.action_cancel), true)
                setTitle(R.string.title_search, true)
            } else {
                setTitle(R.string.title_search, isRoot())
            }
        }
    }

    companion object {
        /**
         * Bundle key for the searchMode ordinal saved in onSaveInstanceState.
         */
        const val CONTEXT_KEY = "CONTEXT_KEY"
    }
}
