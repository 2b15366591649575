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


    var _binding: FragmentPlayerSettingsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    private val viewModel: PlayerViewModel by viewModel()

    private val settingsViewModel: PlayerSettingsViewModel by activityViewModel()

    private val playerSharedViewModel : PlayerSharedViewModel by activityViewModel()


    override fun getTheme(): Int = R.style.RoundeBottomSheetDialog


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        dialog?.let { dialog ->
            dialog.setOnShowListener { d ->
                if (isAdded) {
                    val bottomSheetDialog = d as BottomSheetDialog
                    val bottomSheetBehavior = bottomSheetDialog.behavior
                    // Open the sheet fully expanded on tablet-sized screens
                    if (resources.configuration.smallestScreenWidthDp >= 600) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            // The observer is tied to the view lifecycle, so the dialog is dismissed when the view
            // is torn down. This keeps a sheet from staying on screen after its binding has been
            // cleared in onDestroyView.
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver{
                override fun onDestroy(owner: LifecycleOwner) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            })
        }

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

        configureViews()
        val playerState = viewModel.getPlayerState()
        playerState.observe(viewLifecycleOwner) { state ->

        }
        val trackInfo = viewModel.getTrackState()
        trackInfo.observe(viewLifecycleOwner) { info ->
            updateTrackInfo(info)
            // Repeat titles depend on the current track and container, so a track change forces
            // the repeat mode to be recomputed, which in turn refreshes the cells through the
            // repeat observer.
            settingsViewModel.refreshRepeateMode()
        }

        val backGroundMusic = viewModel.getMusicTitle()
        backGroundMusic.observe(viewLifecycleOwner) { music ->
            binding.psBackgroundMusic.configure(music)
        }


        val volumeValues = settingsViewModel.getVolumeValues()
        volumeValues.observe(viewLifecycleOwner) { volume ->
            binding.psVolume.configure(volume)
        }

        val playbackSpeedValue = settingsViewModel.getPlaybackSpeedValue()
        playbackSpeedValue.observe(viewLifecycleOwner) { speed ->
            binding.psSpeed.configure(speed.stringValue)
        }

        val sleepTimerValue = settingsViewModel.getSleepTimerValue()
        sleepTimerValue.observe(viewLifecycleOwner) { timer ->
            binding.psSleepTimer.configure(timer)
        }

        val repeateModeState = settingsViewModel.getRepeatValue()
        repeateModeState.observe(viewLifecycleOwner) { state ->
            updateRepeateModeState(state)
        }

        val reflectModeState = settingsViewModel.getReflectValue()
        reflectModeState.observe(viewLifecycleOwner) { state ->
            updateReflectionModeState(state)
        }

        val chimeSound = settingsViewModel.getChimeValue()
        chimeSound.observe(viewLifecycleOwner) { active ->
            binding.psChime.configure(active.onOff(), active)
        }

        val scriptureTransitionMode = settingsViewModel.getSciptureTransitionsValue()
        scriptureTransitionMode.observe(viewLifecycleOwner) { mode->
            binding.psScriptureTransitions.configure(mode?.displayTitle ?: "Off",mode != null)
            configureScriptureTransitionMode(mode)
        }

        val dynamicBackground = settingsViewModel.getDynamicBgValue()
        dynamicBackground.observe(viewLifecycleOwner){ active ->
            binding.psDynamicBackground.configure(active.onOff(),active)
        }

        val readAlongTextSize = settingsViewModel.getReadAlongTextSizeValue()
        readAlongTextSize.observe(viewLifecycleOwner){ size ->
            binding.psReadAlongTextSize.configure(size)
        }


    }


    private fun configureViews() {
        binding.mbClose.setOnClickListener { dismiss() }
        binding.psVoiceAndVersions.setListener(this)
        binding.psBackgroundMusic.setListener(this)
        binding.psVolume.setListener(this)
        binding.psSpeed.setListener(this)
        binding.psSleepTimer.setListener(this)
        binding.psRepeatMode.setListener(this)
        binding.psReflection.setListener(this)
        binding.psChime.setListener(this)
        binding.psScriptureTransitions.setListener(this)
        binding.psDynamicBackground.setListener(this)
        binding.psReadAlongTextSize.setListener(this)

        // Switch listeners only react to changes made by the user, not programmatic ones
        binding.psRepeatMode.getSwitcher().setOnCheckedChangeListener { b,on ->
            if(!b.isPressed && !b.isAccessibilityFocused) return@setOnCheckedChangeListener
            binding.psRepeatMode.configure(on)
            settingsViewModel.updateRepeateModeState(on)
        }

        binding.psReflection.getSwitcher().setOnCheckedChangeListener { b,on ->
            if(!b.isPressed && !b.isAccessibilityFocused) return@setOnCheckedChangeListener
            binding.psReflection.configure(on)
            settingsViewModel.updateReflectionState(on)
        }

        binding.psChime.getSwitcher().setOnCheckedChangeListener { b, on ->
            if(!b.isPressed && !b.isAccessibilityFocused) return@setOnCheckedChangeListener
            binding.psChime.configure(on)
            settingsViewModel.updateChimeSound(on)
        }

        binding.psDynamicBackground.getSwitcher().setOnCheckedChangeListener { b, on ->
            if(!b.isPressed && !b.isAccessibilityFocused) return@setOnCheckedChangeListener
            // The local configure runs first so the switch reflects the tap before the shared view
            // model reports back.
            binding.psDynamicBackground.configure(on)
            playerSharedViewModel.useDynamicBackgroundChanged(value = on)
            // The shared view model holds the player-wide flag; the refresh makes the settings
            // LiveData pick up the new value.
            settingsViewModel.refreshDynamicBackground()
        }

        binding.psRepeatMode.getRepeatOne().setOnClickListener { _ ->
            didSelectRepeatMode(RepeatMode.REPEAT_ONE)
        }

        binding.psRepeatMode.getRepeatContainer().setOnClickListener { _ ->
            didSelectRepeatMode(RepeatMode.REPEAT_CONTAINER)
        }

        binding.psRepeatMode.getRepeatAll().setOnClickListener { _ ->
            didSelectRepeatMode(RepeatMode.REPEAT_ALL)
        }

        binding.psReflection.getReflectBetweenVerses().setOnClickListener { _ ->
            didSelectReflectionMode(ReflectionMode.VERSES)
        }

        binding.psReflection.getReflectBetweenTracks().setOnClickListener { _ ->
            didSelectReflectionMode(ReflectionMode.TRACKS)
        }

        binding.psScriptureTransitions.getSpokenMode().setOnClickListener { _ ->
            didSelectScripturetransitionMode(ScriptureContextChangeMode.ANNOUNCEMENT)
        }

        binding.psScriptureTransitions.getChimeMode().setOnClickListener { _ ->
            didSelectScripturetransitionMode(ScriptureContextChangeMode.CHIME)
        }

        binding.psScriptureTransitions.getSwitcher().setOnCheckedChangeListener { b, on ->
            if(!b.isPressed && !b.isAccessibilityFocused) return@setOnCheckedChangeListener
            // Turning the switch on does not pick a mode here; the view model chooses one, and the
            // observer then checks the matching cell.
            if(on){
                settingsViewModel.enableScriptureContextChangeMode()
                return@setOnCheckedChangeListener
            }
            settingsViewModel.setScriptureTransitionMode(null)
        }

        binding.psReflection.getReflectBetweenVerses().title = getString(R.string.reflection_between_verses)
        binding.psReflection.getReflectBetweenTracks().title = getString(R.string.reflection_between_tracks)

        // Seek bar changes alter the reflection state, so the label and cells are reloaded through
        // the view model.
        binding.psReflection.getReflectionSeekBar().setUpdateCallback {
            settingsViewModel.refreshReflection()
        }

        // Colours are applied once at setup; later changes come through ColorThemable.
        themeDidChanged()
    }

    private fun didSelectRepeatMode(mode: RepeatMode) {
        settingsViewModel.setRepeateMode(mode)
    }

    private fun didSelectReflectionMode(mode: ReflectionMode){
        // A new observer is added on every selection; each one reloads the seek bar when the
        // returned LiveData emits.
        settingsViewModel.setReflectionMode(mode).observe(viewLifecycleOwner){
            binding.psReflection.getReflectionSeekBar().reloadData()
        }
    }

    private fun didSelectScripturetransitionMode(mode: ScriptureContextChangeMode){
        settingsViewModel.setScriptureTransitionMode(mode)
    }

    private fun updateRepeateModeState(state: RepeatModeState){
        // Order matters: configureRepeatMode sets checks and toggle state, then
        // configureRepeatModeCells overwrites the label with the container-specific title.
        binding.psRepeatMode.configure(state.stringValue,state.active)
        configureRepeatMode(state)
        configureRepeatModeCells(state)
    }

    private fun updateReflectionModeState(state: ReflectionModeState){
        binding.psReflection.apply {
            configure(state.stringValue,state.active)
            // When active, exactly one of the two cells is checked; when inactive both are cleared
            // before the section collapses.
            if(state.active){
                toggleState(true)
                when(state.mode){
                    ReflectionMode.VERSES -> {
                        getReflectBetweenVerses().isChecked = true
                        getReflectBetweenTracks().isChecked = false
                    }
                    ReflectionMode.TRACKS -> {
                        getReflectBetweenVerses().isChecked = false
                        getReflectBetweenTracks().isChecked = true
                    }
                }
                return@apply
            }
            getReflectBetweenVerses().isChecked = false
            getReflectBetweenTracks().isChecked = false
            toggleState(false)
        }
    }


    private fun configureRepeatModeCells(state: RepeatModeState){
        // With no current track the generic titles are used and every repeat mode is offered.
        val trackState = viewModel.currentState()
        binding.psRepeatMode.run {
            if(trackState == null) {
                getRepeatOne().title = "Track"
                getRepeatContainer().title = "Container"
                getRepeatAll().title = "Queue"
                configureRepeatModeCeVisibility(RepeatMode.values().toList())
                return
            }

            val container = trackState.container
            val containerNameForRepeatOne = trackState.containerTitleForRepeatMode(RepeatMode.REPEAT_ONE)
            getRepeatOne().title =  containerNameForRepeatOne
            val containerNameForRepeatContainer = trackState.containerTitleForRepeatMode(RepeatMode.REPEAT_CONTAINER)
            getRepeatContainer().title =  containerNameForRepeatContainer
            getRepeatAll().title =  "Queue"
            val items = viewModel.playerItemsCount()
            // Singular only for exactly one item, e.g. 1 gives "(1 item)" and 0 or 3 give "(0
            // items)" and "(3 items)".
            getRepeatAll().setInfo("(${items}${if((items == 1)) " item" else " items"})")
            // Cells are hidden for modes the current container does not support.
            configureRepeatModeCeVisibility(supportedRepeatModes = container.supportedRepeatModes())
            // The label follows the mode the user sees, e.g. REPEAT_CONTAINER shows the container
            // title rather than the generic state string.
            val text = if(!state.active) "Off" else when(state.mode){
                RepeatMode.REPEAT_ONE -> containerNameForRepeatOne
                RepeatMode.REPEAT_CONTAINER -> containerNameForRepeatContainer
                RepeatMode.REPEAT_ALL -> "Queue"
                RepeatMode.REPEAT_NONE -> "Off"
            }
            binding.psRepeatMode.configure(value = text)
        }
    }

    private fun configureRepeatModeCeVisibility(supportedRepeatModes: List<RepeatMode>){
        binding.psRepeatMode.apply {

            val contains = supportedRepeatModes.contains(RepeatMode.REPEAT_ONE)
            getRepeatOne().showHide(contains)
            // The separator above the container cell only appears when the repeat-one cell is
            // shown above it.
            getRepeatContainer().setShowSeparator(contains)

            val repeatContainerSupported = supportedRepeatModes.contains(RepeatMode.REPEAT_CONTAINER)

            getRepeatContainer().showHide(repeatContainerSupported)

            val repeatAllSupported = supportedRepeatModes.contains(RepeatMode.REPEAT_ALL)

            getRepeatAll().showHide(repeatAllSupported)

        }
    }

    private fun configureRepeatMode(state: RepeatModeState) {
        binding.psRepeatMode.apply {
            // All cells are cleared first so that at most one stays checked after the mode is
            // applied.
            getRepeatAll().isChecked = false
            getRepeatOne().isChecked = false
            getRepeatContainer().isChecked = false
            if(!state.active) {
                toggleState(false)
                return@apply
            }
            toggleState(true)
            when(state.mode){
                RepeatMode.REPEAT_ALL -> {
                    getRepeatAll().isChecked = true
                }
                RepeatMode.REPEAT_ONE -> {
                    getRepeatOne().isChecked = true
                }
                RepeatMode.REPEAT_CONTAINER -> {
                    getRepeatContainer().isChecked = true
                }
                RepeatMode.REPEAT_NONE -> {
                    // REPEAT_NONE while active is shown as switched off, and the container cell is
                    // hidden outright.
                    getSwitcher().isChecked = false
                    getRepeatContainer().visibility = View.GONE
                }
            }
        }

    }

    private fun configureScriptureTransitionMode(mode: ScriptureContextChangeMode?){
        binding.psScriptureTransitions.apply {
            // Both cells are cleared first; at most one is checked again below.
            getSpokenMode().isChecked = false
            getChimeMode().isChecked = false
            if(mode == null){
                toggleState(false)
                return@apply
            }
            toggleState(true)
            val checkMarkView = when(mode) {
                ScriptureContextChangeMode.ANNOUNCEMENT -> {
                   getSpokenMode()
                }
                ScriptureContextChangeMode.CHIME -> {
                    getChimeMode()
                }
            }
            checkMarkView.isChecked = true

        }
    }



    override fun onVoiceAndVersionsClick() {
        // Voice choice is blocked for audiobook, devotional and experience tracks, each with its
        // own alert; only other tracks reach the voice picker. An audiobook introduction gets the
        // one-guide message instead of the narrator message.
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

    private fun showModalSettings(fragment: ModalCardFragment){
        // Sub-settings open on the child fragment manager so they are tied to this sheet and go
        // away with it.
        ModalCardSettingsFragment.show(
            fragment,
            childFragmentManager
        )
    }



    private fun disableChangeVoice(){
       binding.psVoiceAndVersions.isClickable = false
    }

    private fun showDevotionalTrackChangeVoiceMsg(){
        showAlert(
            title = getString(R.string.voice_selection_unavailable),
            msg = getString(R.string.voice_selection_unavailable_msg)
        )
    }

    private fun showOneNarratorMsg() {
        showAlert(
            title = getString(R.string.one_narrator_available),
            msg = getString(R.string.one_narrator_available_msg)
        )
    }

    private fun showOneGuideChangeVoiceMsg(){
        showAlert(
            title = getString(R.string.one_guide_available),
            msg = getString(R.string.one_guide_available_msg)
        )
    }

    fun updateTrackInfo(info: TrackInfo) {
        when(info.trackType){
            TrackType.SPEECH -> {
                // The translation part is appended only when non-empty, e.g. "Name • Version" or
                // just "Name".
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
                // Silence tracks make the voice row unclickable; nothing in this class makes it
                // clickable again.
                disableChangeVoice()
            }
        }
    }

    companion object {

        fun show(manager: FragmentManager) {
            val fragment = PlayerSettingsFragment()
            // The tag is null for a new fragment, so several sheets can be shown at once if this
            // is called repeatedly.
            fragment.show(manager, fragment.tag)
        }
    }


}
