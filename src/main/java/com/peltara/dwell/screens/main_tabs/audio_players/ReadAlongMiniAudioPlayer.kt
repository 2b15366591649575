/*
 * A mini audio player that adds a read-along toggle and a read-along settings button to the base
 * MiniAudioPlayer. Both button clicks go to an activity-scoped PlayerSharedViewModel rather than
 * the inherited player view model. Tapping the reference label opens the chapter chooser when
 * verse-based content is playing. Theme changes and track changes both repaint the toggle, and
 * each new track also re-picks the toggle's icon and size.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfo
import com.peltara.dwell.screens.main_tabs.choose_chapter.ChooseChaptersFragment
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderModalCardSettingsFragment
import com.peltara.dwell.utils.ext.dpToPx
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.withAlpha
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ReadAlongMiniAudioPlayer : MiniAudioPlayer(), ColorThemable {
    private var mbReadAlongToggle: MaterialButton? = null
    private var mbReadAlongSettings: MaterialButton? = null

    /**
     * Scoped to the hosting activity through Koin, so every fragment of that activity that asks
     * for it gets this same instance.
     */
    private val playerSharedViewModel: PlayerSharedViewModel by activityViewModel<PlayerSharedViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_read_along_mini_player, container, false)

    /**
     * The two buttons are looked up before super runs, so the overridden themeDidChanged, which
     * dereferences them with !!, finds them set if it runs during the base setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mbReadAlongToggle = view.findViewById(R.id.mbReadAlongToggle)
        mbReadAlongSettings = view.findViewById(R.id.mbReadAlongSettings)
        super.onViewCreated(view, savedInstanceState)

        this.mbReadAlongToggle!!.setOnClickListener {
            playerSharedViewModel.toggleReadAlongMode()
        }
        this.mbReadAlongSettings!!.setOnClickListener {
            playerSharedViewModel.showReadAlongSettings()
        }
        this.mbReadAlongSettings!!.setOnClickListener {
            playerSharedViewModel.showReadAlongSettings()
        }
        // The click only acts when verse-based content is playing, and does nothing otherwise. The
        // chooser is shown on the parent fragment manager.
        referenceLabel?.setOnClickListener {
            if (viewModel.isVerseBasedContentPlayed()) {
                ReaderModalCardSettingsFragment.show(ChooseChaptersFragment(), parentFragmentManager)
            }
        }

        // Runs after the listeners are attached, so the first paint uses the current theme and the
        // current track's icon.
        themeDidChanged()
        updatePlayerControls()
    }

    /**
     * This empty override means the player skips whatever mode setup the base class performs in
     * this hook.
     */
    override fun configurePlayerMode() {}

    /**
     * super runs first, so these tints replace any the base applied. The toggle background is the
     * label colour at 10% alpha, and the play/pause background is cleared to transparent.
     */
    override fun themeDidChanged() {
        super.themeDidChanged()
        val t = DwellColor
        this.mbReadAlongSettings!!.iconTint = ColorStateList.valueOf(t.nowPlayingBaseColor.value)
        this.mbReadAlongToggle!!.iconTint = ColorStateList.valueOf(t.nowPlayingBaseColor.value)
        this.mbReadAlongToggle!!.backgroundTintList =
            ColorStateList.valueOf(t.label.withAlpha(0.1f).value)
        playPauseBtn.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
    }

    /**
     * The base handles the new track first, and then the toggle icon is re-chosen because the kind
     * of track may have changed.
     */
    override fun updateTrackInfo(info: TrackInfo) {
        super.updateTrackInfo(info)
        updatePlayerControls()
    }

    /**
     * An experience track gets ic_read_expirience at 25dp. Any other track gets ic_read_along at
     * 28dp. Both sizes are converted to pixels before they are set, and the method needs
     * onViewCreated to have bound the toggle.
     */
    private fun updatePlayerControls() {
        var iconSize: Int
        var iconRes: Int


        if (viewModel.isExperienceTrackPlaying()) {
            iconRes = R.drawable.ic_read_expirience
            iconSize = requireContext().dpToPx(25f)
        } else {
            iconRes = R.drawable.ic_read_along
            iconSize = requireContext().dpToPx(28f)
        }

        mbReadAlongToggle!!.iconSize = iconSize
        mbReadAlongToggle!!.setIconResource(iconRes)
    }

}
