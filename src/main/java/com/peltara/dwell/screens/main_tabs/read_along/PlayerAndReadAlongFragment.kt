/*
 * Hosts a full-screen dialog whose pager has a player page at index 0 and a reader page at index
 * 1, under a tab header with close and options buttons. Tab taps go to the shared player view
 * model as play or read mode switches. Observers on that view model keep the page, the header, the
 * spinners and the keep-screen-on window flag in step with the current mode and track. Theme
 * changes recolor the header and refresh the status bar. The binding exists from onCreateView
 * until onDestroy, and every view-touching method relies on that.
 */
package com.peltara.dwell.screens.main_tabs.read_along

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.view.WindowManager

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.player_mode.ReadMode
import com.peltara.dwell.databinding.FragmentPlayerAndReadAlongBinding
import com.peltara.dwell.models.Artwork
import com.peltara.dwell.screens.base.common.dialogs.BSFullScreenFragment
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.modes.DwellPlayerMode
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderModalCardSettingsFragment
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.screens.main_tabs.recent_history.RecentHistoryFragment
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.hideShow
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorScheme
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColorsPallete
import com.google.android.material.tabs.TabLayout

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PlayerAndReadAlongFragment : BSFullScreenFragment(), PlayerAndReadAlongContainer, ColorThemable {

	init { maxWidth = -1 }

	companion object {
		/**
		 * Returns the fully qualified class name, a fixed string per class.
		 */
		fun tag() = PlayerAndReadAlongFragment::class.java.name
	}

	private var _binding : FragmentPlayerAndReadAlongBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroy has cleared the backing field.
	 */
	private val binding get() = _binding!!

	/**
	 * Koin's activityViewModel scopes these to the host activity, so other screens in the same
	 * activity share these instances.
	 */
	private val mainActivityViewModel by activityViewModel<MainActivityViewModel>()

	private val playerSharedViewModel by activityViewModel<PlayerSharedViewModel>()
	private val readerViewModel by activityViewModel<ReaderViewModel>()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = FragmentPlayerAndReadAlongBinding.inflate(inflater, container, false)
		return binding.root
	}

	/**
	 * API 26 and above get the read-along dialog style. Older versions fall back to the base
	 * full-screen theme.
	 */
	override fun dialogTheme(context: Context): Int {
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			R.style.ReadAlongAndPlayerDialogStyle
		} else {
			R.style.BSFullScreenDialogTheme
		}
	}

	override fun dismiss() {
		super.dismiss()
		// Runs after the dialog is dismissed so the main screen can bring back its mini player.
		mainActivityViewModel.showMiniPlayerIfNeed()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Cleared here rather than in onDestroyView, so the binding outlives the view until the
		// fragment itself is destroyed.
		_binding = null
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Undoes what the read-mode observer sets when the view goes away: the reader flag and the
		// keep-screen-on window flag.
		readerViewModel.isReaderMode = false
		activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The pager and its adapter are set up before the observers start, so the first mode
		// emission finds an adapter to compare in reloadViewPager.
		configureUserActions()
		themeDidChanged()
		startObserving()
		configureWindowInsets()

		// For experience, book introduction, biblical figure or audiobook tracks, forces play
		// mode, passing along whether audio is playing now.
		if (playerSharedViewModel.isExperienceTrackPlaying() || playerSharedViewModel.isScriptureBookIntorductionPlaying() || playerSharedViewModel.isBiblicalFigureTrackPlaying() || playerSharedViewModel.isAudioBookTrackPlaying()) {
			playerSharedViewModel.switchToPlayMode(playerSharedViewModel.isPlaying())
		}

		updateHeaderTitle()
	}

	private fun configureUserActions() {
		binding.tabHeader.mbClosePlayerAndReader.setOnClickListener { dismiss() }
		binding.tabHeader.mbAdditionalOptions.setOnClickListener { showAdditionalAction() }
		setupAccessibility()
		configureViewPager()
	}

	private fun configureViewPager() {
		// The dontShowReaderTab flag is passed to the adapter. reloadViewPager rebuilds the
		// adapter when that flag changes the page count.
		val adapter = PlayerAndReadAlongPageAdapter(childFragmentManager, playerSharedViewModel.dontShowReaderTab())
		binding.viewPager.adapter = adapter
		binding.tabHeader.tabLayout.setupWithViewPager(binding.viewPager)

		// Opens on the reader page when the shared state is already in read mode, and on the
		// player page otherwise.
		binding.viewPager.currentItem = if (playerSharedViewModel.isReadMode()) 1 else 0

		binding.tabHeader.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabReselected(p0: TabLayout.Tab?) { /*do nothing*/ }

			override fun onTabSelected(tab: TabLayout.Tab?) {
				// A null tab counts as position 0, the player page.
				val position = tab?.position ?: 0

				if (position == 0) {
					// Position 0 keeps the current playing flag. Any other position enters read
					// mode with true.
					playerSharedViewModel.switchToPlayMode(playerSharedViewModel.isPlaying())
				} else {
					playerSharedViewModel.switchToReadMode(true)
				}

				updateGlobalElements(position == 0)
			}

			override fun onTabUnselected(p0: TabLayout.Tab?) { /*do nothing*/ }
		})

		// The tab layout picked its initial tab before this listener was attached, so the shadow
		// is synced once here by hand.
		updateGlobalElements(binding.viewPager.currentItem == 0)
	}

	private fun configureWindowInsets() {
		ViewCompat.setOnApplyWindowInsetsListener(binding.rooView) { v, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

			val params = binding.rooView.layoutParams as? MarginLayoutParams
			if (params != null) {
				// Negative margins equal to the bar sizes pull the root under the system bars. For
				// example, a 24px status bar gives topMargin -24. Returning CONSUMED keeps child
				// views from getting these insets.
				params.topMargin = -systemBars.top
				params.bottomMargin = -systemBars.bottom
			}
			WindowInsetsCompat.CONSUMED
		}
	}

	private fun reloadViewPager() {
		val oldNumberOfPages = binding.viewPager.adapter?.count ?: 0
		val dontShowReaderTab = playerSharedViewModel.dontShowReaderTab()

		val adapter = PlayerAndReadAlongPageAdapter(childFragmentManager, dontShowReaderTab)
		val currentNumberOfPages = adapter.count

		// The adapter is swapped only when the page count changes. With an equal count, the
		// existing pages and the current position are kept.
		if (oldNumberOfPages != currentNumberOfPages) {
			binding.viewPager.adapter = adapter
		}

		// Tab strip visibility follows the same flag that decides the page set.
		binding.tabHeader.tabLayout.hideShow(dontShowReaderTab)
	}

	private fun setupAccessibility() {
		binding.tabHeader.mbClosePlayerAndReader.contentDescription = getString(R.string.accessibility_close_player)
		binding.tabHeader.mbAdditionalOptions.contentDescription = getString(R.string.accessibility_more_options)

		// Hide decorative shadow view in accessibility
		binding.tabHeader.tabShadow.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
	}

	private fun showAdditionalAction() {
		if (playerSharedViewModel.isReadMode()) {
			// Nothing happens when there is no current state or it has no container. The mode
			// picks reader or player actions.
			playerSharedViewModel.currentState()?.container?.let {
				mainActivityViewModel.showAdditionalActionsForReader(it)
			}
		} else {
			playerSharedViewModel.currentState()?.container?.let {
				mainActivityViewModel.showAdditionalActionsForPlayer(it)
			}
		}
	}

	private fun showRecentHistoryFragment(pallete : DwellColorsPallete) {
		// The palette comes from the recent-history action emission and is set before the card is
		// shown.
		ReaderModalCardSettingsFragment.show(RecentHistoryFragment().apply { palette = pallete }, childFragmentManager)
	}

	val tabHeaderView get() : View {
		return binding.tabHeader.root
	}

	//
	// Observing Player && Reader modes subscriptions
	//
	private fun startObserving() {
		// Observed with the fragment as owner, not the view lifecycle, unlike most observers
		// below. Each emission fades the header in and slides it back.
		playerSharedViewModel.observePlayerMode().observe(this) { mode ->

			tabHeaderView.animate().alpha(1f).translationY(0f).setDuration(150).start()

			when (mode) {
				is DwellPlayerMode.ReadMode -> {
					readerViewModel.isReaderMode = true
					// The screen stays on for the whole of read mode.
					activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
					binding.tabHeader.flHeaderBg.show()
				}

				is DwellPlayerMode.PlayMode -> {
					readerViewModel.isReaderMode = false

					// In play mode, the screen is kept on only while read-along is active.
					// Otherwise the flag set by an earlier mode is cleared.
					if (mode.readAlongActive) {
						activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
					} else {
						activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
					}

					binding.tabHeader.flHeaderBg.hide()
				}
			}

			// Runs after every mode change so the page set follows the current dontShowReaderTab
			// value.
			reloadViewPager()
		}

		playerSharedViewModel.observeTrackState().observe(viewLifecycleOwner) { state ->
			updateHeaderTitle()
		}

		playerSharedViewModel.observeSwitchModeAction().observe(viewLifecycleOwner) { mode ->
			val pageNumber = if (mode is ReadMode) 1 else 0
			binding.viewPager.setCurrentItem(pageNumber, true)
		}

		playerSharedViewModel.observeReaderLoading().observe(this) { loading ->
			binding.readerLoadingSpinner.showHideLoading(loading)
		}

		readerViewModel.observeReaderTheme().observe(viewLifecycleOwner) { theme : ColorScheme ->
			themeDidChanged()
		}

		playerSharedViewModel.observeRecentHistoryAction().observe(viewLifecycleOwner) { pallete ->
			showRecentHistoryFragment(pallete)
		}

		mainActivityViewModel.switchToPlayerScreenAction.observe(viewLifecycleOwner) { switchToPlayer ->
			if (switchToPlayer) {
				// The page is only moved when it differs, which avoids a redundant animated
				// scroll. True means the player page and false means the reader page.
				if (binding.viewPager.currentItem != 0) {
					binding.viewPager.setCurrentItem(0, true)
				}
			} else {
				if (binding.viewPager.currentItem != 1) {
					binding.viewPager.setCurrentItem(1, true)
				}
			}
		}
	}

	override fun updateArtwork(artwork: Artwork) { /* Do nothing */ }

	///
	/// Transition handling
	///

	override fun updateStatusBarColor(window: Window) {
		// Dark status bar icons are used on light themes, and light icons on dark themes.
		WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !DwellColor.isDarkTheme()
		window.navigationBarColor = Color.TRANSPARENT
		// Only attach the insets listener while resumed
		if (isResumed) {
			// Same listener as in configureWindowInsets. Setting it again replaces that one on the
			// root view.
			ViewCompat.setOnApplyWindowInsetsListener(binding.rooView) { v, insets ->
				val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

				val params = binding.rooView.layoutParams as? MarginLayoutParams
				if (params != null) {
					params.topMargin = -systemBars.top
					params.bottomMargin = -systemBars.bottom
				}

				WindowInsetsCompat.CONSUMED
			}
		}
	}

	override fun showHideLoading(show: Boolean) {
		// This is a separate spinner from readerLoadingSpinner, which follows the reader-loading
		// stream.
		binding.loadingSpinner.showHideLoading(show)
	}

	override fun showPlayer() {
		binding.viewPager.setCurrentItem(0, true)
	}

	///
	/// End of Transition handling
	///

	fun updateHeaderTitle() {
		// Without a current state, the header keeps whatever it showed last.
		val state = playerSharedViewModel.currentState() ?: return

		// The container title appears only for audiobook section tracks.
		if (state.isAudioBookSectionTrackPlaying()) {
			binding.tabHeader.tvContainerTitle.show()
			binding.tabHeader.tvContainerTitle.text = state.container.title
		} else {
			binding.tabHeader.tvContainerTitle.hide()
		}

		// The state decides whether the options button is hidden.
		binding.tabHeader.mbAdditionalOptions.hideShow(state.hideAdditionalActionsInPlayer())
	}

	fun updateGlobalElements(playerMode : Boolean) {
		// The tab shadow is shown on the reader page and hidden on the player page.
		binding.tabHeader.tabShadow.showHide(!playerMode)
	}

	//
	// Theme
	//

	override fun themeDidChanged() {
		binding.tabHeader.flHeaderBg.setBackgroundColor(DwellColor.background.value)
		binding.tabHeader.mbClosePlayerAndReader.iconTint = ColorStateList.valueOf(DwellColor.label.value)
		binding.tabHeader.tvContainerTitle.setTextColor(ColorStateList.valueOf(DwellColor.label.value))

		// The options icon normally uses the label color. With dynamic background on, it takes the
		// now-playing base color instead.
		if (ReaderSettings.useDynamicBackground.not()) {
			binding.tabHeader.mbAdditionalOptions.iconTint= ColorStateList.valueOf(DwellColor.label.value)
		} else {
			binding.tabHeader.mbAdditionalOptions.iconTint = ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
		}

		// The tab background drawable depends on whether the theme is dark.
		binding.tabHeader.tabLayout.setBackgroundResource(if (DwellColor.isDarkTheme()) R.drawable.read_along_tabs_bg else R.drawable.read_along_tabs_bg_light)
		binding.tabHeader.tabLayout.setTabTextColors(DwellColor.segmentedControlText.value, DwellColor.segmentedControlSelectedText.value)

		// Skipped when there is no dialog or window yet. Otherwise the status bar appearance is
		// refreshed for the new theme.
		dialog?.window?.let { updateStatusBarColor(it) }
	}
}
