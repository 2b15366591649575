/*
 * The three outcomes a screen renders from one state value: pending, failed with a message, or
 * loaded.
 */
package com.peltara.dwell.screens.settings.compose.listening_time.all_time

sealed interface AllTimeListeningTimeUiState {
    data object Loading : AllTimeListeningTimeUiState
    data class Error(val message: String) : AllTimeListeningTimeUiState
    data class Success(val data: LTAllTimeViewData) : AllTimeListeningTimeUiState
}
