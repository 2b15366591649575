/*
 * Exposes each player setting as LiveData for a settings screen, reading starting values from the
 * settings repositories and ReaderSettings at construction and republishing a value after each
 * change. Setters write to their repository first and then call the matching refresh method, which
 * re-reads the stored value and posts it. updateChimeSound is the exception: it posts its argument
 * instead. Changes that affect playback are also passed to AudioQueueManager or UserPlayerControl.
 * The sleep-timer label is the only value driven by outside LiveData, merged from the timer
 * manager's state and countdown streams.
 */
package com.peltara.dwell.screens.main_tabs.player_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.PlayBackRateRepo
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionMode
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionStateRepo
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatMode
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatModeRepo
import com.peltara.dwell.data.repository.impl.user_settings.volume_settings_repo.VolumeSettingsRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.controls.UserPlayerControl
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.sleep_timer.SleepTimerManagerInterface
import com.peltara.dwell.models.domain.ScriptureContextChangeMode
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.sleep_timer.SleepTimerState
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.runAsyncVS
import com.peltara.dwell.utils.taskLivedata

import kotlinx.coroutines.delay

class PlayerSettingsViewModel(
    private val sleepTimerManager: SleepTimerManagerInterface,
    private val volumeSettingsRepo: VolumeSettingsRepo = DependencyProvider.volumeSettingsRepo(),
    private val playBackRateRepo: PlayBackRateRepo = DependencyProvider.playBackRateRepo(),
    private val reflectionRepo: ReflectionStateRepo = DependencyProvider.reflectionStateRepo(),
    private val repeatModeRepo: RepeatModeRepo = DependencyProvider.repeatModeRepo()
) : ViewModel() {
    /**
     * Shared queue manager, told about reflection and scripture-transition changes after they are
     * stored.
     */
    val queueManager: AudioQueueManager = AudioQueueManager.shared()

    /**
     * Combined volume label built by volumeValues(), for example "Music 80% • Voice 50%".
     */
    var volumeValues = MutableLiveData<String>()

    /**
     * Fed by the two sources added in init; it stays empty until one of them emits while this
     * LiveData is observed.
     */
    var sleepTimerValue = MediatorLiveData<String>()

    var playbackSpeedValue = MutableLiveData<PlaybackSpeed>()

    var dynamicBgValue = MutableLiveData<Boolean>()

    var chimeValue = MutableLiveData<Boolean>()

    var sciptureTransitionsValue = MutableLiveData<ScriptureContextChangeMode>()

    var repeatValue = MutableLiveData<RepeatModeState>()

    var reflectValue = MutableLiveData<ReflectionModeState>()

    var readAlongTextSizeValue = MutableLiveData<String>()

    init {
        // Only the Off state writes a label here; for any other state the text comes from the
        // countdown source below.
        sleepTimerValue.addSource(sleepTimerManager.timerStateLiveData()) {
            if (it is SleepTimerState.Off) sleepTimerValue.postValue("Off")
        }
        sleepTimerValue.addSource(sleepTimerManager.countDownLiveData()) {
            sleepTimerValue.postValue(it.value())
        }
        // Runs after the sources are attached; postValue hands values to the main thread later,
        // and repeated posts before delivery collapse to the last one.
        loadSavedValues()
    }

    private fun loadSavedValues() {
        playbackSpeedValue.postValue(playbackSpeedValue())
        volumeValues.postValue(volumeValues())
        dynamicBgValue.postValue(ReaderSettings.useDynamicBackground)
        chimeValue.postValue(volumeSettingsRepo.chimeSoundEnabled)
        sciptureTransitionsValue.postValue(volumeSettingsRepo.scriptureContextChangeMode)
        // Reads isActive once so the flag and its On/Off label cannot disagree.
        val active = repeatModeRepo.isActive
        repeatValue.postValue(RepeatModeState(active, active.onOff(), repeatModeRepo.mode()))
        reflectValue.postValue(ReflectionModeState(reflectionRepo.active(), reflectionRepo.modeInfo(), reflectionRepo.mode()))
        readAlongTextSizeValue.postValue(readAlongTextSizeValue())
    }

    /**
     * Range flags come from the repo's position index. With 5 positions, position 0 sets isMin and
     * position 4 sets isMax. With no positions, both flags are true at position 0, since 0 >= -1.
     */
    private fun playbackSpeedValue(): PlaybackSpeed {
        val rate = playBackRateRepo.rate
        val speedValue = speedValue(rate)
        val isMin = playBackRateRepo.currentPosition() == 0
        val isMax = playBackRateRepo.currentPosition() >= playBackRateRepo.positionsCount() - 1
        return PlaybackSpeed(rate, speedValue, isMin, isMax)
    }

    private fun readAlongTextSizeValue(): String {
        return "${ReaderSettings.readAlongFontSize}sp"
    }

    /**
     * Scales each fraction to a percent, truncating toward zero: 0.755 gives 75.
     */
    private fun volumeValues(): String {
        val musicVolume = (volumeSettingsRepo.musicVolume * 100).toInt()
        val voiceVolume = (volumeSettingsRepo.voiceVolume * 100).toInt()
        return "Music $musicVolume% • Voice $voiceVolume%"
    }

    fun updateReflectionState(state: Boolean) {
        reflectionRepo.activate(state)
        refreshReflection()
    }

    fun updateRepeateModeState(state: Boolean) {
        repeatModeRepo.activate(state)
        refreshRepeateMode()
    }

    /**
     * Posts the argument rather than re-reading the repo; refreshChimeSound re-reads the stored
     * value.
     */
    fun updateChimeSound(enableChimeSound: Boolean) {
        volumeSettingsRepo.chimeSoundEnabled = enableChimeSound
        chimeValue.postValue(enableChimeSound)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun refreshRepeateMode() {
        val active = repeatModeRepo.isActive
        repeatValue.postValue(RepeatModeState(active, active.onOff(), repeatModeRepo.mode()))
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun refreshReflection() {
        reflectValue.postValue(ReflectionModeState(reflectionRepo.active(), reflectionRepo.modeInfo(), reflectionRepo.mode()))
        // Runs after the new state is posted, so every caller of refreshReflection also notifies
        // the queue manager.
        queueManager.reflectionSettingsUpdated()
    }

    fun refreshVolumes() {
        volumeValues.postValue(volumeValues())
    }

    /**
     * The mode is stored before the 300 ms delay, so the refresh reads the new value; the queue
     * manager is told only after the label is posted.
     */
    fun setScriptureTransitionMode(mode: ScriptureContextChangeMode?) {
        runAsyncVS {
            volumeSettingsRepo.scriptureContextChangeMode = mode
            delay(300)
            refreshScriptureTransitionMode()
            queueManager.scriptureTransitionChanged()
        }
    }

    fun refreshPlaybackSpeed() {
        playbackSpeedValue.postValue(playbackSpeedValue())
    }

    /**
     * Moves one position up; the rate sent to UserPlayerControl is read back from the repo after
     * setPosition, and the refresh recomputes the label and isMin/isMax.
     */
    fun increaseSpeed() {
        playBackRateRepo.setPosition(playBackRateRepo.currentPosition() + 1)
        UserPlayerControl.shared().setPlayBackRate(playBackRateRepo.rate)
        refreshPlaybackSpeed()
    }

    /**
     * Mirror of increaseSpeed, one position down.
     */
    fun decreaseSpeed() {
        playBackRateRepo.setPosition(playBackRateRepo.currentPosition() - 1)
        UserPlayerControl.shared().setPlayBackRate(playBackRateRepo.rate)
        refreshPlaybackSpeed()
    }

    /**
     * Labels for every available rate, formatted with speedValue, for example ["0.5x", "1x",
     * "1.5x"].
     */
    fun playbackSpeedValues(): LiveData<List<String>> {
        return taskLivedata(this) { playBackRateRepo.allValues().map { speedValue(it) } }
    }

    fun setRepeateMode(mode: RepeatMode) {
        runAsyncVS {
            repeatModeRepo.setMode(mode)
            refreshRepeateMode()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun enableScriptureContextChangeMode() {
        runAsyncVS {
            volumeSettingsRepo.enableScriptureContextChangeMode()
            delay(300)
            refreshScriptureTransitionMode()
            queueManager.scriptureTransitionChanged()
        }
    }

    fun refreshDynamicBackground() {
        dynamicBgValue.postValue(ReaderSettings.useDynamicBackground)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun refreshScriptureTransitionMode() {
        sciptureTransitionsValue.postValue(volumeSettingsRepo.scriptureContextChangeMode)
    }

    fun refreshChimeSound() {
        chimeValue.postValue(volumeSettingsRepo.chimeSoundEnabled)
    }

    fun refreshReadLongTextSize() {
        readAlongTextSizeValue.postValue(readAlongTextSizeValue())
    }

    /**
     * The mode is stored before the queue manager is notified and the reflection state is
     * republished.
     */
    fun setReflectionMode(mode: ReflectionMode): LiveData<Unit> = taskLivedata(this) {
        reflectionRepo.setMode(mode)
        queueManager.reflectionSettingsUpdated()
        refreshReflection()
    }
}

/**
 * Label used for RepeatModeState: true gives "On", false gives "Off".
 */
fun Boolean.onOff() = if (this) "On" else "Off"

/**
 * Drops the decimal part only for whole rates: 1.0 gives "1x", while 1.25 gives "1.25x" and 0.5
 * gives "0.5x" through Float.toString.
 */
fun speedValue(speed: Float): String {
    val int = speed.toInt()
    return if (speed == int.toFloat()) "${int}x" else "${speed}x"
}
