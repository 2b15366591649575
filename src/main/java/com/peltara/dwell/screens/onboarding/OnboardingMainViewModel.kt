/*
 * Holds state that the onboarding pages share: the chosen plan, a splash-screen flag and one-shot
 * events for moving between pages. The splash flag exists both as Compose state and as a
 * SingleLiveEvent, and both are switched off together two seconds after the view model is created.
 */
package com.peltara.dwell.screens.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v4.ListeningPlanInfo
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.utils.runAsyncVS

import kotlinx.coroutines.delay

class OnboardingMainViewModel : BaseViewModel() {

    var selectedPlan: ListeningPlanInfo? = null
    val showSplashScreen: MutableState<Boolean> = mutableStateOf(true)

    val goToNextPage = SingleLiveEvent<Boolean>()
    val goToPrevPage = SingleLiveEvent<Boolean>()

    /**
     * Starts as true, so observers see the splash until the delayed task clears it.
     */
    val showSplashScreenLiveData = SingleLiveEvent<Boolean>().apply { value = true }
    init {
        runAsyncVS{
            delay(2_000)
            showSplashScreen.value = false
            showSplashScreenLiveData.postValue(false)
        }
    }

    fun goToNextPage(){
        goToNextPage.postValue(true)
    }

    fun goToPrevPage(){
        goToPrevPage.postValue(true)
    }
}
