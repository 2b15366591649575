/*
 * Shows the read-along view for the current audio in one of three forms: a verse list whose
 * current verse is highlighted and auto-scrolled, custom HTML text in a WebView created on first
 * use (with a plain label as the fallback), or a not-available message. startObserving connects
 * view-model LiveData to these forms and also to the sleep-timer countdown, the dwell-mode and
 * timer buttons, the reader theme and the blurred artwork background. onViewCreated sets up views
 * and listeners before it starts observing, because the observers use the adapter and the binding.
 * Background blur, sampling, scale, saturation and brightness live in a preferences-backed
 * settings object. Developer seek bars edit these values, and new artwork reapplies them. The
 * binding exists only between onCreateView and onDestroyView, and the WebView is destroyed along
 * with the view.
 */
package com.peltara.dwell.screens.main_tabs.read_along

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.SimpleItemAnimator
import com.peltara.dwell.R
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.databinding.FragmentReadAlongBinding
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.sleep_timer.CountDown
import com.peltara.dwell.models.Artwork
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.audio_players.MaxiAudioPlayer
import com.peltara.dwell.screens.main_tabs.audio_players.MiniAudioPlayer
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.ReadAlongMiniAudioPlayer
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.DwellModeSettings
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardSettingsFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalVolumeSettingsFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerState
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.MusicSettings
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice.ChooseVoiceFragment
import com.peltara.dwell.screens.main_tabs.player_settings.PlayerSettingsFragment
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.setBottomPadding
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.image_utils.toggleVisibility
import com.peltara.dwell.utils.timeString
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the adapter's delegate for verse taps and as a ColorThemable that repaints itself in
 * themeDidChanged.
 */
class ReadAlongFragment : ObservableFragment(), ReadAlongVersesAdapterDelegate, ColorThemable {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws outside that
     * window, so delayed or posted code reads _binding instead.
     */
    private var _binding: FragmentReadAlongBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, while the two view models below are scoped to the activity and so
     * shared with the player screens.
     */
    private val viewModel: ReadAlongViewModel by viewModel()
    private var artwork: Artwork? = null
    private val playerSharedViewModel: PlayerSharedViewModel by activityViewModel()
    private val readerViewModel: ReaderViewModel by activityViewModel()

    /**
     * Created lazily on the fragment, not the view, so the same adapter is reused when the view is
     * recreated. Its delegate routes verse taps to didSelectVerse.
     */
    private val adapter: ReadAlongVersesAdapter by lazy {
        ReadAlongVersesAdapter().apply {
            delegate = this@ReadAlongFragment
        }
    }

    // ★ 当前高亮的节的位置（用 -1 表示未知）
    private var highlightedIndex: Int = -1

    // Background image settings
    val settings = ReadAlongBgSettings(PreferenceUtils.shared())

    // WebView相关变量
    private var webViewCustomText: WebView? = null
    /**
     * Set only when building the WebView throws. Nothing shown here clears it, not even
     * onDestroyView, so after one failure custom text always uses the label fallback.
     */
    private var webViewInitFailed = false
    /**
     * Reset in onDestroyView, so the next view builds a new WebView instead of reusing the
     * destroyed one.
     */
    private var webViewInitialized = false

    // ★ 把某个 index 对应的可视 item 设为选中，并确保看起来为“选中高亮”状态
    private fun applyHighlight(index: Int) {
        // A negative index means "unknown"; the previous highlight is left as is.
        if (index < 0) return
        val bnd = _binding ?: return
        val rv = bnd.list ?: return
        // 如果 RecyclerView 正在 layout，延后到 layout 完成再做
        if (rv.isComputingLayout) {
            // RecyclerView rejects adapter notifications while it is computing layout, so the same
            // call is retried after the current frame.
            rv.post { applyHighlight(index) }
            return
        }

        // The stored index changes even when it is beyond the current item count. A later
        // submitList callback can then bind it once that many rows exist.
        val previous = highlightedIndex
        highlightedIndex = index

        // 将新旧项刷新一遍，触发 onBindViewHolder，把选中态写进视图
        if (previous != index) {
            // The old row is rebound too, so its selected look is cleared. For example, moving
            // from 3 to 5 rebinds rows 3 and 5, while repeating 5 rebinds only row 5. The range
            // check skips positions that a shorter list has dropped.
            if (previous in 0 until adapter.itemCount) adapter.notifyItemChanged(previous)
        }
        if (index in 0 until adapter.itemCount) adapter.notifyItemChanged(index)
    }

    private fun configureAdapter(items: List<ReadAlongVerseData>) {
        // Success state: the list becomes the only visible content.
        hideLoading()
        // 隐藏WebView（如果正在显示）
        webViewCustomText?.let{webView ->
            webView.hide()
            // Alpha goes back to 0 so the next setCustomText fade-in starts from fully
            // transparent.
            webView.alpha = 0f
        }
        // 隐藏自定义文本
        binding.notAvailableLabel.hide()
        binding.list.show()

        // 数据提交完成后立即把选中态应用到对应 item
        adapter.submitList(items) {
            // This runs only after the diff is committed, so itemCount already matches the new
            // list when the saved verse index is highlighted.
            applyHighlight(ReadAlongState.verseIndex)
        }
    }


    /**
     * Active buttons get the pink tint and inactive ones the base now-playing color.
     */
    private fun configureButtonState(button: MaterialButton, isActive: Boolean) {
        button.iconTint = ColorStateList.valueOf(
            if (isActive) {
                DwellColor.dwellNewPink
            } else {
                DwellColor.nowPlayingBaseColor
            }.value
        )
    }

    /**
     * Tint and spoken description come from the same flag, so sighted and TalkBack users see the
     * same state.
     */
    private fun configureDwellModeButton() {
        val active = viewModel.isDwellModeActive()
        configureButtonState(binding.dwellModeBtn, active)
        updateDwellModeAccessibility(active)
    }

    /**
     * Used both for the NotAvailable view state and for an empty custom text. It hides the list
     * and any WebView behind the label.
     */
    private fun configureNotAvailableState() {

        hideLoading()
        binding.notAvailableLabel.show()
        binding.list.hide()

        // 隐藏WebView（如果正在显示）
        webViewCustomText?.let{webView ->
            webView.hide()
            webView.alpha = 0f
        }
    }

    /**
     * Any finger drag on the list switches the view model into user-scroll mode. Returning false
     * leaves the touch to the RecyclerView, so scrolling itself still works.
     */
    private fun configureScrollBehavior() {
        binding.list.setOnTouchListener { _, ev ->
            if (ev.action == MotionEvent.ACTION_MOVE) {
                viewModel.startUserScrollMode()
            }
            false
        }
    }

    private fun configureSleepTimerButton() {
        // The same pattern as the dwell-mode button, driven by the view model's timer flag.
        val active = viewModel.isSleepTimerActive()
        configureButtonState(binding.sleepTimerBtn, active)
        updateSleepTimerAccessibility(active)
    }

    private fun configureUI() {
        // Turning off change animations stops the highlight's notifyItemChanged calls from
        // cross-fading the rebound rows.
        binding.list.setAdapter(adapter)
        val animator = binding.list.itemAnimator
        (animator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        setupMiniPlayer()
        configureScrollBehavior()

        // The bars hold integers, so float settings are stored ×100 (a scale of 1.25 becomes 125)
        // and divided back by 100 in seekBarListener. Progress is set before the listener is
        // attached, so restoring values fires no callbacks.
        binding.bgSettings.blurSeekBar.progress = settings.blur
        binding.bgSettings.blurSeekBar.setOnSeekBarChangeListener(seekBarListener)

        binding.bgSettings.blurSamplingSeekBar.progress = settings.blurSampling
        binding.bgSettings.blurSamplingSeekBar.setOnSeekBarChangeListener(seekBarListener)

        binding.bgSettings.scaleSeekBar.progress = (settings.scale * 100).toInt()
        binding.bgSettings.scaleSeekBar.setOnSeekBarChangeListener(seekBarListener)

        binding.bgSettings.saturationSeekBar.progress = (settings.saturation * 100).toInt()
        binding.bgSettings.saturationSeekBar.setOnSeekBarChangeListener(seekBarListener)

        binding.bgSettings.darknestSeekBar.progress = (settings.darnest * 100).toInt()
        binding.bgSettings.darknestSeekBar.setOnSeekBarChangeListener(seekBarListener)

    }

    private fun configureUserActions() {

        // Long-press opens the hidden background-tuning panel only in developer mode; otherwise it
        // forces the panel hidden. Returning true consumes the press, so the click listener below
        // does not also fire.
        binding.miniPlayerPlaceholder.setOnLongClickListener {
            if (DependencyProvider.debugSettings().getDeveloperMode()) {
                binding.bgSettings.root.toggleVisibility()
            } else {
                binding.bgSettings.root.hide()
            }
            true
        }

        binding.miniPlayerPlaceholder.setOnClickListener {
            // Does nothing when the parent is not a PlayerAndReadAlongFragment.
            parentContainer?.showPlayer()
        }

        // Each action has an icon button and a surrounding row, and both are wired to the same
        // handler.
        binding.controlsBtn.setOnClickListener { showVolumeSettings() }
        binding.rlControlsBtn.setOnClickListener { showVolumeSettings() }
        binding.voiceBtn.setOnClickListener { onVersionButtonTapped() }
        binding.rlVoiceBtn.setOnClickListener { onVersionButtonTapped() }
        // A new settings fragment instance is created on every tap.
        binding.musicBtn.setOnClickListener { showModalSettings(MusicSettings()) }
        binding.rlMusicBtn.setOnClickListener { showModalSettings(MusicSettings()) }
        binding.dwellModeBtn.setOnClickListener { showDwellModeSettings() }
        binding.rlDwellModeBtn.setOnClickListener { showDwellModeSettings() }
        binding.sleepTimerBtn.setOnClickListener { showModalSettings(SleepTimerFragment()) }
        binding.rlSleepTimerBtn.setOnClickListener { showModalSettings(SleepTimerFragment()) }

        binding.mbControllsToggle.setOnClickListener {
            // The arrow turns 180° while the controls are shown. A zero duration applies the
            // rotation at once.
            val showControls = binding.llControls.isVisible.not()
            binding.llControls.showHide(showControls)
            binding.mbControllsToggle.animate().rotation(if (showControls) 180f else 0f).setDuration(0).start()
        }

        setupAccessibility()
    }

    /**
     * Delegated to the loading view; the list and label visibility are left to the caller.
     */
    private fun hideLoading() {
        binding.loadingView.hideLoading()
    }

    /**
     * Builds at most one WebView per view lifetime. It starts hidden and transparent and only
     * becomes visible in setCustomText. JavaScript, DOM storage and database are switched off
     * because only static HTML is loaded. The long-click listener returns true, so a long press
     * starts no selection or context menu.
     */
    private fun initWebView() {
        if (webViewInitialized || webViewInitFailed) return

        try {
            val wv = WebView(requireContext()).apply {
                id = View.generateViewId()
                val lp = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutParams = lp

                setBackgroundColor(Color.TRANSPARENT)
                alpha = 0f
                isVisible = false
                isLongClickable = false
                setOnLongClickListener { true }

                settings.apply {
                    javaScriptEnabled = false
                    domStorageEnabled = false
                    databaseEnabled = false
                }
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            // Clearing the container first keeps exactly one WebView in it.
            binding.webViewContainer.removeAllViews()
            binding.webViewContainer.addView(wv)
            webViewCustomText = wv
            webViewInitialized = true
        } catch (e: Exception) {
            // Any exception while building marks creation as failed and leaves webViewCustomText
            // null. setCustomText then takes the label fallback.
            e.message
            e.printStackTrace()
            webViewInitFailed = true
            webViewCustomText = null
        }
    }

    private fun onVersionButtonTapped() {
        // While a devotional track plays, the voice picker is replaced by an explanatory dialog.
        if (viewModel.isDevotionalTackPlaying()) {
            showDevotionalTrackChangeVoiceMsg()
        } else {
            showModalSettings(ChooseVoiceFragment())
        }
    }

    // 2. 设置自定义文本
    //    使用WebView渲染文本内容。

    //        Args:
    //    text: The custom text content to display, supporting basic HTML tags for formatting.
    //    用于格式化的基本HTML标签支持的自定义文本内容。

    private fun setCustomText(text: String) {
        // Creates the WebView the first time custom text arrives.
        if (!webViewInitialized && !webViewInitFailed) {
            initWebView()
        }
        if (webViewInitFailed || webViewCustomText == null) {

            // Covers both a failed creation and a WebView that is still null.
            showTextFallback(text)
            return
        }

        try {
            // Header sizes and line heights are in em, so they scale with the default font size
            // set below. At a default size of 20, h1 text is 24 and span lines are 30 tall.
            val textColor = if (DwellColor.isDarkTheme()) "white" else "black"
            val lineHeight = "1.5em"
            val headerLineHeight = "1.2em"
            val headerFontSize = "1.2em"

            // The text is inserted unescaped, so its HTML tags are rendered. Color and line height
            // reach it through the span rule.
            val html = "<html><head>" +
                    "<style> h1 { " +
                    " font-size: $headerFontSize; " +
                    "line-height: $headerLineHeight;" +
                    "} span { " +
                    " color: $textColor; " +
                    "  line-height: $lineHeight;" +
                    "} " +
                    "</style>" +
                    "</head><body>" +
                    "<span>$text</span>" +
                    "</body></html>"


            webViewCustomText?.let{web ->

                val fontSize = ReaderSettings.readAlongFontSize
                // Reloading with a new reader font size changes every em-based size in the page at
                // once.
                web.settings.setDefaultFontSize(fontSize)
                // There is no base or history URL; the page is loaded from the string as UTF-8
                // HTML.
                web.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)

                // 显示WebView并设置动画
                web.isVisible = true
                // Fades in over 300 ms from the alpha of 0 that creation or configureAdapter left.
                web.animate()?.alpha(1f)?.setDuration(300)?.start()
            }
            // 隐藏加载视图、文本标签和列表
            hideLoading()
            binding.notAvailableLabel.hide()
            binding.list.hide()

        } catch (e: Exception) {
            // Any failure while building or loading the page falls back to the plain label.
            e.message
            e.printStackTrace()
            // 降级到普通文本
            showTextFallback(text)
        }
    }

    private fun setupAccessibility() {
        // Icon buttons carry the spoken names. updateDwellModeAccessibility and
        // updateSleepTimerAccessibility later overwrite the dwell-mode and sleep-timer
        // descriptions.
        binding.voiceBtn.contentDescription = getString(R.string.accessibility_voice_settings)
        binding.musicBtn.contentDescription = getString(R.string.accessibility_music_settings)
        binding.dwellModeBtn.contentDescription = getString(R.string.accessibility_dwell_mode)
        binding.sleepTimerBtn.contentDescription = getString(R.string.accessibility_sleep_timer)
        binding.controlsBtn.contentDescription = getString(R.string.accessibility_volume_controls)
        binding.mbControllsToggle.contentDescription = getString(R.string.accessibility_toggle_controls)
        // The row containers and caption labels are hidden from accessibility, so each control is
        // announced once, through its icon button.
        binding.rlVoiceBtn.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.rlMusicBtn.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.rlDwellModeBtn.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.rlSleepTimerBtn.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.rlControlsBtn.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvVersion.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvMusic.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvDwellMode.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvSleepTimer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        binding.tvControls.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun setupMiniPlayer() {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)

        // replace, not add, keeps one mini player in the placeholder each time the view is
        // recreated, tagged with MiniAudioPlayer's tag.
        transaction.replace(R.id.mini_player_placeholder, ReadAlongMiniAudioPlayer(), MiniAudioPlayer.tag())
        // Does not throw if state is already saved; the transaction may then be lost.
        transaction.commitAllowingStateLoss()
    }

    private fun showDevotionalTrackChangeVoiceMsg() {
        val title = getString(R.string.voice_selection_unavailable)
        val msg = getString(R.string.voice_selection_unavailable_msg)

        // A single OK button that only dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setPositiveButton(getString(R.string.action_ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .setMessage(msg)
            .show()
    }

    private fun showDwellModeSettings() {
        showModalSettings(DwellModeSettings())
    }

    /**
     * Loading state: the list and label are hidden, but a WebView already shown stays until
     * another state hides it.
     */
    private fun showLoading() {
        binding.notAvailableLabel.hide()
        binding.list.hide()
        binding.loadingView.showLoading()
    }

    private fun showModalSettings(fragment: ModalCardFragment) {
        // Presented through the child fragment manager, so the card belongs to this fragment.
        ModalCardSettingsFragment.show(fragment, childFragmentManager)
    }

    /**
     * Uses the parent fragment manager, unlike the modal cards, which use the child one.
     */
    private fun showReadAlongSettings() { PlayerSettingsFragment.show(parentFragmentManager) }

    /**
     * Shows the text as styled spans in the label, top-start aligned, at the reader font size in
     * sp (TextView.setTextSize with a float uses sp). If HTML parsing throws, a generic
     * unavailable message is shown instead.
     */
    private fun showTextFallback(text: String) {
        hideLoading()

        // 隐藏WebView
        webViewCustomText?.let{webView ->
            webView.hide()
        }

        // 显示普通文本标签
        binding.list.hide()
        try {
            // Legacy mode puts block elements such as h1 on separate paragraphs.
            binding.notAvailableLabel.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            binding.notAvailableLabel.setTextSize(ReaderSettings.readAlongFontSize.toFloat())
            binding.notAvailableLabel.gravity = Gravity.START or Gravity.TOP
            binding.notAvailableLabel.show()
        } catch (msg :Exception) {
            msg.message
            // The generic message replaces the custom text entirely.
            binding.notAvailableLabel.text = getString(R.string.read_along_unavailable_msg)
            binding.notAvailableLabel.show()
        }
    }

    private fun showVolumeSettings() {
        // The same card mechanism as showModalSettings.
        ModalCardSettingsFragment.show(ModalVolumeSettingsFragment(), childFragmentManager)
    }

    /**
     * Each call adds another set of observers tied to viewLifecycleOwner, so it belongs once per
     * view, after configureUI. The view-state and custom-text observers each hide the other's
     * content, so whichever emits last decides what is shown.
     */
    fun startObserving() {
        // View State
        viewModel.verseViewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ReadAlongViewState.Loading -> showLoading()
                is ReadAlongViewState.NotAvailable -> configureNotAvailableState()
                is ReadAlongViewState.Success -> {
                    // Only Success carries a list; the other states switch views without touching
                    // the adapter.
                    configureAdapter(state.list)
                }
            }
        }

        // Artwork
        viewModel.artworkLiveData.observe(viewLifecycleOwner) { artwork ->
            updateArtwork(artwork)
        }

        // Select New Verse
        viewModel.selectNewVerseState.observe(viewLifecycleOwner) { idx ->
            applyHighlight(idx)
            // The highlight is applied first. An index outside the list still stops the scroll.
            val count = adapter.itemCount
            if (idx < 0 || idx >= count) return@observe

            // While the user is scrolling by hand, the verse is highlighted but the list is not
            // moved.
            if (ReadAlongState.userScrollMode) {
                return@observe
            }

            // Each smooth-scroll step is fixed at 350 ms, whatever its distance. Verse 0 snaps to
            // the top. Any other verse targets the row before it with end snapping, which lines
            // that row's bottom up with the list's bottom padding edge.
            val smoothScroller = object : LinearSmoothScroller(requireContext()) {
                override fun calculateTimeForScrolling(dx: Int): Int = 350
                override fun getVerticalSnapPreference(): Int {
                    return if (idx == 0) SNAP_TO_START else SNAP_TO_END
                }
            }
            // Example: with the half-height padding from onResume, selecting verse 5 puts verse
            // 4's bottom at the middle of the list, so verse 5 starts just below the midpoint.
            smoothScroller.targetPosition = if (idx == 0) idx else idx - 1
            (binding.list.layoutManager as? LinearLayoutManager)?.startSmoothScroll(smoothScroller)
        }

        // Observe Read Along Settings
        playerSharedViewModel.observeReadAlongSettingsAction().observe(viewLifecycleOwner) { showReadAlongSettings() }

        // Observe Font Size Changes
        playerSharedViewModel.observeFontSizeAction().observe(viewLifecycleOwner) { viewModel.reloadAfterSettingsUpdate() }

        // Observe Show Read Along Labels Changes
        playerSharedViewModel.observeShowReadAlongLabelsAction().observe(viewLifecycleOwner) { viewModel.reloadAfterSettingsUpdate() }

        // Observe Use Dynamic Background Changes
        playerSharedViewModel.observeUseDynamicBackgroundAction().observe(viewLifecycleOwner) { use ->
            binding.bgImageView.showHide(use)
            // The mask stays partly see-through over the artwork only in dynamic mode. Otherwise
            // it is opaque and hides the image area.
            binding.bgMask.alpha = if (use) MaxiAudioPlayer.DYNAMIC_BG_ALPHA else 1f
        }

        // Observe Timer State
        viewModel.countDownState().observe(viewLifecycleOwner) { timer ->

            when (timer) {
                is CountDown.Off -> {
                    // Off hides the countdown and refreshes the timer button. Other ticks update
                    // only the digits.
                    binding.timerContainer.hide()
                    configureSleepTimerButton()
                }
                is CountDown.Seconds -> updateTimerSeconds(timer.seconds)
                is CountDown.HMS -> updateTimer(timer)
            }
        }

        // The container is visible for every sleep-timer state except Off.
        viewModel.sleepTimerState().observe(viewLifecycleOwner) { state ->
            if (state is SleepTimerState.Off) binding.timerContainer.hide() else binding.timerContainer.show()
            configureSleepTimerButton()
        }

        playerSharedViewModel.observeDwellModeState().observe(viewLifecycleOwner) {
            // Only the current flag is read; the emitted value itself is ignored.
            configureDwellModeButton()
        }

        // Repaints this fragment's views, then rebinds every row so the verses pick up the new
        // colors.
        readerViewModel.observeReaderTheme().observe(viewLifecycleOwner) { theme ->
            themeDidChanged()
            adapter.notifyDataSetChanged()
        }

        // Re-renders the custom text at the new size. An empty or missing text is left to the
        // view-state observer.
        viewModel.fontSizeLiveData.observe(viewLifecycleOwner) { size ->
            val text = viewModel.customTextLiveData.value
            if (text != null && text.length > 0) setCustomText(text)
        }

        // An empty string means there is no custom text, and the not-available label is shown.
        viewModel.customTextLiveData.observe(viewLifecycleOwner) { text ->
            if (text.length == 0) configureNotAvailableState() else setCustomText(text)
        }
    }

    /**
     * Null when this fragment is hosted by any other parent.
     */
    private val parentContainer: PlayerAndReadAlongFragment? get() = parentFragment as? PlayerAndReadAlongFragment

    /**
     * Forwarded to the view model; the highlight and scroll return through selectNewVerseState.
     */
    override fun didSelectVerse(verse: ReadAlongVerseData) {
        viewModel.didSelectVerse(verse)
    }

    /**
     * Nested scrolling is switched off in onPause and back on here.
     */
    override fun onResume() {
        super.onResume()

        // Make list scrollable again when fragment is resumed.
        binding.list.setNestedScrollingEnabled(true)

        // 延迟触发重新测量，确保所有布局已完成
        view?.postDelayed({
            // After 100 ms the bottom padding is set to half the root's measured height. For a
            // root 1600 tall, that is 800, so even the last verse can scroll up to the middle.
            // _binding is read because the view may be gone by then.
            view?.requestLayout()
            _binding?.readAlongRootView?.let { rootView ->
                val measuredHeight: Int? = _binding?.readAlongRootView?.measuredHeight
                _binding?.readAlongRootView?.measuredHeight
                view?.height
                measuredHeight?.let { safeMeasuredHeight ->
                    _binding?.list?.let { safeList ->
                        val halfHeight = safeMeasuredHeight / 2
                        safeList.setBottomPadding(halfHeight )
                    }
                }
            }
        }, 100)
        // The view model is told about resume only after the padding work has been scheduled.
        viewModel.resumed()
    }

    override fun onPause() {
        // Paired with onResume; the view model is paused as well.
        super.onPause()
        // Disable nested scrolling while the fragment is paused.
        binding.list.setNestedScrollingEnabled(false)
        viewModel.pause()
    }

    override fun onStart() {
        // Also re-enabled here, for a start that comes before the resume.
        super.onStart()
        // Enable nested scrolling when the fragment starts
        binding.list.setNestedScrollingEnabled(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container on inflation; the fragment manager attaches the returned
        // root.
        _binding = FragmentReadAlongBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * The WebView is stopped and destroyed before super.onDestroyView, while it is still in the
     * hierarchy. Resetting the flags lets the next view create a fresh one, but a recorded
     * creation failure is kept.
     */
    override fun onDestroyView() {
        try {
            webViewCustomText?.let{
                it.stopLoading()
                it.destroy()
            }

        } catch (e: Exception) {
            e.message
        }
        webViewCustomText = null
        webViewInitialized = false

        super.onDestroyView()
        _binding = null
    }

    /**
     * Order matters: views and listeners exist before observers fire, and the final theme pass
     * colors everything before the first state arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureUI()
        configureUserActions()
        startObserving()
        themeDidChanged()
    }

    // 添加seekbar listener
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        // Only the labels change while dragging. The three float bars show progress/100 (85 shows
        // 0.85), and the blur bars show the raw value.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            val whichValue: Float
            when (seekBar.id) {
                R.id.saturation_seek_bar -> {
                    whichValue = progress / 100f
                    binding.bgSettings.saturationLabel.text = "$whichValue"
                }
                R.id.darknest_seek_bar -> {
                    whichValue = progress / 100f
                    binding.bgSettings.darknestLabel.text = "$whichValue"
                }
                R.id.scale_seek_bar -> {
                    whichValue = progress / 100f
                    binding.bgSettings.scaleLabel.text = "$whichValue"
                }
                R.id.blur_seek_bar -> {
                    binding.bgSettings.blurLabel.text = "$progress"
                }
                R.id.blur_sampling_seek_bar -> {
                    binding.bgSettings.blurSamplingLabel.text = "$progress"
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        // Settings are saved and applied once the finger lifts, so the blur reload through
        // DwellPicasso happens once per drag, not on every step.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val progress = seekBar.progress
            when (seekBar.id) {
                R.id.saturation_seek_bar -> updateSaturation(progress / 100f)
                // The bar named darknest controls the image brightness setting.
                R.id.darknest_seek_bar -> updateBrightness(progress / 100f)
                R.id.scale_seek_bar -> updateScale(progress / 100f)
                R.id.blur_seek_bar -> updateBlurs(progress)
                R.id.blur_sampling_seek_bar -> updateSamplings(progress)
            }
        }
    }

    /**
     * Called from onViewCreated and on every reader-theme change. It resets every control tint to
     * the base color; the dwell-mode and sleep-timer buttons are pink again only after their own
     * observers run.
     */
    override fun themeDidChanged() {
        val useDynamic = ReaderSettings.useDynamicBackground
        binding.bgImageView.showHide(useDynamic)
        binding.bgMask.alpha = if (useDynamic) MaxiAudioPlayer.DYNAMIC_BG_ALPHA else 1f
        // Brightness is reset to the player constant, not to the stored darnest value.
        binding.bgImageView.setBrightness(MaxiAudioPlayer.DYNAMIC_BG_BRIGHTNESS)
        binding.readAlongRootView.setBackgroundColor(DwellColor.background.value)
        binding.bgMask.setBackgroundColor(DwellColor.background.value)
        binding.notAvailableLabel.setTextColor(DwellColor.nowPlayingBaseColor.value)
        binding.voiceBtn.iconTint = ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
        binding.musicBtn.iconTint = ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
        binding.dwellModeBtn.iconTint = ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
        binding.sleepTimerBtn.iconTint = ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
        binding.controlsBtn.iconTint = ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
        binding.tvVersion.setTextColor(DwellColor.nowPlayingBaseColor.value)
        binding.tvDwellMode.setTextColor(DwellColor.nowPlayingBaseColor.value)
        binding.tvMusic.setTextColor(DwellColor.nowPlayingBaseColor.value)
        binding.tvSleepTimer.setTextColor(DwellColor.nowPlayingBaseColor.value)
        binding.tvControls.setTextColor(DwellColor.nowPlayingBaseColor.value)
        binding.mbControllsToggle.imageTintList = ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)

    }

    /**
     * Stores the artwork, then reapplies the stored scale, saturation and blur. updateBlurs runs
     * last and loads the new image through DwellPicasso with the current blur and sampling.
     * Brightness uses the player constant.
     */
    fun updateArtwork(artwork: Artwork?) {
        this.artwork = artwork
        updateScale(settings.scale)
        updateSaturation(settings.saturation)
        this.binding.bgImageView.setBrightness(MaxiAudioPlayer.DYNAMIC_BG_BRIGHTNESS)
        updateBlurs(settings.blur)
    }

    /**
     * Writes the setting back even when it is unchanged, then reloads the artwork with the new
     * radius and the stored sampling.
     */
    private fun updateBlurs(value: Int) {
        settings.blur = value
        DwellPicasso.loadWithBlurInto(binding.bgImageView, artwork, value, settings.blurSampling)
        binding.bgSettings.blurLabel.text = "Blur radius: $value"
    }

    /**
     * Saves the new value and applies it to the image view straight away, without reloading the
     * image.
     */
    private fun updateBrightness(value: Float) {
        settings.darnest = value
        binding.bgImageView.setBrightness(value)
        binding.bgSettings.darknestLabel.text = "Brightness: $value"
    }

    /**
     * Hours and minutes are shown, and the separator blinks: hidden on even seconds and visible on
     * odd ones. At 1:05:32 it is hidden.
     */
    private fun updateTimer(time: CountDown.HMS) {
        binding.hoursLabel.show()
        binding.hoursLabel.text = timeString(time.hour)
        binding.minutesSecondsLabel.text = timeString(time.minutes)
        binding.semiColon.alpha = if (time.seconds % 2 == 0) 0f else 1f
    }

    /**
     * Under an hour the hours field is hidden and the second field shows the remaining seconds,
     * with the separator kept solid.
     */
    private fun updateTimerSeconds(time: Int) {
        binding.semiColon.alpha = 1f
        binding.hoursLabel.hide()
        binding.minutesSecondsLabel.text = timeString(time)
    }

    /**
     * Chooses the spoken on or off description to match the tint set in configureDwellModeButton.
     */
    private fun updateDwellModeAccessibility(active: Boolean) {
        binding.dwellModeBtn.contentDescription = getString(
            if (active) {
                R.string.accessibility_dwell_mode_on
            } else {
                R.string.accessibility_dwell_mode_off
            }
        )
    }

    /**
     * The mirror of updateBlurs: a new sampling value with the stored blur radius.
     */
    private fun updateSamplings(value: Int) {
        settings.blurSampling = value
        DwellPicasso.loadWithBlurInto(binding.bgImageView, artwork, settings.blur, value)
        binding.bgSettings.blurSamplingLabel.text = "Blur sampling: $value"
    }

    /**
     * Applies the value directly to the image view; 1.0 passes the value through unchanged.
     */
    private fun updateSaturation(value: Float) {
        settings.saturation = value
        binding.bgImageView.setSaturation(value)
        binding.bgSettings.saturationLabel.text = "Saturation: $value"
    }

    /**
     * X and Y are animated to the same factor, so 1.2 enlarges the image by 20% about its pivot.
     */
    private fun updateScale(value: Float) {
        settings.scale = value
        binding.bgImageView.animate().scaleX(value).start()
        binding.bgImageView.animate().scaleY(value).start()
        binding.bgSettings.scaleLabel.text = "Scale: $value"
    }

    /**
     * While inactive, the description reverts to the plain name set in setupAccessibility.
     */
    private fun updateSleepTimerAccessibility(active: Boolean) {
        binding.sleepTimerBtn.contentDescription = getString(
            if (active) {
                R.string.accessibility_sleep_timer_active
            } else {
                R.string.accessibility_sleep_timer
            }
        )
    }
}
