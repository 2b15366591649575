/*
 * Shows a compact player bar with a title, a reference line, artwork, a play/pause button, an
 * optional read button and a progress bar. onViewCreated binds the views, wires clicks and
 * accessibility text, and applies theme colors. It then observes the reader theme, the fragment's
 * PlayerViewModel (player, progress and track state) and the activity's shared player mode. Player
 * state picks the button icon, the loading and error texts, or hides the bar on FINISHED. Progress
 * and track updates both write the reference line, so whichever arrives last is shown. Open
 * members let subclasses replace the icons, the artwork view and the mode handling.
 */
package com.peltara.dwell.screens.main_tabs.audio_players

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.peltara.dwell.R
import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.managers.media_player.states.ProgressState
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfo
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView
import com.peltara.dwell.screens.main_tabs.audio_players.modes.DwellPlayerMode
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.main_tabs.reader.ReaderViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.artworkState
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

open class MiniAudioPlayer : Fragment(), PlayerViewInterface, ColorThemable {
    private lateinit var root: ViewGroup
    private var albumIcon: PlaylistArtworkView? = null
    private var titleLabel: TextView? = null
    /**
     * Nullable and internal, so code in the same module can read or change the reference line; all
     * writes here use safe calls.
     */
    internal var referenceLabel: TextView? = null
    private var ibReadButton: MaterialButton? = null
    internal lateinit var playPauseBtn: MaterialButton
    private lateinit var progressBar: ProgressBar

    /**
     * Activity-scoped view models are shared with other fragments of the same activity, while
     * viewModel below belongs to this fragment alone.
     */
    private val parenViewModel:MainActivityViewModel by activityViewModel<MainActivityViewModel>()
    private val playerSharedViewModel: PlayerSharedViewModel by activityViewModel()
    private val readerViewModel: ReaderViewModel by activityViewModel()
    internal val viewModel: PlayerViewModel by viewModel()

    /**
     * Read each time a state sets the button icon, so an override changes every play and pause
     * icon this class shows.
     */
    open val playIcon = R.drawable.ic_single_play
    open val pauseIcon = R.drawable.ic_single_pause


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_mini_player, container, false)

    /**
     * Views are bound before anything uses them: theming, listeners and observers all dereference
     * the lateinit fields, and observing comes last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        albumIcon = view.findViewById(R.id.album_icon)
        titleLabel = view.findViewById(R.id.title_label)
        // A TextView has to be selected to run a marquee, if the layout gives it one.
        titleLabel?.isSelected = true
        referenceLabel = view.findViewById(R.id.reference_label)
        ibReadButton = view.findViewById(R.id.ibReadButton)
        playPauseBtn = view.findViewById(R.id.play_pause_btn)
        progressBar = view.findViewById(R.id.progress_bar)
        root = view.findViewById(R.id.root)

        super.onViewCreated(view, savedInstanceState)
        // Lifts the bar to a translation Z of 100 so it draws above overlapping siblings.
        ViewCompat.setTranslationZ(view, 100f)
        configureClickListeners()
        setupAccessibility()
        themeDidChanged()

        readerViewModel.observeReaderTheme().observe(viewLifecycleOwner)
        { themeDidChanged() }

        startObserving()
    }

    private fun configureClickListeners() {
        playPauseBtn.setOnClickListener {
            // The icon is not changed here; the new state returns through playerState and
            // updatePlayerState.
            UserPlayerControl.shared().togglePlayPause()
        }
    }

    private fun setCurrentReferenceTitle(title: String) {
        referenceLabel?.text = title
        // An empty title hides the label rather than leaving an empty gap, e.g. "" hides it and
        // "Intro" shows it.
        referenceLabel?.showHide(title.isNotEmpty())
    }

    private fun setProgress(progress: Int) { progressBar.progress = progress }
    private fun setTrackTitle(trackTitle: String) {titleLabel?.text = trackTitle }

    private fun setupAccessibility(){
        ibReadButton?.contentDescription = ResourceUtils.string(R.string.accessibility_read_along)
        playPauseBtn.contentDescription = ResourceUtils.string(R.string.accessibility_play_pause)
        albumIcon?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun startObserving() {
        // Null emissions are skipped, so the last drawn state stays on screen.
        viewModel.playerState.observe(viewLifecycleOwner) { state ->
            state?.let { updatePlayerState(it) }
        }

        viewModel.progressState.observe(viewLifecycleOwner) {
            updateTrackProgress(it)
        }
        viewModel.trackState.observe(viewLifecycleOwner) {
            updateTrackInfo(it)
        }

        configurePlayerMode()
    }

    private fun updatePlayerState(state: PlayerState) {
        when (state) {
            PlayerState.ERROR -> setErrorState()
            PlayerState.LOADING -> setLoadingState()
            PlayerState.BUFFERING -> setBufferingState()
            PlayerState.PLAYING -> setPlayPauseState(isPlaying = true)
            PlayerState.PAUSED -> setPlayPauseState(isPlaying = false)
            // A finished track asks the activity view model to hide the mini player rather than
            // resetting the views.
            PlayerState.FINISHED -> dismisPlayer()
        }
    }



    open fun artworkView(): PlaylistArtworkView? { return albumIcon }

   /**
    * ReadMode shows the read button without touching playPauseBtn. PlayMode hides the read button
    * and shows playPauseBtn again.
    */
   open fun configurePlayerMode() {
       val playerMode = playerSharedViewModel.observePlayerMode()
       playerMode.observe(viewLifecycleOwner) {
           mode -> when (mode) {
             is DwellPlayerMode.PlayMode -> {
                 ibReadButton?.hide()
                 playPauseBtn.show()
             }
             is DwellPlayerMode.ReadMode -> {
                 ibReadButton?.show()
             }
           }
       }

       ibReadButton?.setOnClickListener {
           parenViewModel.showFullScreenPlayer()
       }

   }

   override fun dismisPlayer() {
    parenViewModel.hideMiniPlayer()
   }

   /**
    * Only the reference line changes; the title, progress and icon keep their previous values.
    */
   override fun setBufferingState() {
        referenceLabel?.setText(R.string.buffering)
   }

   /**
    * Error clears the reference line, resets progress to 0 and shows the play icon, so the next
    * tap can try again.
    */
   override fun setErrorState() {
       titleLabel?.setText(R.string.error)
       referenceLabel?.text = ""
       setProgress(0)
       playPauseBtn.setIconResource(playIcon)
   }

   override fun setLoadingState() {
       titleLabel?.setText(R.string.loading)
       referenceLabel?.setText(R.string.loading)
       setProgress(0)
       playPauseBtn.setIconResource(playIcon)
   }

   /**
    * The description names the action a tap will perform: while playing it reads "pause", while
    * paused "play".
    */
   override fun setPlayPauseState(isPlaying: Boolean) {
       playPauseBtn.apply {
           setIconResource(if (isPlaying) pauseIcon else playIcon)
           contentDescription = ResourceUtils.string(
               if (isPlaying) R.string.pause else R.string.play
           )
       }
   }

    /**
     * Each color is read from DwellColor when this runs and wrapped in a single-color
     * ColorStateList, so every view state gets the same tint.
     */
    override fun themeDidChanged() = with(DwellColor){
        titleLabel?.setTextColor(label.value)
        referenceLabel?.setTextColor(secondaryLabel.value)
        ibReadButton?.iconTint = ColorStateList.valueOf(label.value)
        ibReadButton?.backgroundTintList = ColorStateList.valueOf(tertiaryBackground.value)
        playPauseBtn.iconTint = ColorStateList.valueOf(label.value)
        playPauseBtn.backgroundTintList = ColorStateList.valueOf(tertiaryBackground.value)
        progressBar.progressTintList =  ColorStateList.valueOf(sliderMinTint.value)
        progressBar.progressBackgroundTintList =  ColorStateList.valueOf(sliderMaxTint.value)
    }

    override fun updateTrackInfo(trackInfo: TrackInfo) {

        setTrackTitle(trackInfo.trackTitle)
        setCurrentReferenceTitle(trackInfo.trackReferenceTitle)

        // Goes through artworkView() so a subclass can send the artwork to a different view; a
        // null result skips the update.
        artworkView()?.updateArtwork(trackInfo.artworkInfo.artworkState(ArtworkSize.TILE))

        // For example, title "Psalm 23" and reference "Verse 1" give "Psalm 23, Verse 1, tap to go
        // to the fullscreen player".
        root.contentDescription =
            trackInfo.trackTitle + ", " + trackInfo.trackReferenceTitle +
                    ", tap to go to the fullscreen player"
    }

    /**
     * The progress value is truncated to an Int, e.g. 42.9 becomes 42. During a reflection the
     * reference line shows the remaining time. Otherwise it shows the reference title only when
     * the track is ready and that title is non-empty; in any other case it keeps its earlier text,
     * such as "Buffering".
     */
    override fun updateTrackProgress(progressState: ProgressState) {
        setProgress(progress = (progressState.progressValue().toInt()))
        val referenceTitle = progressState.referenceTitle()

        if (progressState.isPlayingReflection()) {
            setCurrentReferenceTitle(progressState.remainingTime())
        } else if (progressState.isTrackReady() && referenceTitle.isNotEmpty()) {
            setCurrentReferenceTitle(referenceTitle)
        }
    }

    companion object {
        /**
         * Uses MiniAudioPlayer::class explicitly, so a subclass calling this still gets this base
         * class's fully qualified name.
         */
        fun tag(): String {
            return MiniAudioPlayer::class.java.name
        }
    }


}
