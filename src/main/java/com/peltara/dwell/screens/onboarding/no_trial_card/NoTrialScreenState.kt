/*
 * Screen states: loading, a count of days left, or an error message.
 */
package com.peltara.dwell.screens.onboarding.no_trial_card

sealed class NoTrialScreenState {
    object Loading : NoTrialScreenState()
    class Success(val days: Int) : NoTrialScreenState()
    class Error(val message: String) : NoTrialScreenState()
}
