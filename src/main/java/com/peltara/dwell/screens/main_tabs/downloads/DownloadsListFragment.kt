/*
 * Shows the user's downloads in a list, with a toolbar, a remove-all button and an empty state.
 * When the view is created, it sets up the header and theme colors. It then observes three
 * LiveData streams from DownloadsViewModel: the download list drives the empty state and the
 * adapter, the loading flag toggles the spinner, and reload events redraw the rows. Taps and
 * extra-action requests from rows arrive through the adapter delegate methods and are forwarded to
 * the activity-scoped MainActivityViewModel.
 */
package com.peltara.dwell.screens.main_tabs.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentDownloadListBinding
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.showLockedDialog
import com.peltara.dwell.screens.main_tabs.tabs.NativeContentAction
import com.peltara.dwell.screens.main_tabs.tabs.TabsViewModel
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.utils.ext.showDangerAlert
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class DownloadsListFragment : ObservableFragment(), DownloadsAdapterDelegate, ColorThemable {

    private var _binding: FragmentDownloadListBinding? = null
    /**
     * Throws if read while _binding is null, so it is usable only from onCreateView until
     * onDestroy clears it.
     */
    private val binding get() = _binding!!

    private val viewModel: DownloadsViewModel by viewModel()

    /**
     * Activity-scoped, so content requests made here reach the tab host rather than a copy owned
     * by this fragment.
     */
    private val tabsViewModel: TabsViewModel by activityViewModel()

    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()

    private var selectedItem: DwellDownload? = null
    /**
     * Stays null until configureAdapter installs the first DownloadsAdapter, and that method uses
     * this null check to choose between creating and updating. It also goes through binding, so it
     * cannot be read after onDestroy.
     */
    private val adapter: DownloadsAdapter? get() = binding.list.adapter as? DownloadsAdapter

    companion object {
        fun tag(): String = DownloadsListFragment::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDownloadListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureNavigationHeader()
        // Applies the current colors once at startup; it must run after onCreateView because
        // themeDidChanged writes to binding views.
        themeDidChanged()

        // For each emission, the empty state is set first and then the list is pushed to the
        // adapter. For example, an empty list shows emptyStateView and hides removeAllBtn.
        viewModel.downloadsState.observe(viewLifecycleOwner) {
            configureListVisibility(it.isEmpty())
            configureAdapter(it)
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.loadingSpinner.showLoading()
            } else {
                binding.loadingSpinner.hideLoading()
            }
        }

        viewModel.reloadLiveData.observe(viewLifecycleOwner) {
            // Redraws every row from the items the adapter already holds, without handing it a new
            // list.
            adapter?.notifyDataSetChanged()
        }

        viewModel.resumeAllAndValidateDownloadsIfNeed()
    }

    override fun themeDidChanged() {
        binding.clRoot.setBackgroundColor(DwellColor.background.value)
        binding.removeAllBtn.setTextColor(DwellColor.label.value)
        binding.toolBar.setTitleTextColor(DwellColor.label.value)
    }

    override fun onStop() {
        super.onStop()

        selectedItem?.let {
            viewModel.didSelect(it)
        }
        selectedItem = null
    }

    override fun didSelectContainer(item: AudioTracksContainer) {
        mainActivityViewModel.handlePlayAction(item)
    }

    override fun showAdditionalActionsFor(item: AudioTracksContainer) {
        mainActivityViewModel.showAdditionalActionsFor(item)
    }

    override fun showLockedDialog() {
        mainActivityViewModel.showLockedDialog()
    }

    private fun configureNavigationHeader() {
        binding.toolBar.setTitle(R.string.downloads_title)
        binding.toolBar.setNavigationOnClickListener { closeFragment() }
        binding.removeAllBtn.setOnClickListener { showDeleteAllDialog() }
    }

    private fun showDeleteAllDialog() {
        val title = getString(R.string.downloads_remove_all_title)
        val actionMsg = getString(R.string.downloads_remove_all_msg)
        val actionTitle = getString(R.string.queue_remove_all_action_title)

        val alert = AlertActionData(title, actionMsg, positiveTitle = actionTitle)
        // Removal is passed to showDangerAlert as a callback rather than run here directly.
        showDangerAlert(alert, { viewModel.removeAllDownloads() })
    }

    private fun configureListVisibility(shouldShowEmptyState: Boolean) {
        // The texts and the click listener are reassigned on every list emission, not only when
        // the empty state becomes visible.
        binding.emptyStateView.binding.infoLabel.text = string(R.string.msg_empty_downloads)
        binding.emptyStateView.binding.actionBtn.text = string(R.string.action_download)
        binding.emptyStateView.binding.actionBtn.setOnClickListener {
            closeFragment()
            // Leaves this screen first, then asks the tabs view model to open the "explore"
            // content, passing an empty first argument.
            tabsViewModel.handleShowContentAction(NativeContentAction("", "explore"))
        }

        if (shouldShowEmptyState) {
            binding.emptyStateView.show()
        } else {
            binding.emptyStateView.hide()
        }
        // Remove-all is visible exactly when the list is non-empty.
        binding.removeAllBtn.showHide(!shouldShowEmptyState)
    }

    private fun configureAdapter(items: List<DwellDownload>) {
        // The first emission creates the adapter with the first list. Its delegate is held only
        // through a WeakReference, so the adapter does not keep this fragment reachable. Later
        // emissions only pass the new list to updateList.
        if (adapter == null) {
            val adapter = DownloadsAdapter(items)
            adapter.delegate = WeakReference(this)
            binding.list.adapter = adapter

        } else {
            adapter?.updateList(items)
        }
    }

}
