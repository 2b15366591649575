/*
 * Keeps onboarding choices in one process-wide instance. The plan, translation, voice, loaded
 * plans and subscription flag live only in memory, while the two "shown" flags read and write
 * PreferenceUtils on every access and so outlast the process. Plan and voice choices also have
 * LiveData booleans and Compose state holders for the UI, and these are separate from selectedPlan
 * and selectedVoice.
 */
package com.peltara.dwell.screens.onboarding.plans

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.models.v4.ListeningPlanInfo
import com.peltara.dwell.models.v4.VoiceoverArtistInfo
import com.peltara.dwell.screens.onboarding.voices.SelectedVoiceState

class OnboardingManager {
    companion object {
       /**
        * Created once with the companion, and callers reach the shared state through it.
        */
       val shared = OnboardingManager()
    }
    var selectedPlan : ListeningPlanInfo? = null
    var translation: TranslationEntity? = null
    var selectedVoice: VoiceoverArtistInfo? = null
    var userSubscribedDuringOnboarding = false
    /**
     * There is no backing field, because each get and set goes to the "summaryWasShowed"
     * preference.
     */
    var summaryWasShowed : Boolean
        get() = pUtils.getBoolean("summaryWasShowed", false)
        set(value) {
            pUtils.savePreferences("summaryWasShowed", value)
        }

    /**
     * Same pattern, but the preference key is "OnboardingWasShowed", not the property name.
     */
    var wasShowed : Boolean
        get() = pUtils.getBoolean("OnboardingWasShowed", false)
        set(value) {
            pUtils.savePreferences("OnboardingWasShowed", value)
        }

    val pUtils = PreferenceUtils.shared()

    /**
     * After a restart selectedPlan is null, so this returns false even when the stored flag is
     * still false.
     */
    fun needToShowSummary() : Boolean {
        return !summaryWasShowed && selectedPlan != null
    }

    val isPlanSelected = MutableLiveData(false)
    var loadedPlans: List<ListeningPlanInfo> = emptyList()
    val selectedPlanState: MutableState<SelectedPlanState> = mutableStateOf(SelectedPlanState.None)
    val selectedVoiceState: MutableState<SelectedVoiceState> = mutableStateOf(SelectedVoiceState.None)
    val isVoiceSelected = MutableLiveData(false)
}
