/*
 * Shows the reader's scripture text in a RecyclerView and connects it to the reader, player and
 * verse-picker view models. onViewCreated wires the views and then registers LiveData observers,
 * which push content, loading state, titles, theme and scroll targets into the list and toolbar.
 * Vertical scrolling slides and fades the reader toolbar, the play button and the parent's tab
 * header. The isAutoScrollInPogress flag and readerViewModel.hasHighlightedPosition turn that
 * animation off while a programmatic scroll runs, and a touch or an idle scroll state clears both
 * flags. On pause, and before a translation change, the top visible paragraph and verse are stored
 * in readerViewModel.restorePositionData.
 */
package com.peltara.dwell.screens.main_tabs.reader

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationAction
import com.peltara.dwell.databinding.FragmentReaderBinding
import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.custom_views.ReaderToolbarWidget
import com.peltara.dwell.screens.custom_views.VersePickerToolbarWidget
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionDialog
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerState
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardSettingsFragment
import com.peltara.dwell.screens.main_tabs.choose_chapter.ChooseChaptersFragment
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.read_along.PlayerAndReadAlongFragment
import com.peltara.dwell.screens.main_tabs.reader.change_translation.ChangeTranslationFragment
import com.peltara.dwell.screens.main_tabs.reader.data.CompleteLPDayData
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderParagraph
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.ActiveVerseInfo
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.ReaderContentAdapter
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells.ReaderParagraphCell
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.AdvancedReaderSettingsFragment
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.MainReaderSettingsDialog
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderModalCardSettingsFragment
import com.peltara.dwell.screens.main_tabs.reader.verse_picker.VersePickerViewModel
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.ext.nullIfEmpty
import com.peltara.dwell.utils.ext.setBackgroundColor
import com.peltara.dwell.utils.ext.setTextColor
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.setBottomPadding
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.models.ScriptureReference
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import kotlin.math.abs
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as the listener for the content adapter, the reader toolbar, the verse picker widget and
 * the swipe detector, and as a ColorThemable so that themeDidChanged recolours its own views.
 */
class ReaderFragment : ObservableFragment(), ReaderContentAdapter.ReaderContentAdapterListener,
    ReaderToolbarWidget.Listener,
    ColorThemable,
    VersePickerToolbarWidget.Listener, OnSwipeGestureDetector.OnSwipeTouchListener {
    /**
     * Set in onCreateView and cleared in onDestroy. The binding getter throws when this is null,
     * so code that may run after that reads _binding with ?. instead.
     */
    private var _binding: FragmentReaderBinding? = null
    private val binding get() = _binding!!
    /**
     * The activity-scoped Koin view models are shared with other fragments of the same activity.
     * versePickerViewModel is scoped to this fragment only.
     */
    private val playerSharedViewModel by activityViewModel<PlayerSharedViewModel>()
    private val readerViewModel by activityViewModel<ReaderViewModel>()
    private val mainActivityViewModel by activityViewModel<MainActivityViewModel>()
    private val versePickerViewModel: VersePickerViewModel by viewModel()
    /**
     * The fragment holds this lazily created adapter, so it outlives a recreated view and keeps
     * its items until they are replaced.
     */
    private val adapter by lazy { ReaderContentAdapter(this@ReaderFragment) }
    /**
     * This is null when the parent is not a PlayerAndReadAlongFragment. In that case tabHeaderView
     * is null, and every ?. call on it in the scroll and header code is skipped.
     */
    private val parentContainer: PlayerAndReadAlongFragment? get() = parentFragment as? PlayerAndReadAlongFragment
    private val tabHeaderView get() = parentContainer?.tabHeaderView
    /**
     * In pixels. This is the lowest translationY the tab header may reach while scrolling down,
     * that is -tabHeaderHeight.
     */
    val tabHeaderHeight by lazy { Dimens.dpToPx(84) }

    /**
     * Zero means the toolbar has not been measured yet. See toolBarHeight.
     */
    private var readToolBarHeight: Int = 0
    private val defReadToolBarHeight: Int by lazy {
        Dimens.dpToPx(140)
    }

    /**
     * Set to true when the scroll observer starts a smooth scroll. While it is true, onScrolled
     * leaves the toolbar and header alone.
     */
    var isAutoScrollInPogress = false

    /**
     * A value of -1 means the navigation-bar inset has not been read yet. Any value of 0 or more
     * is treated as cached.
     */
    var playButtonOffset: Int = -1

    /**
     * Intersects the global visible rects of the list and the cell, then divides by the cell's
     * full height. Example: list rect 0..400 and cell visible rect 300..500 with height 400 give
     * 100/400, which is 25. A cell with zero height returns 0.
     */
    private fun computeVisibilityPercentage(cell: ReaderParagraphCell): Int {
        val listRect = Rect()
        binding.rvList.getGlobalVisibleRect(listRect)

        val itemRect = Rect()
        cell.itemView.getGlobalVisibleRect(itemRect)

        // Intersection
        val topY = maxOf(itemRect.top, listRect.top)
        val bottomY = minOf(itemRect.bottom, listRect.bottom)
        val visibleHeight = (bottomY - topY).coerceAtLeast(0)

        val totalHeight = cell.itemView.height

        return if (totalHeight <= 0) 0 else
            ((visibleHeight.toFloat() / totalHeight.toFloat()) * 100f)
                .roundToInt()
                .coerceIn(0, 100)
    }

    private fun configureScrollBehavior() {
        // Any touch on the list cancels both auto-scroll flags so the header animation resumes,
        // and a drag also puts the view model into user scroll mode. Returning false lets
        // RecyclerView still handle the event.
        binding.rvList.setOnTouchListener { _, event ->
            isAutoScrollInPogress = false
            readerViewModel.hasHighlightedPosition = false
            if (event.action == MotionEvent.ACTION_MOVE) {
                readerViewModel.startUserScrollMode()
            }
            false
        }
    }

    private fun configureViews() {

        val swipeDetector = OnSwipeGestureDetector(requireContext(), this)

        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling settles, the flags are cleared so that the next user scroll
                // animates the headers again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isAutoScrollInPogress = false
                    readerViewModel.hasHighlightedPosition = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!readerViewModel.hasHighlightedPosition && !isAutoScrollInPogress) {
                    // The result is discarded. The call only fills the playButtonOffset cache
                    // before it is used below.
                    playButtonBottomOffset()
                    val toolBarHeight = toolBarHeight().toFloat()
                    val log = 600f
                    // The header alpha changes by |dy|/600 per scroll event. Example: dy = 60
                    // changes it by 0.1.
                    val alphaDif = abs(dy) / log
                    // When scrolling down, the toolbar moves down by dy, clamped to its own
                    // height, and fades in proportion. Example: translation 70 of height 140 gives
                    // alpha 0.5.
                    if (dy > 0 && binding.readerToolbar.isShown) {
                        var toolBarTranslationValue = binding.readerToolbar.translationY + dy
                        if (toolBarTranslationValue > toolBarHeight) {
                            toolBarTranslationValue = toolBarHeight
                        }
                        val alpha = 1f - (toolBarTranslationValue / toolBarHeight)
                        binding.readerToolbar.alpha = alpha
                        binding.readerToolbar.translationY = toolBarTranslationValue
                        // The play button follows the toolbar but stops at the toolbar height
                        // minus the navigation-bar inset.
                        binding.mbPlayPauseButton.translationY = minOf(
                            toolBarTranslationValue, toolBarHeight - playButtonBottomOffset()
                        )
                        var tabHeaderViewAlpha = (tabHeaderView?.alpha ?: 0f) - alphaDif
                        // A floor of 0.1, so the header never fully disappears.
                        if (tabHeaderViewAlpha < 0.1f) {
                            tabHeaderViewAlpha = 0.1f
                        }
                        tabHeaderView?.alpha = tabHeaderViewAlpha
                        // The header moves up by half of dy using integer division (dy = 5 moves
                        // it by 2) and is clamped at -tabHeaderHeight.
                        var tabHeaderPlusOffset =
                            (tabHeaderView?.translationY ?: 0f) - (dy / 2)
                        if (tabHeaderPlusOffset < -tabHeaderHeight) {
                            tabHeaderPlusOffset = -tabHeaderHeight.toFloat()
                        }
                        tabHeaderView?.translationY = tabHeaderPlusOffset
                    } else if (dy < 0) {
                        var toolBarTranslationValue = binding.readerToolbar.translationY + dy
                        // Clamped at the rest position of 0. Alpha then returns to 1.
                        if (toolBarTranslationValue < 0) {
                            toolBarTranslationValue = 0f
                        }
                        val alpha = 1f - (toolBarTranslationValue / toolBarHeight)
                        binding.readerToolbar.alpha = alpha
                        binding.readerToolbar.translationY = toolBarTranslationValue
                        binding.mbPlayPauseButton.translationY = minOf(
                            toolBarTranslationValue, toolBarHeight - playButtonBottomOffset()
                        )
                        var tabHeaderViewAlpha = (tabHeaderView?.alpha ?: 0f) + alphaDif
                        if (tabHeaderViewAlpha > 1f) {
                            tabHeaderViewAlpha = 1f
                        }
                        tabHeaderView?.alpha = tabHeaderViewAlpha
                        // Subtracting a negative dy/2 moves the header back down, capped at 0.
                        var tabHeaderMinusOffset =
                            (tabHeaderView?.translationY ?: 0f) - (dy / 2)
                        if (tabHeaderMinusOffset > 0f) {
                            tabHeaderMinusOffset = 0f
                        }
                        tabHeaderView?.translationY = tabHeaderMinusOffset
                    }
                }
            }
        })

        binding.rvList.adapter = adapter
        binding.readerToolbar.listener = this
        binding.versePickerWidget.listener = this
        // Every touch on the picker is consumed and sent to the swipe detector. Of the swipe
        // callbacks, only onSwipeBottom acts.
        binding.versePickerWidget.setOnTouchListener { view, event ->
            swipeDetector.onTouch(view, event)
            true
        }
        binding.mbPlayPauseButton.setOnClickListener {
            UserPlayerControl.shared().togglePlayPause()
        }
    }

    /**
     * Gives the active verse's end offset as a whole percent of the paragraph length. Example: end
     * 150 of 600 gives 25. It returns 0 when the total is 0 or the end lies past the total.
     */
    private fun currentVerseEndPercentageToTotalLength(info: ActiveVerseInfo): Int {
        return if (info.totalLength > 0 && info.end <= info.totalLength) {
            ((info.end.toFloat() / info.totalLength.toFloat()) * 100).toInt()
        } else {
            0
        }
    }

    /**
     * The first visible position may not be a ReaderParagraphCell, so the method scans forward to
     * the last visible position. With an empty list, or with a single visible position that is not
     * a paragraph, it returns null.
     */
    private fun firstVisibleHolder(): ReaderParagraphCell? {
        val rv = binding.rvList

        val layoutManager = rv.layoutManager as LinearLayoutManager

        val first = layoutManager.findFirstVisibleItemPosition()
        (rv.findViewHolderForAdapterPosition(first) as? ReaderParagraphCell)?.let {
            return it
        }

        val last = layoutManager.findLastVisibleItemPosition()
        if (last == RecyclerView.NO_POSITION || first >= last || first < 0 || last < 0) return null

        // Fallback – try every position once.
        for (pos in first..last) {
            (rv.findViewHolderForAdapterPosition(pos) as? ReaderParagraphCell)?.let { return it }
        }

        return null
    }

    /**
     * This mirrors firstVisibleHolder, scanning backward from the last visible position.
     */
    private fun lastVisibleHolder(): ReaderParagraphCell? {
        val rv = binding.rvList

        val layoutManager = rv.layoutManager as LinearLayoutManager

        val last = layoutManager.findLastVisibleItemPosition()
        (rv.findViewHolderForAdapterPosition(last) as? ReaderParagraphCell)?.let {
            return it
        }

        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || first >= last || first < 0 || last < 0) return null

        // Fallback – try every position once.
        for (pos in last downTo first) {
            (rv.findViewHolderForAdapterPosition(pos) as? ReaderParagraphCell)?.let { return it }
        }

        return null
    }

    /**
     * Restores the list's bottom padding and animates the tab header, toolbar and play button back
     * to their rest position and full opacity over 300 ms.
     */
    private fun showHeaders() {
        binding.rvList.setBottomPadding(toolBarHeight())
        tabHeaderView?.animate()
            ?.setDuration(300L)
            ?.alpha(1f)
            ?.translationY(0f)
            ?.start()
        binding.readerToolbar.animate().alpha(1f).setDuration(300L)
            .translationY(0f)
            .start()
        binding.mbPlayPauseButton.animate().setDuration(300L)
            .translationY(0f)
            .start()
    }

    /**
     * Empties and hides the list and resets its scroll before raising the shared loading flag.
     * showSimpleLoading raises the flag only and keeps the content.
     */
    private fun showLoading() {
        binding.notAvailableLabel.hide()
        binding.rvList.hide()
        binding.rvList.scrollTo(0, 0)
        adapter.submitList(emptyList())
        playerSharedViewModel.showHideReaderLoading(true)
    }

    private fun showSimpleLoading() {
        playerSharedViewModel.showHideReaderLoading(true)
    }

    /**
     * The text is always updated. The slide-in runs only if the widget is not already fully
     * opaque, so a new selection while it is open does not replay the animation.
     */
    private fun showVersePicker(reference: String) {
        binding.versePickerWidget.configure(reference)
        if (binding.versePickerWidget.alpha == 1f) return
        // Jumps instantly to 400 px below its place, then slides up and fades in over 300 ms.
        binding.versePickerWidget.animate().translationY(400f).setDuration(0).start()
        binding.versePickerWidget.animate()
            .alpha(1f)
            .translationY(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(300L)
            .start()
    }

    /**
     * Reverses showVersePicker: fades out and slides 400 px down.
     */
    private fun hideReferenceTitle() {
        binding.versePickerWidget.animate()
            .alpha(0f)
            .translationY(400f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(300L)
            .start()

    }

    private fun hideLoading() {
        playerSharedViewModel.showHideReaderLoading(false)
    }

    private fun startObserving() {
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        readerViewModel.observeReaderText().observe(viewLifecycleOwner) { readerText ->
            when (readerText) {
                // Hides the list and the error label. The spinner itself is driven by
                // readerLoading.
                ReaderViewModel.Loading -> {
                    binding.notAvailableLabel.hide()
                    binding.rvList.hide()
                }

                is ReaderViewModel.Error -> {
                    binding.rvList.hide()
                    binding.notAvailableLabel.show()
                    binding.notAvailableLabel.text = readerText.msg
                }

                is ReaderViewModel.Success -> {
                    binding.notAvailableLabel.hide()
                    // The callback checks view and _binding and returns without effect when the
                    // view is gone. Otherwise it shows the list and asks the view model to restore
                    // the saved position.
                    adapter.updateItems(readerText.contentItems) {
                        view ?: return@updateItems
                        _binding?.rvList?.let {
                            it.show()
                            readerViewModel.restoreReaderPositionIfNeed()
                        }
                    }
                }
            }
        }
        readerViewModel.readerLoading.observe(viewLifecycleOwner) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // A non-null reference opens the picker and null hides it. Every cell is then rebound.
        readerViewModel.referenceCLickAction.observe(viewLifecycleOwner) { selectedReference ->
            if (selectedReference != null) {
                showVersePicker(selectedReference.asString)
            } else {
                hideReferenceTitle()
            }
            adapter.notifyDataSetChanged()
            // refresh ui after click on reference
        }
        readerViewModel.observeTranslationAbbreviation().observe(viewLifecycleOwner) {
            binding.readerToolbar.setTranslationAbbreviation(it)
        }
        readerViewModel.observeReaderTitle().observe(viewLifecycleOwner) {
            binding.readerToolbar.setReaderTitle(it)
        }

        // The emitted value itself is not used. The observer only notifies the view model.
        readerViewModel.observeFontSizeChanges().observe(viewLifecycleOwner) {
            readerViewModel.fontSizeChanged()
        }

        readerViewModel.observeReaderTheme().observe(viewLifecycleOwner) {
            themeDidChanged()
            binding.readerToolbar.themeDidChanged()
        }

        // verse picker part
        versePickerViewModel.observeAddFavoriteAction().observe(viewLifecycleOwner) {
            mainActivityViewModel.addToFavorite(it)
            readerViewModel.clearSelectedReference()
        }

        // Unlike the favorite action, this one also brings the headers back into view.
        versePickerViewModel.observeAddToPlaylistAction().observe(viewLifecycleOwner) {
            mainActivityViewModel.addToPlaylist(it)
            showHeaders()
            readerViewModel.clearSelectedReference()
        }

        // Reuses the reader's showLoading and hideLoading, so a true value also empties and hides
        // the list.
        versePickerViewModel.loading.observe(viewLifecycleOwner) {
            binding.loadingView.apply {
                if (it) showLoading() else hideLoading()
            }
        }
        versePickerViewModel.observeErrorState().observe(viewLifecycleOwner) {
            showToast(it)
        }

        readerViewModel.openNewContainerAction.observe(viewLifecycleOwner) { container ->
            mainActivityViewModel.handleReadAction(container)
        }

        playerSharedViewModel.observeScrollReaderToPositionAction().observe(viewLifecycleOwner) {
            readerViewModel.scrollToPosition(it)
        }

        playerSharedViewModel.observePlayerState().observe(viewLifecycleOwner) {
            updatePlayerState(it)
        }

        // Receives a list of ActiveVerseInfo. The whole list goes to the adapter's shared
        // activeVerseInfo, while only the first entry drives scrolling.
        readerViewModel.observeScrollToPosition().observe(viewLifecycleOwner) { info ->
            if (!readerViewModel.isAutoScrollEnabled) {
                showHeaders()
            }
            ReaderContentAdapter.activeVerseInfo = info.nullIfEmpty()
            val info = info.firstOrNull() ?: return@observe
            if (!readerViewModel.isAutoScrollEnabled || !checkIfVisible(info)
            ) {
                info.toString()
                info.toString()
                isAutoScrollInPogress = true
                // Each scroll segment is given a fixed 100 ms. calculateDtToFit moves viewStart to
                // the verse's proportional offset inside the paragraph, minus 250 px, and
                // SNAP_TO_START lines that point up with the top. Example: a view spanning 0..1000
                // with start 300 of 600 gives 500 - 250 = 250, so the verse lands 250 px below the
                // top.
                val smoothScroller = object : LinearSmoothScroller(requireContext()) {
                    override fun calculateTimeForScrolling(dx: Int): Int {
                        return 100
                    }

                    override fun calculateDtToFit(
                        viewStart: Int,
                        viewEnd: Int,
                        boxStart: Int,
                        boxEnd: Int,
                        preference: Int
                    )= super.calculateDtToFit(viewStart + ((viewEnd - viewStart) * (info.start.toFloat() / info.totalLength.toFloat())).toInt() - 250, viewEnd, boxStart, boxEnd, preference)

                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
                // This targets the adapter position scrollIndex. checkIfVisible compares
                // paragraphIndex instead.
                smoothScroller.targetPosition = info.scrollIndex

                (binding.rvList.layoutManager as? LinearLayoutManager)?.startSmoothScroll(
                    smoothScroller
                )
            }
        }

        // Rebinds the attached cells on every emission, then resets the highlight on the view
        // model when the value is non-null.
        readerViewModel.observeHighlightPosition().observe(viewLifecycleOwner) {
            reloadVisibleCells()
            if (it != null) {
                readerViewModel.resetHighlightPosition()
            }
        }
        // The dialog is hosted in childFragmentManager and receives the emitted container.
        mainActivityViewModel.showReaderActions.observe(viewLifecycleOwner) { container ->
            ModalCardSettingsFragment.show(
                AdditionalActionDialog().also {
                    it.container = container
                },
                childFragmentManager
            )
        }
    }

    /**
     * The measured toolbar height is cached once it is non-zero. While the toolbar is unmeasured,
     * the method returns 140 dp without caching it, so a later call measures again.
     */
    private fun toolBarHeight(): Int {
        if (readToolBarHeight == 0) {
            readToolBarHeight = binding.readerToolbar.height
            if (readToolBarHeight == 0) {
                return defReadToolBarHeight
            }
        }
        return readToolBarHeight
    }

    /**
     * The button is shown first, so every state except FINISHED leaves it visible. BUFFERING and
     * PLAYING show the pause icon, and ERROR, LOADING and PAUSED show play.
     */
    private fun updatePlayerState(playerState: PlayerState) {
        binding.mbPlayPauseButton.show()
        when (playerState) {
            PlayerState.ERROR -> {
                setPlayPauseState(false)
            }

            PlayerState.LOADING -> {
                setPlayPauseState(false)
            }

            PlayerState.BUFFERING -> {
                setPlayPauseState(true)
            }

            PlayerState.PLAYING -> {
                setPlayPauseState(true)
            }

            PlayerState.PAUSED -> {
                setPlayPauseState(false)
            }

            PlayerState.FINISHED -> {
                binding.mbPlayPauseButton.hide()
            }
        }
    }

    /**
     * Compares the active paragraph with the first and last visible paragraph cells. Outside that
     * range it returns false, and strictly between them it returns true. When no paragraph holder
     * is found, both indexes are -1.
     */
    fun checkIfVisible(info: ActiveVerseInfo): Boolean {
        info.paragraphIndex
        info.scrollIndex
        // Check if the item is visible on screen
        val activeParagraphIndex = info.paragraphIndex
        val firstVisible = firstVisibleHolder()
        val lastVisible = lastVisibleHolder()
        val firstVisibleIndex = firstVisible?.data?.paragraphIndex ?: -1
        val lastVisibleIndex = lastVisible?.data?.paragraphIndex ?: -1
        // check if paragraph is within the visible range
        if (activeParagraphIndex < firstVisibleIndex || activeParagraphIndex > lastVisibleIndex) {
            return false
        }
        // check if middle
        if (activeParagraphIndex > firstVisibleIndex && activeParagraphIndex < lastVisibleIndex) {
            return true
        }
        // check if top visible paragraph is visible
        if (firstVisible != null && firstVisible != lastVisible) {
            val itemIndex = firstVisible.data?.paragraphIndex
            if (itemIndex != null && itemIndex == activeParagraphIndex) {
                val visibilityPercentage = computeVisibilityPercentage(firstVisible)
                val currentValuePercentage = currentVerseEndPercentageToTotalLength(info)
                val diff = 100 - visibilityPercentage
                return currentValuePercentage >= diff
            }
        }

        // check last visible
        if (lastVisible != null) {
            val itemIndex = lastVisible.data?.paragraphIndex
            if (itemIndex != null && itemIndex == activeParagraphIndex) {
                val visibilityPercentage = computeVisibilityPercentage(lastVisible)
                val currentValuePercentage = currentVerseEndPercentageToTotalLength(info)
                return visibilityPercentage > currentValuePercentage
            }
        }

        return false
    }


    // ReaderContentAdapterListener

    override fun onCompleteLPDayClick(data: CompleteLPDayData) {
        readerViewModel.onCompleteLPDayTap(data)
    }

    override fun onScriptureReferenceClick(reference: ScriptureReference) {
        readerViewModel.onSeeAllChapterClick(reference)
    }

    override fun onBibleNavigationActionClick(action: BibleNavigationAction) {
        readerViewModel.onBibleNavigationClick(action)
        // After a book or chapter navigation, the headers are brought back into view.
        showHeaders()
    }

    // ReaderToolbarWidget.Listener

    override fun onLibraryTap() {
        // This sheet uses childFragmentManager, while the other settings sheets use the activity's
        // supportFragmentManager.
        ReaderModalCardSettingsFragment.show(ChooseChaptersFragment(), childFragmentManager)
    }

    override fun onChooseTranslationTap() {
        // The position is saved before the translation sheet opens. The fully visible item is
        // tried first, and the partial estimate is used only if that fails.
        if (!saveFullyVisibleItem()) {
            savePartiallyVisibleItem()
        }
        ReaderModalCardSettingsFragment.show(
            ChangeTranslationFragment(),
            requireActivity().supportFragmentManager
        )
    }

    override fun onFontSettingsTap() {
        ReaderModalCardSettingsFragment.show(
            MainReaderSettingsDialog(),
            requireActivity().supportFragmentManager
        )
    }

    /**
     * Both actions notify the reader model and then switch to the player screen.
     */
    override fun onListenClick() {
        readerViewModel.onListenScriptureClick()
        playerSharedViewModel.switchToPlayerScreen()
    }

    override fun onReadAlongClick() {
        readerViewModel.onReadAlongScriptureClick()
        playerSharedViewModel.switchToPlayerScreen()
    }


    // ColorThemable

    override fun themeDidChanged() {
        binding.rlRootView.setBackgroundColor(DwellColor.background)
        binding.notAvailableLabel.setTextColor(DwellColor.secondaryLabel)
        binding.versePickerWidget.themeDidChanged()
        binding.mbPlayPauseButton.apply {
            backgroundTintList = ColorStateList.valueOf(DwellColor.tertiarySolidBackground.value)
            iconTint = ColorStateList.valueOf(DwellColor.label.value)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The picker is parked 400 px down so that showVersePicker slides it in from there. Views and
     * the adapter are set up before the observers so the first content has a list to fill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.versePickerWidget.animate().translationY(400f).setDuration(0).start()
        configureViews()
        startObserving()
        themeDidChanged()
        configureScrollBehavior()
    }

    /**
     * The binding is cleared only here, so the getter throws if it is read after onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Uses VersePicker.lastScriptureReference and does nothing when it is null.
     * onAddToPlaylistClick follows the same pattern.
     */
    override fun onFavoriteClick() {
        val selectedReference = VersePicker.lastScriptureReference
        if (selectedReference != null) {
            versePickerViewModel.onFavoriteScriptureClick(selectedReference)
        }
    }

    override fun onAdvancedSettingsTap() {
        ReaderModalCardSettingsFragment.show(
            AdvancedReaderSettingsFragment(),
            requireActivity().supportFragmentManager
        )
    }

    override fun onAddToPlaylistClick() {
        val selectedReference = VersePicker.lastScriptureReference
        if (selectedReference != null) {
            versePickerViewModel.onAddToPlaylistReferenceClick(selectedReference)
        }
    }

    /**
     * Returns 0 when no root insets are available, for example before the view is attached.
     */
    fun getSystemBottomNavBarHeight(view: View): Int {
        val insets = ViewCompat.getRootWindowInsets(view)
        return insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
    }

    /**
     * The first result is kept even when it is 0, since only -1 counts as not computed.
     */
    fun playButtonBottomOffset() = if (playButtonOffset >= 0) playButtonOffset else {
        playButtonOffset = getSystemBottomNavBarHeight(binding.root)
        playButtonOffset
    }

    /**
     * Rebinds only the attached children with their existing data. Holders that are not
     * ReaderParagraphCell are left untouched.
     */
    fun reloadVisibleCells() {
        binding.rvList.children.forEach { view ->
            val holder = binding.rvList.findContainingViewHolder(view)
            if (holder is ReaderParagraphCell) {
                holder.data?.let {
                    holder.configure(it)
                }
            }
        }
    }


    /**
     * Starts from the first completely visible position. If that item is not a ReaderParagraph, it
     * tries the next two positions. The paragraph's first verse becomes the restore target. It
     * returns false when nothing qualifies, so callers can fall back.
     */
    fun saveFullyVisibleItem(): Boolean {
        val layoutManager = binding.rvList.layoutManager as? LinearLayoutManager ?: return false
        val visablePosition =
            layoutManager.findFirstCompletelyVisibleItemPosition().nullIfNotFound()
                ?: return false
        var paragrapf = adapter.getItemOrNull(visablePosition) as? ReaderParagraph
        if (paragrapf == null) {
            paragrapf = adapter.getItemOrNull(visablePosition + 1) as? ReaderParagraph
            if (paragrapf == null) paragrapf =
                adapter.getItemOrNull(visablePosition + 2) as? ReaderParagraph
        }
        paragrapf ?: return false
        val verseIndex = paragrapf.verseIndexes.firstOrNull() ?: return false

        val restorePosition = RestorePosition(
            trackIndex = paragrapf.trackIndex,
            referenceIndex = paragrapf.referenceIndex,
            verseToScroll = verseIndex,
            verseIndexes = paragrapf.verseIndexes
        )
        restorePosition.toString()
        readerViewModel.restorePositionData = restorePosition
        return true
    }

    /**
     * Uses the first visible paragraph cell. When its top lies above the list (y < 0), it
     * estimates the verse at the top by assuming every verse has equal height.
     */
    fun savePartiallyVisibleItem(): Boolean {
        val layoutManager = binding.rvList.layoutManager as? LinearLayoutManager ?: return false
        val visablePosition = layoutManager.findFirstVisibleItemPosition().nullIfNotFound() ?: return false
        val viewHolder = binding.rvList.findViewHolderForAdapterPosition(visablePosition) as? ReaderParagraphCell ?: return false
        val rect = Rect()
        binding.rvList.getGlobalVisibleRect(rect)
        rect.toString()
        val viewHeight = viewHolder.itemView.height
        viewHolder.itemView.y
        val top = viewHolder.itemView.y

        val paragraph = viewHolder.data ?: return false
        var verseIndex = paragraph.verseIndexes.firstOrNull() ?: return false
        if (top < 0f) {
            // Example: height 900 with 3 verses gives 300 px per verse. y = -420 gives 1.4, which
            // rounds to 1, so the second verse is used. An index out of range keeps the first
            // verse.
            val versesHeight = viewHeight.toFloat() / paragraph.verseIndexes.size
            val versesIndex = (Math.abs(top) / versesHeight).roundToInt()
            (paragraph.verseIndexes.lastIndex)
            if (versesIndex in 0..paragraph.verseIndexes.lastIndex) {
                verseIndex = paragraph.verseIndexes.getOrNull(versesIndex) ?: verseIndex
            }

        }
        val restorePosition = RestorePosition(
            trackIndex = paragraph.trackIndex,
            referenceIndex = paragraph.referenceIndex,
            verseToScroll = verseIndex,
            verseIndexes = paragraph.verseIndexes
        )
        restorePosition.toString()
        readerViewModel.restorePositionData = restorePosition
        return true
    }

    /**
     * Keeps the icon and the accessibility description in step.
     */
    fun setPlayPauseState(isPlaying: Boolean) {
        binding.mbPlayPauseButton.setIconResource(if (isPlaying) R.drawable.ic_pause_48 else R.drawable.ic_play_48)
        val resId = if (isPlaying) R.string.pause else R.string.play
        binding.mbPlayPauseButton.contentDescription =
            ResourceUtils.string(resId)
    }

    override fun onSwipeLeft() {
        super.onSwipeLeft()
    }

    override fun onSwipeRight() {
        super.onSwipeRight()
    }

    override fun onSwipeTop() {
        super.onSwipeTop()
    }

    /**
     * Of the four swipe directions, only a downward swipe on the picker has an effect: it clears
     * the selected reference.
     */
    override fun onSwipeBottom() {
        readerViewModel.clearSelectedReference()
    }

    /**
     * Saves the reading position on every pause, using the same fallback order as
     * onChooseTranslationTap.
     */
    override fun onPause() {
        super.onPause()
        if (!saveFullyVisibleItem()) {
            savePartiallyVisibleItem()
        }
    }

    override fun onStop() {
        super.onStop()
        readerViewModel.onViewStop()
    }

    /**
     * Reapplies the bottom padding from toolBarHeight and rebinds every item when the list is
     * non-empty.
     */
    override fun onResume() {
        super.onResume()
        binding.rvList.setBottomPadding(toolBarHeight())
        if (adapter.itemCount > 0) adapter.notifyDataSetChanged()
    }
}
