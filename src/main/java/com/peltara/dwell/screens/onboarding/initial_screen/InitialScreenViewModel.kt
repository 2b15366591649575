/*
 * Keeps a splash flag that starts true and is cleared once by a delayed task launched at
 * construction.
 */
package com.peltara.dwell.screens.onboarding.initial_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.utils.runAsyncVS
import kotlinx.coroutines.delay

class InitialScreenViewModel: BaseViewModel() {
    /**
     * Compose state: composables reading it recompose when it turns false.
     */
    val showSplashScreen: MutableState<Boolean> = mutableStateOf(true)

    init {
        // Hide the splash screen after two seconds
        runAsyncVS {
            delay(2000)
            showSplashScreen.value = false
        }
    }
}
