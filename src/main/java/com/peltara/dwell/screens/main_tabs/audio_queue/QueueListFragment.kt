/*
 * Shows the audio queue as a full-width bottom-sheet list whose contents follow the view model's
 * queueState. Each emission switches between an empty-state panel that plays an info video and the
 * list itself. It also creates the adapter on the first emission and sends later ones to
 * updateList. Taps, swipes and drags go from the list widget into the adapter and come back
 * through the delegate methods to the view model that owns the queue. Tapping any row hides the
 * sheet and asks the activity-scoped view model to open the full-screen player.
 */
package com.peltara.dwell.screens.main_tabs.audio_queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentQueueListBinding
import com.peltara.dwell.screens.base.common.InfoVideoPlayer
import com.peltara.dwell.screens.base.common.dialogs.BSFullScreenFragment
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate
import com.peltara.dwell.screens.base.common.swipeble_recycler_view.SwipeLeftRightCallback
import com.peltara.dwell.screens.main_tabs.audio_queue.cells.QueueListCell
import com.peltara.dwell.screens.main_tabs.audio_queue.data_models.QueueCellData
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.utils.ext.showDangerAlert
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class QueueListFragment :
    BSFullScreenFragment(),
    PlainTableDelegate<QueueListCell, QueueCellData>,
    ColorThemable {

    companion object {
        fun tag() = QueueListFragment::class.java.name
    }

    private var _binding: FragmentQueueListBinding? = null
    private var infoPlayer: InfoVideoPlayer? = null

    private val viewModel: QueueListViewModel by viewModel()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()

    /**
     * Sets the inherited maxWidth to MATCH_PARENT when the fragment is constructed, before any
     * lifecycle callback runs.
     */
    init { maxWidth = ViewGroup.LayoutParams.MATCH_PARENT }

    /**
     * Stays null until configureAdapter installs a QueueAdapter; configureAdapter uses that null
     * to tell the first emission from later ones.
     */
    private val adapter: QueueAdapter?
        get() {
            return binding.queueList.adapter as? QueueAdapter
        }
    /**
     * Throws if read before onCreateView or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!

    override fun longPressDidSelect(cell: QueueListCell, data: QueueCellData, position: Int) {
        super.longPressDidSelect(cell, data, position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQueueListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureNavigationHeader()
        configureUserActions()
        // Applies the current colors before the first observed emission fills the list.
        themeDidChanged()
        // Runs last because its observer reads the binding views configured above.
        startObserving()
    }

    override fun themeDidChanged() {
        binding.queueListFragment.setBackgroundColor(DwellColor.background.value)
        binding.queueListContainer.setBackgroundColor(DwellColor.background.value)
        binding.tvEmptyTitle.setTextColor(DwellColor.label.value)
        binding.tvEmptyInfo.setTextColor(DwellColor.secondaryLabel.value)
        binding.currentHeader.setTextColor(DwellColor.label.value)
        binding.currentHeader.setBackgroundColor(DwellColor.groupedCellBackground.value)
        binding.upcomingSeparator.setBackgroundColor(DwellColor.tableViewSeparator.value)
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to refresh the queue on every resume, not only on first display.
        viewModel.update()
    }

    override fun onDestroy() {
        // Saves the list state and releases the video while the fragment still holds its
        // references, then clears the binding before the base teardown.
        viewModel.saveListState()
        destroyInfoVideo()
        _binding = null
        super.onDestroy()
    }

    //region PlainTableDelegate

    override fun didSelect(cell: QueueListCell, item: QueueCellData, position: Int) {
        // The current item only reopens the player, while any other row is first selected by its
        // adapter position.
        if (item.current) {
            currentItemTapped()
        } else {
            viewModel.didSelectItem(position)

            // The sheet is hidden before the player is requested, so the player does not open
            // underneath it.
            hideAndDismiss()
            mainActivityViewModel.showFullScreenPlayer()
        }
    }

    override fun deleteItem(position: Int) {
        viewModel.deleteItem(position)
    }

    override fun moveItem(from: Int, to: Int) {
        viewModel.moveItem(from, to)
    }

    //endregion

    //region Configuration

    private fun configureNavigationHeader() {
        binding.navigationHeader.setTitle(R.string.title_my_queue, true)
        binding.navigationHeader.setBackButtonTitle(ResourceUtils.string(R.string.action_done), true)
    }

    private fun configureUserActions() {
        binding.navigationHeader.leftBtn.setOnClickListener { hideAndDismiss() }
        binding.navigationHeader.secondRightBtn.setOnClickListener { showDeleteAllDialog() }
    }

    private fun showDeleteAllDialog() {
        val alertData = AlertActionData(
            getString(R.string.queue_remove_all_title),
            getString(R.string.queue_remove_all_msg),
            positiveTitle = getString(R.string.queue_remove_all_action_title)
        )
        // The queue is cleared only from the alert's action callback, so dismissing the alert
        // keeps the queue.
        showDangerAlert(alertData, {
            viewModel.clearQueue()
        })
    }

    private fun currentItemTapped() {
        viewModel.currentItemTapped()

        hideAndDismiss()
        mainActivityViewModel.showFullScreenPlayer()
    }

    private fun startObserving() {
        // Bound to the view lifecycle, so no emission reaches a destroyed binding.
        viewModel.queueState.observe(viewLifecycleOwner) { items ->
            configureListVisibility(items.isEmpty())
            configureAdapter(items)
        }
    }

    //endregion

    //region Helpers

    private fun configureListVisibility(isEmpty: Boolean) {
        binding.emptyQueueContainer.isVisible = isEmpty
        binding.queueListContainer.isVisible = !isEmpty


        // An empty queue blanks the header's right button title and starts the info video, while a
        // non-empty one shows the remove-all title and releases any running video.
        if (isEmpty) {
            binding.navigationHeader.setRightBtnTitle("")
            setupVideoView()
        } else {
            binding.navigationHeader.setRightBtnTitle(
                ResourceUtils.string(R.string.queue_remove_all_action_title)
            )
            destroyInfoVideo()
        }
    }

    private fun configureAdapter(items: List<QueueCellData>) {
        // The first emission builds the adapter from a copy of the list, so the adapter can
        // reorder or remove entries without touching the emitted list.
        if (adapter == null) {
            val adapter = QueueAdapter(ArrayList(items))
            // The delegate is held weakly, so the adapter does not keep the fragment alive.
            adapter.delegate = WeakReference(this@QueueListFragment)
            binding.queueList.adapter = adapter
            adapter.dragStartListener = (object : OnStartDragListener {
                override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                    // If the list has no touch helper yet, the drag request is silently dropped.
                    binding.queueList.touchHelper?.startDrag(viewHolder)
                }
            })
            // A swipe in either direction dismisses the row, and moves are allowed whenever
            // canMove accepts the view holder.
            binding.queueList.setListener(object : SwipeLeftRightCallback.Listener {
                override fun onSwipedLeft(position: Int) {
                    adapter.onItemDismiss(position)
                }

                override fun onSwipedRight(position: Int) {
                    adapter.onItemDismiss(position)
                }

                override fun onItemMove(fromPosition: Int, toPosition: Int) {
                    adapter.onItemMove(fromPosition, toPosition)
                }

                override fun canMove(viewHolder: RecyclerView.ViewHolder): Boolean {
                    return adapter.canMove(viewHolder)
                }

                override fun canChangePositions(): Boolean = true
            })
        } else {
            // Later emissions reuse the existing adapter instead of rebuilding the list.
            adapter?.updateList(items)
        }
    }

    //endregion

    //region Info Videos

    private fun setupVideoView() {
        // Plays the empty_queue raw resource and passes the fragment's class-name tag.
        infoPlayer = InfoVideoPlayer(binding.videoView).apply {
            setupVideoView(R.raw.empty_queue, tag())
        }
    }

    private fun destroyInfoVideo() {
        // The safe call lets this run when no video exists, such as in onDestroy after the list
        // became non-empty.
        infoPlayer?.destroyInfoVideo()
        infoPlayer = null
    }

    //endregion
}
