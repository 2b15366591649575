/*
 * Drives the full-screen audio player: it inflates the player layout, wires each control to
 * PlayerViewModel or the shared UserPlayerControl, and repaints the screen from LiveData emitted
 * by the player, activity-scoped and reader view models. Track info, progress, play state, sleep
 * timer and player mode arrive through observers registered in startObserving, and each observer
 * updates one slice of the views, so most methods are small painters called from those observers.
 * Theme colors are applied in themeDidChanged, which runs again whenever the reader theme or the
 * dynamic-background choice changes, and it also re-tints the cast button, whose icon is reached
 * through reflection. Close, dismiss and progress updates go through a PlayerAndReadAlongFragment
 * parent and do nothing under any other host. The view binding is created in onCreateView and
 * cleared in onDestroy, so posted and animated callbacks reach views through the nullable binding.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import com.peltara.dwell.R
import com.peltara.dwell.cast.DwellCastManager
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.databinding.FragmentMaxiPlayerBinding
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.managers.media_player.controls.UserPlayerControlListener
import com.peltara.dwell.managers.media_player.states.ProgressState
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfo
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackType
import com.peltara.dwell.managers.sleep_timer.CountDown
import com.peltara.dwell.models.Artwork
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.audiobook.PlayerStub
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionDialog
import com.peltara.dwell.screens.main_tabs.audio_players.modes.DwellPlayerMode
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.DwellModeSettings
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardSettingsFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalVolumeSettingsFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerState
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.MusicSettings
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.SettingsItem
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice.ChooseVoiceFragment
import com.peltara.dwell.screens.main_tabs.choose_chapter.ChooseChaptersFragment
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.player_settings.PlayerSettingsFragment
import com.peltara.dwell.screens.main_tabs.read_along.PlayerAndReadAlongFragment
import com.peltara.dwell.screens.main_tabs.read_along.ReadAlongBgSettings
import com.peltara.dwell.screens.main_tabs.read_along.ReadAlongFragment
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderModalCardSettingsFragment
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.screens.main_tabs.tabs.AnimatedFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.artworkState
import com.peltara.dwell.utils.AccessibilityHelper
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.ext.dpToPx
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.image_utils.showMakeInvisible
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.button.MaterialButton
import java.lang.reflect.Field
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get

/**
 * Implements MaxiPlayerView so the setters such as setLoadingState, setPlayPauseState and
 * updateTrackInfo can be called directly, ColorThemable for themeDidChanged, AnimatedFragment for
 * animate, and MusicSettings.MusicSettingsListener to hear music album changes.
 */
class MaxiAudioPlayer: ObservableFragment(), MaxiPlayerView, ColorThemable, AnimatedFragment,
    MusicSettings.MusicSettingsListener {

    /**
     * Backing binding, set in onCreateView and nulled at the end of onDestroy; callbacks that can
     * run after the view is gone read it through safe calls instead of binding.
     */
    internal var _binding: FragmentMaxiPlayerBinding? = null

    /**
     * Non-null accessor that throws while _binding is null, so it is used from lifecycle methods
     * and click handlers that run while the view exists.
     */
    private val binding get() = _binding!!
    private val viewModel: PlayerViewModel by viewModel()
    /**
     * These three view models are scoped to the activity, so loading, reader theme, player mode
     * and read-along state are shared with sibling fragments rather than owned here.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()
    private val readerViewModel: ReaderViewModel by activityViewModel()
    private val playerSharedViewModel: PlayerSharedViewModel by activityViewModel()
    /**
     * Resolved from DependencyProvider on first access, not at construction.
     */
    private val castManager: DwellCastManager by lazy { DependencyProvider.get<DwellCastManager>() }
    /**
     * The cast icon drawable most recently tinted. Comparing by identity lets
     * applyCastButtonTintIfNeeded skip repeated tinting on every pre-draw and still notice when
     * the button holds a new drawable.
     */
    private var lastTintedDrawable: Drawable? = null

    // MediaRouteButton keeps its icon in a private field; read it reflectively to tint it
    private val castButtonTintField: Field? = try {
        MediaRouteButton::class.java
            .getDeclaredField("mRemoteIndicator")
            .apply { isAccessible = true }
    } catch (e: Exception) {
        // Any reflective failure, for example the field being absent, leaves this null and turns
        // cast-button tinting into a no-op.
        null
    }

    /**
     * Color to apply to the cast icon, captured from DwellColor.label in tintCastButton; zero is
     * treated as not yet captured and blocks tinting.
     */
    private var castButtonTintColor: Int = 0
    /**
     * Kept so onDestroy can remove the exact listener that setupCastButton added.
     */
    private var castButtonPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    /**
     * Blur, blur sampling, saturation and scale for the blurred background artwork are read from
     * these settings in updateBGArtwork.
     */
    val settings = ReadAlongBgSettings(PreferenceUtils.shared())

    /**
     * True while the user drags the seek bar; setProgress ignores player progress during that time
     * so the thumb stays under the finger.
     */
    private var userIsSeeking: Boolean = false
    /**
     * Read from the system accessibility settings in onViewCreated and again on each resume; it
     * suppresses the dwell-mode bounce and is passed to the track header with each track update.
     */
    private var accessibilityMode: Boolean = false
    /**
     * Last read-along visibility applied from player mode. Starting at true means the first
     * PlayMode with read-along off is animated away, while one with it on is applied without
     * animation.
     */
    private var wasReadLongVisible: Boolean = true
    /**
     * Assigned in onCreate, which runs before onViewCreated, so the bounce-count helpers see it
     * set.
     */
    internal var pUtils: PreferenceUtils? = null
    /**
     * Created in onCreate on the thread that runs the lifecycle; drawAttentionIfNeed posts the
     * bounce through it so it starts after the current setup pass.
     */
    internal var handler: Handler? = null



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager attaches the returned root.
        _binding = FragmentMaxiPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be read before drawAttentionIfNeed, which skips the bounce in accessibility mode.
        accessibilityMode =
            AccessibilityHelper.isAccessibilitySettingsOn(requireContext())

        configureSeekBarListener()
        drawAttentionIfNeed()
        configureUserActions()
        configurePlayerArtworkHeight()
        showReadAlongIfNeed()
        startObserving()
        // Runs after the observers are registered and before setupCastButton, so the cast tint
        // color is already captured when the pre-draw listener is installed.
        themeDidChanged()

        // The compose view hosts PlayerStub bound to the same PlayerViewModel as the rest of the
        // screen.
        binding.composeView.setContent {
            PlayerStub(viewModel)
        }

        setPlayerButtonAccessibility()
        setupCastButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pUtils = PreferenceUtils.shared()
        handler = Handler()
    }

    /**
     * Fades and scales the content for a transition progress f: f of 0 gives full opacity and f of
     * 1 gives zero alpha, with the scale taken from NumberUtils.safeScale(f). The update is posted
     * to the next animation frame and uses the nullable binding because the view may be gone by
     * then.
     */
    override fun animate(f: Float) {
        view?.let { root ->
            ViewCompat.postOnAnimation(root) {
                _binding?.content?.alpha = 1 - f

                val scale = NumberUtils.safeScale(f)

                _binding?.content?.scaleX = scale
                _binding?.content?.scaleY = scale
            }
        }
    }

    override fun onResume() {
        super.onResume()
        accessibilityMode = AccessibilityHelper.isAccessibilitySettingsOn(requireActivity())
        // The dwell-mode and sleep-timer buttons are rebuilt from the view model on every resume,
        // not only when their observers fire.
        enableAccessibilityMode(accessibilityMode)
        configureDwellModeButton()
        configureSleepTimerButton()
        binding.nestedScrollView.setNestedScrollingEnabled(true)
        // Schedules one extra layout pass 100 ms after resume; the safe call on view makes it a
        // no-op if the view is gone by then.
        view?.postDelayed({
            view?.requestLayout()
        }, 100)
    }

    override fun onPause() {
        super.onPause()
        // Nested scrolling is turned on in onStart and onResume and off here, so the scroll view
        // only takes part in nested scrolling while the player is in the foreground.
        binding.nestedScrollView.setNestedScrollingEnabled(false)
    }

    override fun onStart() {
        super.onStart()
        binding.nestedScrollView.setNestedScrollingEnabled(true)
    }

    /**
     * The pre-draw listener is removed through the binding, so this has to happen before _binding
     * is cleared at the end.
     */
    override fun onDestroy() {
        castButtonPreDrawListener?.let { listener ->
            _binding?.trackHeader?.castButton?.viewTreeObserver?.removeOnPreDrawListener(listener)
        }
        castButtonPreDrawListener = null
        lastTintedDrawable = null
        super.onDestroy()
        _binding = null
    }

    /**
     * If Cast framework setup throws, the button is hidden and no pre-draw listener is registered,
     * so no draw ever triggers applyCastButtonTintIfNeeded.
     */
    private fun setupCastButton() {
        val castButton = binding.trackHeader.castButton
        try {
            CastButtonFactory.setUpMediaRouteButton(requireContext(), castButton)
            castButton.visibility = View.VISIBLE

            // re-apply the tint before every draw, the button may swap its drawable
            val listener = ViewTreeObserver.OnPreDrawListener {
                applyCastButtonTintIfNeeded()
                // Returning true lets the pending draw proceed.
                true
            }
            castButton.viewTreeObserver.addOnPreDrawListener(listener)
            castButtonPreDrawListener = listener
        } catch (e: Exception) {
            castButton.visibility = View.GONE
            e.message
        }
    }

    /**
     * Captures the current label color and forgets the last tinted drawable, so the next apply
     * tints even an unchanged drawable with the new color.
     */
    private fun tintCastButton() {
        castButtonTintColor = DwellColor.label.value
        lastTintedDrawable = null
        applyCastButtonTintIfNeeded()
    }

    /**
     * Returns early when the binding is gone, when reflection failed, or when no color was
     * captured. Otherwise it reads the icon drawable and tints it only if it is a different object
     * from the last one tinted; exceptions from reflection or tinting are swallowed and leave the
     * icon as it was.
     */
    private fun applyCastButtonTintIfNeeded() {
        val castButton = _binding?.trackHeader?.castButton ?: return
        val field = castButtonTintField ?: return
        if (castButtonTintColor == 0) return

        try {
            val drawable = field.get(castButton) as? Drawable ?: return
            // reapply if color changed OR drawable was replaced by the library
            if (drawable === lastTintedDrawable) return
            drawable.setTint(castButtonTintColor)
            lastTintedDrawable = drawable
        } catch (_: Exception) {}
    }


    /**
     * Repaints every themed view from the current DwellColor values and the dynamic-background
     * setting. With the dynamic background on, the blurred artwork shows under a mask at
     * DYNAMIC_BG_ALPHA; with it off, the artwork view is hidden and the mask is fully opaque over
     * the background color.
     */
    override fun themeDidChanged() {
        val useDynamicBackground = ReaderSettings.useDynamicBackground
        binding.bgImageView.showHide(useDynamicBackground)
        // In dark theme the mask is 0.6 opaque, so the artwork shows through at 40 percent; in
        // light theme it is 0.71.
        binding.bgMask.alpha = if (useDynamicBackground) DYNAMIC_BG_ALPHA else 1f
        binding.bgImageView.setBrightness(DYNAMIC_BG_BRIGHTNESS)

        binding.bgMask.setBackgroundColor(DwellColor.background.value)
        binding.rootMaxiPlayerView.setBackgroundColor(DwellColor.background.value)
        binding.trackHeader.themeDidChanged()

        binding.trackProgressBar.progressTintList =
            ColorStateList.valueOf(DwellColor.sliderMinTint.value)
        binding.trackProgressBar.progressBackgroundTintList =
            ColorStateList.valueOf(DwellColor.sliderMaxTint.value)
        binding.trackProgressBar.thumbTintList =
            ColorStateList.valueOf(DwellColor.sliderThumb.value)

        binding.mbLibrary.iconTint =
            ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
        binding.tvLibrary.setTextColor(DwellColor.nowPlayingBaseColor.value)


        // This tint is overwritten by the branch at the end of the method, which sets the final
        // tint for the read-along toggle.
        binding.mbReadAlongToggle.iconTint =
            ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)

        binding.elapsedTimeLabel.setTextColor(DwellColor.nowPlayingBaseColor.value)
        binding.remainingTimeLabel.setTextColor(DwellColor.nowPlayingBaseColor.value)
        binding.currentReferenceLabel.setTextColor(DwellColor.nowPlayingBaseColor.value)


        binding.mbVoiceInfo.backgroundTintList =
            ColorStateList.valueOf(DwellColor.tertiaryBackground.value)
        binding.mbVoiceInfo.iconTint = ColorStateList.valueOf(DwellColor.label.value)

        binding.mbMusicInfo.backgroundTintList =
            ColorStateList.valueOf(DwellColor.tertiaryBackground.value)
        binding.mbMusicInfo.iconTint = ColorStateList.valueOf(DwellColor.label.value)

        binding.mbVoiceInfo.setTextColor(DwellColor.label.value)
        binding.mbMusicInfo.setTextColor(DwellColor.label.value)
        binding.playPauseBtn.iconTint = ColorStateList.valueOf(DwellColor.label.value)

        // Runs after the colors are read so the cast icon follows the theme just applied.
        tintCastButton()

        binding.ivNextVerse.iconTint = ColorStateList.valueOf(DwellColor.label.value)
        binding.ivPrevVerse.iconTint = ColorStateList.valueOf(DwellColor.label.value)
        binding.tvNextVerse.setTextColor(DwellColor.label.value)
        binding.tvPrevVerse.setTextColor(DwellColor.label.value)
        binding.mbSkipIntro.setTextColor(DwellColor.label.value)
        binding.mbSkipIntro.strokeColor = DwellColor.label.stateList()


        binding.voiceBtn.iconTint =
            ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
        binding.musicBtn.iconTint =
            ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
        binding.dwellModeBtn.iconTint =
            ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
        binding.sleepTimerBtn.iconTint =
            ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)
        binding.controlsBtn.iconTint =
            ColorStateList.valueOf(DwellColor.nowPlayingBaseColor.value)

        binding.tvVersion.setTextColor(DwellColor.nowPlayingBaseColor.value)
        binding.tvDwellMode.setTextColor(DwellColor.nowPlayingBaseColor.value)
        binding.tvMusic.setTextColor(DwellColor.nowPlayingBaseColor.value)
        binding.tvSleepTimer.setTextColor(DwellColor.nowPlayingBaseColor.value)
        binding.tvControls.setTextColor(DwellColor.nowPlayingBaseColor.value)

        // With the dynamic background the top action icons use nowPlayingBaseColor, otherwise
        // secondaryTint.
        if (ReaderSettings.useDynamicBackground) {
            binding.mbFavorite.iconTint = DwellColor.nowPlayingBaseColor.stateList()
            binding.mbShare.iconTint = DwellColor.nowPlayingBaseColor.stateList()
            binding.mbPlayerSettings.iconTint = DwellColor.nowPlayingBaseColor.stateList()
            binding.mbReadAlongToggle.iconTint = DwellColor.nowPlayingBaseColor.stateList()
        } else {
            binding.mbFavorite.iconTint = DwellColor.secondaryTint.stateList()
            binding.mbShare.iconTint = DwellColor.secondaryTint.stateList()
            binding.mbPlayerSettings.iconTint = DwellColor.secondaryTint.stateList()
            binding.mbReadAlongToggle.iconTint = DwellColor.secondaryTint.stateList()
        }

    }

    /**
     * Posts to the root so the container has been measured, then moves the horizontal guideline
     * glhCenter. It aims to leave 240dp below the guideline but caps the space above it at the
     * container width minus 20dp on each side plus 12dp; a zero height or width leaves the layout
     * unchanged.
     */
    private fun configurePlayerArtworkHeight() {
        val root = view ?: return
        root.post {
            val height = _binding?.clPlayerContainer?.measuredHeight?.toFloat() ?: 0f
            val width = _binding?.clPlayerContainer?.measuredWidth?.toFloat() ?: 0f

            if (height <= 0f) return@post
            if (width <= 0f) return@post

            val bottomSpacize = Dimens.dpToPx(240)
            val maxAllowedWidth = width - Dimens.dpToPx(20) * 2f + Dimens.dpToPx(12)

            // With 1dp = 1px and a 1000px-high, 400px-wide container, the guideline starts at 1 -
            // 240/1000 = 0.76, that is 760px; the cap is 400 - 40 + 12 = 372px, and since 760 >
            // 372 the guideline becomes 372/1000 = 0.372.
            var newGuideline = 1f - (bottomSpacize / height)

            if (newGuideline * height > maxAllowedWidth) {
                newGuideline = maxAllowedWidth / height
            }

            val params = _binding?.glhCenter?.layoutParams as? ConstraintLayout.LayoutParams ?: return@post

            params.guidePercent = newGuideline
            _binding?.glhCenter?.layoutParams = params
            _binding?.clPlayerContainer?.requestLayout()
        }
    }

    /**
     * Bounces the dwell-mode button on the first three view creations outside accessibility mode.
     * The count is incremented at once, not when the animation finishes, so a bounce that never
     * plays still counts.
     */
    private fun drawAttentionIfNeed() {
        if (accessibilityMode.not() && shouldBounceDwellModeButton()) {
            handler?.post {
                bounceDwellModeButton()
            }
            incrementDwellModeBounceCount()
        }
    }

    private fun incrementDwellModeBounceCount() {
        // Does nothing without preferences; otherwise it writes back the stored count plus one.
        val utils = pUtils ?: return
        utils.savePreferences(
            DWELL_MODE_BOUNCE_COUNT,
            utils.getInt(DWELL_MODE_BOUNCE_COUNT) + 1
        )
    }

    /**
     * Scales the button up to 1.3 with a bounce over 500 ms after a 500 ms delay. In
     * onAnimationEnd it clears the listener before scaling back to 1, so the return animation does
     * not trigger it again. The nullable binding makes it a no-op once the view is gone.
     */
    private fun bounceDwellModeButton() {
        lifecycleScope.launch {
            _binding?.dwellModeBtn?.animate()
                ?.setDuration(500)
                ?.setStartDelay(500)
                ?.setInterpolator(BounceInterpolator())
                ?.scaleX(1.3f)
                ?.scaleY(1.3f)
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        _binding?.dwellModeBtn?.animate()
                            ?.setListener(null)
                            ?.scaleX(1f)
                            ?.scaleY(1f)
                            ?.start()
                    }
                })
                ?.start()
        }
    }

    /**
     * Counts of 0, 1 and 2 return true; 3 or more, or missing preferences, return false.
     */
    private fun shouldBounceDwellModeButton(): Boolean {
        val utils = pUtils ?: return false
        return utils.getInt(DWELL_MODE_BOUNCE_COUNT) < 3
    }

    private fun enableAccessibilityMode(b: Boolean) {
        // Only records the flag; no view changes here.
        accessibilityMode = b
    }

    /**
     * Taps on next and previous go through the view model's nextAction and previousAction, while
     * long presses call the shared controller's next and previous directly. Each row container and
     * its icon button get the same handler, so a tap on either opens the same card.
     */
    private fun configureUserActions() {
        binding.playPauseBtn.setOnClickListener { playerControl().togglePlayPause() }
        binding.rlNext.setOnClickListener { viewModel.nextAction() }
        binding.rlNext.setOnLongClickListener {
            playerControl().next()
            true
        }
        binding.ivNextVerse.setOnClickListener { viewModel.nextAction() }
        binding.mbSkipIntro.setOnClickListener { viewModel.skipIntro() }
        binding.ivNextVerse.setOnLongClickListener {
            playerControl().next()
            true
        }

        binding.previous.setOnClickListener { viewModel.previousAction() }
        binding.previous.setOnLongClickListener {
            playerControl().previous()
            true
        }
        binding.ivPrevVerse.setOnClickListener { viewModel.previousAction() }
        binding.ivPrevVerse.setOnLongClickListener {
            playerControl().previous()
            true
        }

        // Close goes through the parent container and is ignored under any other host.
        binding.trackHeader.closeBtn.setOnClickListener {
            parentContainer?.hideAndDismiss()
        }
        binding.trackHeader.mbSleepTimer.setOnClickListener {
            showModalSettings(SleepTimerFragment())
        }
        binding.mbVoiceInfo.setOnClickListener { versionButtonTapped() }
        binding.controlsBtn.setOnClickListener { showVolumeSettings() }
        binding.rlControlsBtn.setOnClickListener { showVolumeSettings() }
        binding.voiceBtn.setOnClickListener { versionButtonTapped() }
        binding.rlVoiceBtn.setOnClickListener { versionButtonTapped() }
        binding.musicBtn.setOnClickListener { showMusicSettings() }
        binding.rlMusicBtn.setOnClickListener { showMusicSettings() }
        binding.dwellModeBtn.setOnClickListener { showDwellModeSettings() }
        binding.rlDwellModeBtn.setOnClickListener { showDwellModeSettings() }

        binding.mbVoiceInfo.setOnClickListener { versionButtonTapped() }
        binding.mbMusicInfo.setOnClickListener { showMusicSettings() }
        binding.sleepTimerBtn.setOnClickListener { showModalSettings(SleepTimerFragment()) }
        binding.rlSleepTimerBtn.setOnClickListener { showModalSettings(SleepTimerFragment()) }

        binding.mbReadAlongToggle.setOnClickListener { playerSharedViewModel.toggleReadAlongMode() }
        binding.mbPlayerSettings.setOnClickListener { PlayerSettingsFragment.show(parentFragmentManager) }

        // The reference label and the navigation button behave alike: the chapter chooser for
        // verse-based content, quick navigation for an audiobook section, and nothing for other
        // tracks.
        binding.trackHeader.binding.trackReferenceLabel.setOnClickListener {
            if (viewModel.isVerseBasedContentPlayed()) {
                booksButtonTapped()
            } else if (viewModel.isAudioBookSectionTrackPlaying()) {
                viewModel.showQuickNavigation.value = true
            }
        }

        binding.trackHeader.binding.mbNavigation.setOnClickListener {
            if (viewModel.isVerseBasedContentPlayed()) {
                booksButtonTapped()
            } else if (viewModel.isAudioBookSectionTrackPlaying()) {
                viewModel.showQuickNavigation.value = true
            }
        }

        binding.trackHeader.binding.mbContainerIndex.setOnClickListener {
            viewModel.showQuickNavigation.value = true
        }

        // Share reads the shared view model's current state and favorite reads the player view
        // model's; a null state or container makes the tap a no-op.
        binding.mbShare.setOnClickListener {
            playerSharedViewModel.currentState()?.container?.let {
                mainActivityViewModel.shareContainer(it)
            }
        }

        binding.mbFavorite.setOnClickListener {
            viewModel.currentState()?.container?.let {
                viewModel.toggleFavorite(it)
            }
        }

        binding.clLibrary.setOnClickListener { booksButtonTapped() }
        binding.mbLibrary.setOnClickListener { booksButtonTapped() }

        // Setting a listener makes the mask clickable, so while it is shown during reflection
        // playback it consumes taps that land on it.
        binding.mbSeekBarkMask.setOnClickListener {  }
    }

    /**
     * Every call returns UserPlayerControl.shared(), so all long-press actions target that one
     * controller.
     */
    private fun playerControl(): UserPlayerControlListener {
        return UserPlayerControl.shared()
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered afresh on each onViewCreated.
     */
    private fun startObserving() {
        // Null player states are ignored.
        viewModel.playerState.observe(viewLifecycleOwner) { state ->
            state?.let {
                updatePlayerState(it)
            }
        }
        viewModel.progressState.observe(viewLifecycleOwner) {
            updateTrackProgress(it)
        }
        viewModel.trackState.observe(viewLifecycleOwner) {
            updateTrackInfo(it)
        }
        viewModel.musicTitle.observe(viewLifecycleOwner) {
            setMusicTitle(it)
        }

        mainActivityViewModel.loading.observe(viewLifecycleOwner) {
            binding.loadingSpinner.showHideLoading(it)
        }

        // Each emission opens a new AdditionalActionDialog for the emitted container inside a
        // modal card.
        mainActivityViewModel.showPlayerActions.observe(viewLifecycleOwner) {
            val settingsFragment = AdditionalActionDialog().apply {
                container = it
            }
            ModalCardSettingsFragment.show(settingsFragment, childFragmentManager)
        }

        // HMS and Seconds update the header's countdown, while Off rebuilds the sleep-timer button
        // from the view model.
        viewModel.countDownState().observe(viewLifecycleOwner) { countDown ->
            when (countDown) {
                is CountDown.HMS -> updateTimer(countDown)
                is CountDown.Off -> configureSleepTimerButton()
                is CountDown.Seconds -> updateTimerSeconds(countDown.seconds)
            }
        }

        // Any state other than Off marks the header's timer active, then configureSleepTimerButton
        // sets the header again from isSleepTimerActive and updates the button's description.
        viewModel.sleepTimerState().observe(viewLifecycleOwner) {
            binding.trackHeader.configureSleepTimerState(it !is SleepTimerState.Off)
            configureSleepTimerButton()
        }

        // Only PlayMode changes read-along visibility, and it animates only when the visibility
        // differs from the last applied value; other modes are ignored.
        playerSharedViewModel.observePlayerMode().observe(viewLifecycleOwner) { mode ->
            when (mode) {
                is DwellPlayerMode.PlayMode -> {
                    val shouldAnimate = mode.readAlongActive != wasReadLongVisible
                    wasReadLongVisible = mode.readAlongActive

                    changeReadALongVisibility(mode.readAlongActive, shouldAnimate)
                }

                else -> {}
            }
        }

        // Shows or hides the blurred background and sets the mask alpha, then runs
        // themeDidChanged, which applies both again from ReaderSettings.useDynamicBackground and
        // recolors the rest.
        playerSharedViewModel.observeUseDynamicBackgroundPlayerAction().observe(viewLifecycleOwner) {
            binding.bgImageView.showHide(it)
            binding.bgMask.alpha = if (it) DYNAMIC_BG_ALPHA else 1f
            themeDidChanged()
        }

        playerSharedViewModel
            .observeDwellModeState()
            .observe(viewLifecycleOwner) {
                configureDwellModeButton()
            }

        readerViewModel.observeReaderTheme().observe(viewLifecycleOwner) {
            themeDidChanged()
        }

        // Solid heart when the current item is a favorite, outline otherwise.
        viewModel.favoritesStatus.observe(viewLifecycleOwner) {
            binding.mbFavorite.setIconResource(
                if (it) R.drawable.ic_favorite_solid_24
                else R.drawable.ic_favorite_24
            )
        }


    }

    /**
     * Only asks the view model to refresh; the new title arrives through the musicTitle observer.
     */
    override fun musicAlbumChanged(item: SettingsItem?) {
        viewModel.updateMusicTitle()
    }

    fun showMusicSettings() {
        showModalSettings(MusicSettings())
    }

    private fun showVolumeSettings() {
        val settingsVolumeFragment = ModalVolumeSettingsFragment()
        ModalCardSettingsFragment.show(settingsVolumeFragment, childFragmentManager)
    }

    /**
     * Modal cards are shown through the child fragment manager, so they belong to this fragment.
     */
    private fun showModalSettings(fragment: ModalCardFragment) {
        ModalCardSettingsFragment.show(fragment, childFragmentManager)
    }

    private fun showDwellModeSettings() {
        showModalSettings(DwellModeSettings())
    }

    override fun dismisPlayer() {
        parentContainer?.dismiss()
    }

    /**
     * FINISHED dismisses the player through the parent container; each other state maps onto one
     * of the view setters below.
     */
    private fun updatePlayerState(playerState: PlayerState) {
        when (playerState) {
            PlayerState.FINISHED -> dismisPlayer()
            PlayerState.PLAYING -> setPlayPauseState(true)
            PlayerState.PAUSED -> setPlayPauseState(false)
            PlayerState.LOADING -> setLoadingState()
            PlayerState.BUFFERING -> setBufferingState()
            PlayerState.ERROR -> setErrorState()
        }
    }

    override fun setMusicTitle(title: String) {
        binding.mbMusicInfo.text = title
        // The button and the info label share this description, so a title X reads as "Adjust
        // Music: Currently X" on both.
        val musicDesc = "Adjust Music: Currently $title"
        binding.musicBtn.contentDescription = musicDesc
        binding.mbMusicInfo.contentDescription = musicDesc
    }

    /**
     * For devotional tracks the voice info button is hidden and nothing else changes. Otherwise it
     * shows the title and undoes disableChangeVoice by restoring full alpha and clickability to
     * the voice row and button.
     */
    override fun setVoiceTitle(voiceTitle: String) {
        if (viewModel.isDevotionalTackPlaying()) {
            binding.mbVoiceInfo.hide()
        } else {
            binding.mbVoiceInfo.show()
            binding.mbVoiceInfo.text = voiceTitle
            val voiceDesc = "Adjust Voice: Currently $voiceTitle"
            binding.rlVoiceBtn.contentDescription = voiceDesc
            binding.rlVoiceBtn.animate()?.alpha(1f)?.start()
            binding.rlVoiceBtn.isClickable = true
            binding.voiceBtn.isClickable = true
        }
    }

    /**
     * Shows the loading message in the header and the reference label and resets both time labels
     * to 00:00; the seek bar keeps its position.
     */
    override fun setLoadingState() {
        val loadingMsg = ResourceUtils.string(R.string.loading)
        binding.trackHeader.showLoading(loadingMsg)
        binding.currentReferenceLabel.text = loadingMsg
        binding.elapsedTimeLabel.text = stub()
        binding.remainingTimeLabel.text = stub()
    }

    override fun setBufferingState() {
        binding.currentReferenceLabel.text = ResourceUtils.string(R.string.buffering)
    }

    /**
     * Unlike loading, this also clears the reference label and moves the seek bar to 0, unless the
     * user is dragging it.
     */
    override fun setErrorState() {
        val errorMsg = ResourceUtils.string(R.string.error)
        binding.trackHeader.showError(errorMsg)

        binding.currentReferenceLabel.text = ""
        binding.elapsedTimeLabel.text = stub()
        binding.remainingTimeLabel.text = stub()
        setProgress(0)
    }

    /**
     * Null unless the direct parent fragment is a PlayerAndReadAlongFragment.
     */
    private val parentContainer: PlayerAndReadAlongFragment?
        get() {
            val parent = parentFragment
            if (parent is PlayerAndReadAlongFragment) {
                return parent
            }
            return null
        }

    override fun setPlayPauseState(isPlaying: Boolean) {
        binding.playPauseBtn.apply {
            // The icon and spoken description both show the action the next tap performs: pause
            // while playing, play otherwise.
            setIconResource(if (isPlaying) R.drawable.ic_pause_48 else R.drawable.ic_single_play)
            contentDescription =
                if (isPlaying) string(R.string.pause) else string(R.string.play)
        }
    }

    /**
     * Skips every update unless the parent container exists and reports itself expanded, so a
     * collapsed player does no view work. During reflection playback the seek bar is dimmed and
     * masked and only the remaining time is shown; otherwise the elapsed and remaining labels and
     * the seek bar are updated.
     */
    override fun updateTrackProgress(progressState: ProgressState) {

        if (parentContainer?.isExpanded() != true) return

        // Truncated toward zero, so a progress value of 42.9 sets the seek bar to 42.
        val currentProgress = progressState.progressValue().toInt()
        val referenceTitle =
            if (progressState.isTrackReady()) progressState.referenceTitle()
            else string(R.string.loading)

        binding.currentReferenceLabel.text = referenceTitle

        if (progressState.isPlayingReflection()) {
            binding.tvReflectionRemaining.show()
            binding.llVoiceAndMusicInfo.hide()
            binding.tvReflectionRemaining.text = progressState.remainingTime()
            binding.trackProgressBar.alpha = .5f
            binding.mbSeekBarkMask.show()
        } else {
            binding.trackProgressBar.alpha = 1f
            binding.tvReflectionRemaining.hide()
            binding.llVoiceAndMusicInfo.show()
            binding.mbSeekBarkMask.hide()
            binding.elapsedTimeLabel.text = progressState.elapsedTime()
            binding.remainingTimeLabel.text = progressState.remainingTime()
            setProgress(currentProgress)
        }

        // Skip intro and the next row are toggled in opposite directions from the same flag.
        binding.mbSkipIntro.showMakeInvisible(progressState.showSkipIntro)
        binding.rlNext.showMakeInvisible(progressState.showSkipIntro.not())

    }

    /**
     * Placeholder time shown while loading and after an error.
     */
    private fun stub(): String {
        return "00:00"
    }

    private fun setProgress(progress: Int) {
        // Player progress is dropped during a drag and resumes with the next progress update after
        // onStopTrackingTouch.
        if (userIsSeeking.not()) {
            binding.trackProgressBar.progress = progress
        }
    }

    /**
     * Refreshes the header, voice controls, favorite and share availability, step button icons,
     * both artworks and the remaining controls for the new track.
     */
    override fun updateTrackInfo(trackInfo: TrackInfo) {
        binding.trackHeader.updateWith(trackInfo, accessibilityMode)

        when (trackInfo.trackType) {
            TrackType.SPEECH -> {
                // A name N with translation T gives "N • T"; N with no translation gives "N"; both
                // empty give "…"; an empty name with a translation gives " • T".
                var voiceTitle = trackInfo.voiceArtistName

                if (trackInfo.voiceArtistName.isEmpty() && trackInfo.translation.isEmpty()) {
                    voiceTitle = "…"
                } else if (trackInfo.translation.isEmpty().not()) {
                    voiceTitle = "${trackInfo.voiceArtistName} • ${trackInfo.translation}"
                }

                setVoiceTitle(voiceTitle)
            }
            // Silent tracks keep the previous voice title but make the voice controls unclickable.
            TrackType.SILENCE -> {
                disableChangeVoice()
            }
        }

        // Favorite and share are disabled and dimmed to half alpha for these track kinds. The
        // if-expression yields false for them and true otherwise, so share always mirrors
        // favorite.
        val isNoActionsTrackPlayed =
            viewModel.isDevotionalTackPlaying()
                    || viewModel.isExperienceIntroductionTrackPlaying()
                    || viewModel.isAudioBookIntroductionPlaying()
                    || viewModel.isCompanionVerseTrackPlaying()
                    || viewModel.isBiblicalFigureTrackPlaying()
                    || viewModel.isScriptureBookIntroductionTrackPlaying()

        (if (isNoActionsTrackPlayed) binding.mbFavorite.setEnabled(false).let {
            binding.mbFavorite.alpha = .5f; false
        }
        else binding.mbFavorite.setEnabled(true).let {
            binding.mbFavorite.alpha = 1f; true
        }).let {
            binding.mbShare.isEnabled = it
            binding.mbShare.alpha = if (it) 1f else .5f
        }


        // Time-skip tracks get rewind and go-forward icons at 38dp; all others get verse arrows at
        // 32dp.
        if (viewModel.isDevotionalTackPlaying()
            || viewModel.isExperienceTrackPlaying()
            || viewModel.isExperienceIntroductionTrackPlaying()
            || viewModel.isAudioBookTrackPlaying()
            || viewModel.isBiblicalFigureTrackPlaying()
            || viewModel.isScriptureBookIntroductionTrackPlaying()
        ) {
            binding.ivPrevVerse.setIconResource(R.drawable.ic_rewind_15)
            binding.ivNextVerse.setIconResource(R.drawable.ic_go_forward)
            binding.ivNextVerse.iconSize = requireContext().dpToPx(38f)
            binding.ivPrevVerse.iconSize = requireContext().dpToPx(38f)
        } else {
            binding.ivPrevVerse.setIconResource(R.drawable.ic_verse_prev)
            binding.ivNextVerse.setIconResource(R.drawable.ic_verse_next)
            binding.ivNextVerse.iconSize = requireContext().dpToPx(32f)
            binding.ivPrevVerse.iconSize = requireContext().dpToPx(32f)
        }

        // The foreground uses the large artwork state, while the background uses the track's
        // Artwork.
        binding.artwork.updateArtwork(trackInfo.artworkInfo.artworkState(ArtworkSize.LARGE))
        updateBGArtwork(trackInfo.artwork)

        updateControlsState()
    }

    /**
     * A null artwork leaves the current background image in place. Saturation, scale and
     * brightness are set before the blurred load starts.
     */
    private fun updateBGArtwork(artwork: Artwork?) {
        if (artwork == null) return
        binding.bgImageView.setSaturation(settings.saturation)
        binding.bgImageView.animate().scaleX(settings.scale).start()
        binding.bgImageView.animate().scaleY(settings.scale).start()
        binding.bgImageView.setBrightness(DYNAMIC_BG_BRIGHTNESS)
        DwellPicasso.loadWithBlurInto(binding.bgImageView, artwork, settings.blur, settings.blurSampling)
    }


    /**
     * For experience, audiobook, scripture introduction, biblical figure and devotional tracks the
     * library shortcut is hidden, the step labels read 15s and 30s, and the read-along toggle gets
     * the experience icon; for all other tracks the labels read Verse.
     */
    private fun updateControlsState() {
        if (viewModel.isExperienceTrackPlaying()
            || viewModel.isAudioBookTrackPlaying()
            || viewModel.isScriptureBookIntroductionTrackPlaying()
            || viewModel.isBiblicalFigureTrackPlaying()
            || viewModel.isDevotionalTackPlaying()
        ) {
            binding.clLibrary.hide()
            binding.tvPrevVerse.text = "15s"
            binding.tvNextVerse.text = "30s"
            binding.mbReadAlongToggle.iconSize = requireContext().dpToPx(25f)
            binding.mbReadAlongToggle.setIconResource(R.drawable.ic_read_expirience)
            // An experience introduction also disables and dims the read-along toggle and switches
            // the shared view model back to player mode.
            if (viewModel.isExperienceIntroductionTrackPlaying()) {
                binding.mbReadAlongToggle.setEnabled(false)
                binding.mbReadAlongToggle.alpha = .5f
                playerSharedViewModel.switchToPlayerMode()
            } else {
                binding.mbReadAlongToggle.setEnabled(true)
                binding.mbReadAlongToggle.alpha = 1f
            }
            binding.ivPrevVerse.contentDescription =
                getString(R.string.accessibility_rewind_15)
            binding.ivNextVerse.contentDescription =
                getString(R.string.accessibility_forward_30)
        } else {
            binding.tvPrevVerse.text = "Verse"
            binding.tvNextVerse.text = "Verse"
            binding.mbReadAlongToggle.setIconResource(R.drawable.ic_read_along)
            binding.mbReadAlongToggle.iconSize = requireContext().dpToPx(28f)
            binding.mbReadAlongToggle.setEnabled(true)
            binding.mbReadAlongToggle.alpha = 1f

            binding.ivPrevVerse.contentDescription =
                getString(R.string.accessibility_previous_verse)
            binding.ivNextVerse.contentDescription =
                getString(R.string.accessibility_next_verse)
        }
    }

    /**
     * Dims the voice row to half alpha and makes both the row and the icon button unclickable;
     * setVoiceTitle restores them on the next speech track.
     */
    private fun disableChangeVoice() {
        binding.rlVoiceBtn.apply {
            contentDescription = "Adjust Voice. Disabled during silent reflection."
            animate()?.alpha(.5f)?.start()
            isClickable = false
        }
        binding.voiceBtn.apply {
            isClickable = false
        }
    }

    /**
     * Opens the chapter chooser in a reader-style modal card.
     */
    private fun booksButtonTapped() {
        val f = ChooseChaptersFragment()
        ReaderModalCardSettingsFragment.show(f, childFragmentManager)
    }

    /**
     * Checks run in order: a digital voice shows the digital voices message; an audiobook shows
     * the one-guide message during its introduction and the one-narrator message otherwise; a
     * devotional track shows that voice selection is unavailable; an experience track shows the
     * one-guide message; anything else opens ChooseVoiceFragment.
     */
    private fun versionButtonTapped() {
        if (viewModel.isDigitalVoice()) {
            showDigitalVoicesMsg()
        } else {
            if (viewModel.isAudioBookTrackPlaying()) {
                if (viewModel.isAudioBookIntroductionPlaying()) {
                    showOneGuideChangeVoiceMsg()
                } else {
                    showOneNarratorMsg()
                }
                return
            }

            if (viewModel.isDevotionalTackPlaying()) {
                showDevotionalTrackChangeVoiceMsg()
                return
            }

            if (viewModel.isExperienceTrackPlaying()) {
                showOneGuideChangeVoiceMsg()
            } else {
                val f = ChooseVoiceFragment()
                showModalSettings(f)
            }
        }
    }

    /**
     * Each message helper loads a title and a message from resources and passes them to showAlert.
     */
    private fun showDigitalVoicesMsg() {
        val title = getString(R.string.digital_voices_title)
        val message = getString(R.string.digital_voices_message)
        showAlert(title, message)
    }

    private fun showReadAlongIfNeed() {
        if (childFragmentManager.findFragmentById(R.id.flReadAlong) != null) return
        val f = ReadAlongFragment()
        // Adds a ReadAlongFragment only when the container does not already hold one.
        // commitAllowingStateLoss allows the commit even after state has been saved.
        childFragmentManager.beginTransaction().add(
            R.id.flReadAlong,
            f
        ).commitAllowingStateLoss()
    }

    private fun showOneGuideChangeVoiceMsg() {
        val title = getString(R.string.one_guide_available)
        val message = getString(R.string.one_guide_available_msg)
        showAlert(title, message)
    }

    private fun showOneNarratorMsg() {
        val title = getString(R.string.one_narrator_available)
        val message = getString(R.string.one_narrator_available_msg)
        showAlert(title, message)
    }

    private fun showDevotionalTrackChangeVoiceMsg() {
        val title = getString(R.string.voice_selection_unavailable)
        val message = getString(R.string.voice_selection_unavailable_msg)

        showAlert(title, message)
    }


    /**
     * Only user-initiated changes are sent to seekToProgress, so the programmatic updates from
     * setProgress do not come back as seeks. The view model is told when a drag starts and stops,
     * and userIsSeeking is set for the same span.
     */
    private fun configureSeekBarListener() {
        binding.trackProgressBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    viewModel.seekToProgress(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                viewModel.userStartSeek()
                userIsSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                viewModel.userStopSeek()
                userIsSeeking = false
            }
        })
    }

    /**
     * Both countdown forms are forwarded to the track header, which owns the timer display.
     */
    private fun updateTimer(timerState: CountDown.HMS) {
        binding.trackHeader.updateTimer(timerState)
    }

    private fun updateTimerSeconds(seconds: Int) {
        binding.trackHeader.updateTimerSeconds(seconds)
    }

    /**
     * Pink icon and the "on" description while dwell mode is active, base color and the "off"
     * description otherwise; called on resume and on every dwell-mode state emission.
     */
    private fun configureDwellModeButton() {
        val isDwellModeEnabled = viewModel.isDwellModeActive()
        configureButtonState(binding.dwellModeBtn, isDwellModeEnabled)
        binding.dwellModeBtn.contentDescription = getString(
            if (isDwellModeEnabled)
                R.string.accessibility_dwell_mode_on
            else
                R.string.accessibility_dwell_mode_off
        )
    }

    /**
     * Reads the state from the view model rather than from an emitted value, so every caller gets
     * the same answer.
     */
    private fun configureSleepTimerButton() {
        val isTimerActive = viewModel.isSleepTimerActive()
        binding.trackHeader.configureSleepTimerState(isTimerActive)
        binding.sleepTimerBtn.contentDescription = getString(
            if (isTimerActive)
                R.string.accessibility_sleep_timer_active
            else
                R.string.accessibility_sleep_timer
        )
    }

    /**
     * Only the icon tint changes; the button's enabled state is left as it is.
     */
    private fun configureButtonState(button: MaterialButton, enabled: Boolean) {
        button.iconTint = ColorStateList.valueOf(
            if (enabled) DwellColor.dwellNewPink.value
            else DwellColor.nowPlayingBaseColor.value
        )
    }

    /**
     * When fading in, alpha is zeroed before showing so the 500 ms fade starts from transparent.
     * When fading out, the hide is posted after 500 ms to match the fade, so the view stops taking
     * space only once invisible. Without animation, alpha and visibility are set at once.
     */
    private fun changeReadALongVisibility(visible: Boolean, animate: Boolean) {
        if (animate) {
            if (visible) {
                _binding?.flReadAlong?.alpha = 0f
                _binding?.flReadAlong?.show()
                _binding?.flReadAlong?.animate()?.alpha(1f)
                    ?.setDuration(500)
                    ?.setInterpolator(AccelerateInterpolator())
                    ?.start()
            } else {
                _binding?.flReadAlong?.animate()?.alpha(0f)
                    ?.setDuration(500)
                    ?.setInterpolator(AccelerateInterpolator())
                    ?.start()

                _binding?.flReadAlong?.postDelayed({ _binding?.flReadAlong?.hide() }, 500)
            }
        } else {
            _binding?.flReadAlong?.alpha = if (visible) 1f else 0f
            _binding?.flReadAlong?.showHide(visible)
        }
    }

    /**
     * Sets the initial descriptions; configureDwellModeButton, configureSleepTimerButton and
     * updateControlsState later replace some of them with state-specific text. Row containers and
     * text labels are excluded from accessibility so screen readers stop only on the described
     * buttons.
     */
    private fun setPlayerButtonAccessibility() {
        binding.voiceBtn.contentDescription = getString(R.string.accessibility_voice_settings)
        binding.musicBtn.contentDescription = getString(R.string.accessibility_music_settings)
        binding.dwellModeBtn.contentDescription = getString(R.string.accessibility_dwell_mode)
        binding.sleepTimerBtn.contentDescription = getString(R.string.accessibility_sleep_timer)
        binding.controlsBtn.contentDescription = getString(R.string.accessibility_volume_controls)

        binding.playPauseBtn.contentDescription = getString(R.string.accessibility_play_pause)
        binding.mbFavorite.contentDescription = getString(R.string.accessibility_favorite)
        binding.mbShare.contentDescription = getString(R.string.accessibility_share)
        binding.mbPlayerSettings.contentDescription = getString(R.string.accessibility_player_settings)
        binding.mbReadAlongToggle.contentDescription = getString(R.string.accessibility_read_along)
        binding.mbSkipIntro.contentDescription = getString(R.string.accessibility_skip_intro)
        binding.ivPrevVerse.contentDescription = getString(R.string.accessibility_previous_verse)
        binding.ivNextVerse.contentDescription = getString(R.string.accessibility_next_verse)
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

    companion object {

        /**
         * Preference key holding how many times the dwell-mode bounce has been triggered.
         */
        private const val DWELL_MODE_BOUNCE_COUNT = "DWELL_MODE_BOUNCE_COUNT"

        fun tag(): String {
            // The fully qualified class name.
            return MaxiAudioPlayer::class.java.name
        }

        /**
         * Getters rather than constants, so each read follows the theme in effect at that moment:
         * the mask is 0.6 opaque in dark theme and 0.71 in light theme.
         */
        val DYNAMIC_BG_ALPHA: Float
            get() = if (DwellColor.isDarkTheme) 0.6f else 0.71f

        /**
         * Brightness for the blurred background: 0.7 in dark theme, 0.32 in light theme.
         */
        val DYNAMIC_BG_BRIGHTNESS: Float
            get() = if (DwellColor.isDarkTheme) 0.7f else 0.32f
    }
}
