/*
 * Shows the player settings as a bottom-sheet dialog, filling PlayerSettingsWidget rows from
 * LiveData and sending the user's changes back to the view models. onCreateView prepares the
 * dialog's show and teardown hooks and inflates the binding. onViewCreated then calls
 * configureViews to attach listeners and apply the theme, and after that subscribes to the
 * view-model values, so each row is redrawn from view-model state rather than from the click
 * itself. Rows that open sub-settings go through showModalSettings into the child fragment
 * manager. Switches and check cells call setters on PlayerSettingsViewModel or
 * PlayerSharedViewModel. The binding exists only between onCreateView and onDestroyView.
 */
package com.peltara.dwell.screens.main_tabs.player_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionMode
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatMode
import com.peltara.dwell.databinding.FragmentPlayerSettingsBinding
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackInfo
import com.peltara.dwell.managers.media_player.states.track_info_state.TrackType
import com.peltara.dwell.models.domain.ScriptureContextChangeMode
import com.peltara.dwell.screens.custom_views.player_settings.PlayerSettingsWidget
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSharedViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerViewModel
import com.peltara.dwell.screens.main_tabs.audio_players.showAlert
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardSettingsFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalVolumeSettingsFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerFragment
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.MusicSettings
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice.ChooseVoiceFragment
import com.peltara.dwell.screens.main_tabs.read_along.PlaybackSpeedFragment
import com.peltara.dwell.screens.main_tabs.read_along.ReaderAlongTextSizeFragment
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayerSettingsFragment : BottomSheetDialogFragment(), ColorThemable,
    PlayerSettingsWidget.Listener {


    /**
     * Backing field for binding: set in onCreateView and cleared in onDestroyView so the sheet
     * does not keep the view hierarchy after its view is gone.
     */
    var _binding: FragmentPlayerSettingsBinding? = null

    /**
     * Throws a NullPointerException if read outside the view lifecycle. Every observer here is
     * bound to viewLifecycleOwner, so those callbacks stop before onDestroyView clears the field.
     */
    val binding get() = _binding!!

    /**
     * Scoped to this fragment through Koin. The two activity-scoped view models below are shared
     * with any other fragment of the same activity, and their values survive this sheet being
     * closed.
     */
    private val viewModel: PlayerViewModel by viewModel()

    private val settingsViewModel: PlayerSettingsViewModel by activityViewModel()

    private val playerSharedViewModel : PlayerSharedViewModel by activityViewModel()


    /**
     * Supplies the style that DialogFragment uses when it builds the dialog window.
     */
    override fun getTheme(): Int = R.style.RoundeBottomSheetDialog


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // DialogFragment normally creates its dialog before onCreateView, so these hooks are
        // attached before the sheet first appears.
        dialog?.let { dialog ->
            dialog.setOnShowListener { d ->
                if (isAdded) {
                    val bottomSheetDialog = d as BottomSheetDialog
                    val bottomSheetBehavior = bottomSheetDialog.behavior
                    // Open the sheet fully expanded on tablet-sized screens
                    if (resources.configuration.smallestScreenWidthDp >= 600) {
                        // On smaller screens, such as one 411dp wide, the behavior keeps its
                        // default state.
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            // The view lifecycle reaches onDestroy at onDestroyView, so the dialog is dismissed
            // together with the view whose binding is about to be cleared.
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver{
                override fun onDestroy(owner: LifecycleOwner) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            })
        }

        // attachToParent is false because the dialog, not this call, adds the root view to its
        // window.
        _binding = FragmentPlayerSettingsBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and theme colors are set up before any observer delivers a value, so the first
        // configure calls land on fully wired widgets.
        configureViews()
        val playerState = viewModel.playerState
        playerState.observe(viewLifecycleOwner) { state ->

        }
        val trackInfo = viewModel.trackState
        // Repeat-mode titles and visible cells depend on the current track's container (see
        // configureRepeatModeCells), so each track change asks the settings view model to emit the
        // repeat state again.
        trackInfo.observe(viewLifecycleOwner) { info ->
            updateTrackInfo(info)
            settingsViewModel.refreshRepeateMode()
        }

        val backGroundMusic = viewModel.musicTitle
        backGroundMusic.observe(viewLifecycleOwner) { music ->
            binding.psBackgroundMusic.configure(music)
        }


        val volumeValues = settingsViewModel.volumeValues
        volumeValues.observe(viewLifecycleOwner) { volume ->
            binding.psVolume.configure(volume)
        }

        val playbackSpeedValue = settingsViewModel.playbackSpeedValue
        playbackSpeedValue.observe(viewLifecycleOwner) { speed ->
            binding.psSpeed.configure(speed.stringValue)
        }

        val sleepTimerValue = settingsViewModel.sleepTimerValue
        sleepTimerValue.observe(viewLifecycleOwner) { timer ->
            binding.psSleepTimer.configure(timer)
        }

        val repeateModeState = settingsViewModel.repeatValue
        repeateModeState.observe(viewLifecycleOwner) { state ->
            updateRepeateModeState(state)
        }

        val reflectModeState = settingsViewModel.reflectValue
        reflectModeState.observe(viewLifecycleOwner) { state ->
            updateReflectionModeState(state)
        }

        val chimeSound = settingsViewModel.chimeValue
        chimeSound.observe(viewLifecycleOwner) { active ->
            binding.psChime.configure(active.onOff(), active)
        }

        val scriptureTransitionMode = settingsViewModel.sciptureTransitionsValue
        scriptureTransitionMode.observe(viewLifecycleOwner) { mode->
            binding.psScriptureTransitions.configure(mode?.displayTitle ?: "Off",mode != null)
            configureScriptureTransitionMode(mode)
        }

        val dynamicBackground = settingsViewModel.dynamicBgValue
        dynamicBackground.observe(viewLifecycleOwner){ active ->
            binding.psDynamicBackground.configure(active.onOff(),active)
        }

        val readAlongTextSize = settingsViewModel.readAlongTextSizeValue
        readAlongTextSize.observe(viewLifecycleOwner){ size ->
            binding.psReadAlongTextSize.configure(size)
        }


    }


    private fun configureViews() {
        binding.mbClose.setOnClickListener { dismiss() }
        binding.psVoiceAndVersions.listener = this
        binding.psBackgroundMusic.listener = this
        binding.psVolume.listener = this
        binding.psSpeed.listener = this
        binding.psSleepTimer.listener = this
        binding.psRepeatMode.listener = this
        binding.psReflection.listener = this
        binding.psChime.listener = this
        binding.psScriptureTransitions.listener = this
        binding.psDynamicBackground.listener = this
        binding.psReadAlongTextSize.listener = this

        // Switch listeners only react to changes made by the user, not programmatic ones
        binding.psRepeatMode.switcher.setOnCheckedChangeListener { b,on ->
            if(!b.isPressed && !b.isAccessibilityFocused) return@setOnCheckedChangeListener
            // Updates the row at once, before the view model's own emission arrives through the
            // observer.
            binding.psRepeatMode.configure(on)
            settingsViewModel.updateRepeateModeState(on)
        }

        binding.psReflection.switcher.setOnCheckedChangeListener { b,on ->
            if(!b.isPressed && !b.isAccessibilityFocused) return@setOnCheckedChangeListener
            binding.psReflection.configure(on)
            settingsViewModel.updateReflectionState(on)
        }

        binding.psChime.switcher.setOnCheckedChangeListener { b, on ->
            if(!b.isPressed && !b.isAccessibilityFocused) return@setOnCheckedChangeListener
            binding.psChime.configure(on)
            settingsViewModel.updateChimeSound(on)
        }

        binding.psDynamicBackground.switcher.setOnCheckedChangeListener { b, on ->
            if(!b.isPressed && !b.isAccessibilityFocused) return@setOnCheckedChangeListener
            binding.psDynamicBackground.configure(on)
            // The dynamic-background flag lives in the shared view model. refreshDynamicBackground
            // then makes dynamicBgValue emit so this row matches it.
            playerSharedViewModel.useDynamicBackgroundChanged(use = on)
            settingsViewModel.refreshDynamicBackground()
        }

        binding.psRepeatMode.repeatOne.setOnClickListener { _ ->
            didSelectRepeatMode(RepeatMode.REPEAT_ONE)
        }

        binding.psRepeatMode.repeatContainer.setOnClickListener { _ ->
            didSelectRepeatMode(RepeatMode.REPEAT_CONTAINER)
        }

        binding.psRepeatMode.repeatAll.setOnClickListener { _ ->
            didSelectRepeatMode(RepeatMode.REPEAT_ALL)
        }

        binding.psReflection.reflectBetweenVerses.setOnClickListener { _ ->
            didSelectReflectionMode(ReflectionMode.VERSES)
        }

        binding.psReflection.reflectBetweenTracks.setOnClickListener { _ ->
            didSelectReflectionMode(ReflectionMode.TRACKS)
        }

        binding.psScriptureTransitions.spokenMode.setOnClickListener { _ ->
            didSelectScripturetransitionMode(ScriptureContextChangeMode.ANNOUNCEMENT)
        }

        binding.psScriptureTransitions.chimeMode.setOnClickListener { _ ->
            didSelectScripturetransitionMode(ScriptureContextChangeMode.CHIME)
        }

        binding.psScriptureTransitions.switcher.setOnCheckedChangeListener { b, on ->
            if(!b.isPressed && !b.isAccessibilityFocused) return@setOnCheckedChangeListener
            // Turning the switch on leaves the choice of mode to enableScriptureContextChangeMode.
            // Turning it off stores null, which the observer shows as "Off".
            if(on){
                settingsViewModel.enableScriptureContextChangeMode()
                return@setOnCheckedChangeListener
            }
            settingsViewModel.setScriptureTransitionMode(null)
        }

        binding.psReflection.reflectBetweenVerses.setTitle(getString(R.string.reflection_between_verses))
        binding.psReflection.reflectBetweenTracks.setTitle(getString(R.string.reflection_between_tracks))

        // After the seek bar reports a change, the reflection state is refreshed so the row's
        // summary text follows the new value.
        binding.psReflection.reflectionSeekBar.updateCallback = {
            settingsViewModel.refreshReflection()
        }

        // Applies the current theme colors once; later theme changes arrive through the
        // ColorThemable callback.
        themeDidChanged()
    }

    private fun didSelectRepeatMode(mode: RepeatMode) {
        settingsViewModel.setRepeateMode(mode)
    }

    private fun didSelectReflectionMode(mode: ReflectionMode){
        // setReflectionMode returns a LiveData. The seek bar reloads on each of its emissions
        // while this view lives, so it picks up the data for the newly chosen mode.
        settingsViewModel.setReflectionMode(mode).observe(viewLifecycleOwner){
            binding.psReflection.reflectionSeekBar.reloadData()
        }
    }

    private fun didSelectScripturetransitionMode(mode: ScriptureContextChangeMode){
        settingsViewModel.setScriptureTransitionMode(mode)
    }

    /**
     * Order matters: the generic stringValue is set first, then the switch and check marks, and
     * finally configureRepeatModeCells replaces the value text with a container-specific title
     * when a track state exists.
     */
    private fun updateRepeateModeState(state: RepeatModeState){
        binding.psRepeatMode.configure(state.stringValue,state.active)
        configureRepeatMode(state)
        configureRepeatModeCells(state)
    }

    private fun updateReflectionModeState(state: ReflectionModeState){
        // When active, exactly one of the two cells is checked to match state.mode. When inactive,
        // both are cleared and the section collapses.
        binding.psReflection.apply {
            configure(state.stringValue,state.active)
            if(state.active){
                toggleState(true)
                when(state.mode){
                    ReflectionMode.VERSES -> {
                        reflectBetweenVerses.setChecked(true)
                        reflectBetweenTracks.setChecked(false)
                    }
                    ReflectionMode.TRACKS -> {
                        reflectBetweenVerses.setChecked(false)
                        reflectBetweenTracks.setChecked(true)
                    }
                }
                return@apply
            }
            reflectBetweenVerses.setChecked(false)
            reflectBetweenTracks.setChecked(false)
            toggleState(false)
        }
    }


    private fun configureRepeatModeCells(state: RepeatModeState){
        // The cell titles come from the track's container, so they can differ from one track to
        // the next.
        val trackState = viewModel.currentState()
        binding.psRepeatMode.run {
            // With no current track, generic titles are shown and all modes are offered. The
            // return leaves the whole function, so the summary text keeps the value set by
            // updateRepeateModeState.
            if(trackState == null) {
                repeatOne.setTitle("Track")
                repeatContainer.setTitle("Container")
                repeatAll.setTitle("Queue")
                configureRepeatModeCeVisibility(RepeatMode.values().toList())
                return
            }

            val container = trackState.container
            val containerNameForRepeatOne = trackState.containerTitleForRepeatMode(RepeatMode.REPEAT_ONE)
            repeatOne.setTitle(containerNameForRepeatOne)
            val containerNameForRepeatContainer = trackState.containerTitleForRepeatMode(RepeatMode.REPEAT_CONTAINER)
            repeatContainer.setTitle(containerNameForRepeatContainer)
            repeatAll.setTitle("Queue")
            val items = viewModel.playerItemsCount()
            // Pluralises the item count: 1 gives "(1 item)", 3 gives "(3 items)", and 0 gives "(0
            // items)".
            repeatAll.setInfo("(${items}${if((items == 1)) " item" else " items"})")
            configureRepeatModeCeVisibility(supportedRepeatModes = container.supportedRepeatModes())
            // An inactive state and REPEAT_NONE both read "Off". Otherwise the summary reuses the
            // same title as the checked cell.
            val text = if(!state.active) "Off" else when(state.mode){
                RepeatMode.REPEAT_ONE -> containerNameForRepeatOne
                RepeatMode.REPEAT_CONTAINER -> containerNameForRepeatContainer
                RepeatMode.REPEAT_ALL -> "Queue"
                RepeatMode.REPEAT_NONE -> "Off"
            }
            binding.psRepeatMode.configure(value = text)
        }
    }

    /**
     * Shows or hides one cell for each supported mode; REPEAT_NONE has no cell. The separator on
     * repeatContainer is drawn only when repeatOne is visible above it.
     */
    private fun configureRepeatModeCeVisibility(supportedRepeatModes: List<RepeatMode>){
        binding.psRepeatMode.apply {

            val contains = supportedRepeatModes.contains(RepeatMode.REPEAT_ONE)
            repeatOne.showHide(contains)
            repeatContainer.showSeparator = contains

            val repeatContainerSupported = supportedRepeatModes.contains(RepeatMode.REPEAT_CONTAINER)

            repeatContainer.showHide(repeatContainerSupported)

            val repeatAllSupported = supportedRepeatModes.contains(RepeatMode.REPEAT_ALL)

            repeatAll.showHide(repeatAllSupported)

        }
    }

    private fun configureRepeatMode(state: RepeatModeState) {
        binding.psRepeatMode.apply {
            // All three cells are cleared first so that at most one stays checked after the when
            // below.
            repeatAll.setChecked(false)
            repeatOne.setChecked(false)
            repeatContainer.setChecked(false)
            if(!state.active) {
                toggleState(false)
                return@apply
            }
            toggleState(true)
            when(state.mode){
                RepeatMode.REPEAT_ALL -> {
                    repeatAll.setChecked(true)
                }
                RepeatMode.REPEAT_ONE -> {
                    repeatOne.setChecked(true)
                }
                RepeatMode.REPEAT_CONTAINER -> {
                    repeatContainer.setChecked(true)
                }
                // An active state with REPEAT_NONE unchecks the switch in code. Since the switch
                // is not pressed, its listener ignores this. The container cell is hidden
                // afterwards even if it was marked as supported.
                RepeatMode.REPEAT_NONE -> {
                    switcher.isChecked = false
                    repeatContainer.visibility = View.GONE
                }
            }
        }

    }

    private fun configureScriptureTransitionMode(mode: ScriptureContextChangeMode?){
        // Same pattern as the repeat section: both check marks are cleared, then a null mode
        // collapses the section, while a non-null mode expands it and checks its single matching
        // cell.
        binding.psScriptureTransitions.apply {
            spokenMode.setChecked(false)
            chimeMode.setChecked(false)
            if(mode == null){
                toggleState(false)
                return@apply
            }
            toggleState(true)
            val checkMarkView = when(mode) {
                ScriptureContextChangeMode.ANNOUNCEMENT -> {
                   spokenMode
                }
                ScriptureContextChangeMode.CHIME -> {
                    chimeMode
                }
            }
            checkMarkView.setChecked(true)

        }
    }



    /**
     * The checks run in order. An audiobook introduction shows the one-guide message and any other
     * audiobook track shows the one-narrator message. Then come devotional and experience tracks,
     * and only a track matching none of these opens the voice chooser.
     */
    override fun onVoiceAndVersionsClick() {
        if(viewModel.isAudioBookTrackPlaying()){
            if(viewModel.isAudioBookIntroductionPlaying()){
                showOneGuideChangeVoiceMsg()
                return
            }
            showOneNarratorMsg()
            return
        }
        if(viewModel.isDevotionalTackPlaying()){
            showDevotionalTrackChangeVoiceMsg()
            return
        }
        if(viewModel.isExperienceTrackPlaying()){
            showOneGuideChangeVoiceMsg()
            return
        }
       showModalSettings(ChooseVoiceFragment())
    }

    override fun onBackGroundMusicClick() {
        showModalSettings(MusicSettings())
    }

    override fun onVolumeClick() {
        showModalSettings(ModalVolumeSettingsFragment())
    }


    override fun onPlaybackSpeedClick() {
        showModalSettings(PlaybackSpeedFragment())
    }


    override fun onSleepTimerClick() {
        showModalSettings(SleepTimerFragment())
    }

    override fun onReadAlongTextSizeClick() {
        showModalSettings(ReaderAlongTextSizeFragment())
    }

    /**
     * Uses the current DwellColor palette; the header drawable is chosen by isDarkTheme so its
     * rounded top matches the sheet's background.
     */
    override fun themeDidChanged() {
        binding.apply {
            tvHeaderTitle.setTextColor(DwellColor.label.value)
            if(DwellColor.isDarkTheme){
                clHeader.setBackgroundResource(R.drawable.rounded_top_bg_dark)
            }
            else{
                clHeader.setBackgroundResource(R.drawable.rounded_top_bg_light)
            }
            nsContent.setBackgroundColor(DwellColor.background.value)

            mbClose.setIconTint(DwellColor.secondaryTint.stateList())
        }
    }

    /**
     * Uses childFragmentManager so that the modal card belongs to this sheet and goes away with
     * it.
     */
    private fun showModalSettings(fragment: ModalCardFragment){
        ModalCardSettingsFragment.show(
            fragment,
            childFragmentManager
        )
    }



    /**
     * Only clickability changes; the row's label and appearance stay as they were.
     */
    private fun disableChangeVoice(){
       binding.psVoiceAndVersions.isClickable = false
    }

    private fun showDevotionalTrackChangeVoiceMsg(){
        showAlert(
            title = getString(R.string.voice_selection_unavailable),
            message = getString(R.string.voice_selection_unavailable_msg)
        )
    }

    private fun showOneNarratorMsg() {
        showAlert(
            title = getString(R.string.one_narrator_available),
            message = getString(R.string.one_narrator_available_msg)
        )
    }

    private fun showOneGuideChangeVoiceMsg(){
        showAlert(
            title = getString(R.string.one_guide_available),
            message = getString(R.string.one_guide_available_msg)
        )
    }

    /**
     * For SPEECH, the label is the voice artist, followed by the translation if one is set. For
     * example, artist "A" and translation "B" give "A • B", and an empty translation gives just
     * "A". For SILENCE, the row is made unclickable instead.
     */
    fun updateTrackInfo(info: TrackInfo) {
        when(info.trackType){
            TrackType.SPEECH -> {
                val translationLen = info.translation.length
                val configureLabel = buildString {
                    append(info.voiceArtistName)
                    if(translationLen > 0){
                        append(" • ${info.translation}")
                    }
                }
                binding.psVoiceAndVersions.configure(configureLabel)
            }
            TrackType.SILENCE -> {
                disableChangeVoice()
            }
        }
    }

    companion object {

        /**
         * A freshly created fragment has no tag yet, so fragment.tag passes null and the sheet is
         * added without a tag.
         */
        fun show(manager: FragmentManager) {
            val fragment = PlayerSettingsFragment()
            fragment.show(manager, fragment.tag)
        }
    }


}
