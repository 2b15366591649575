/*
 * Turns a subscription state, or the fixed locked-dialog case, into three display strings resolved
 * through ResourceUtils when the model is built. The constructors taking a state, or a repo whose
 * current state is read once, both route through updateWithState; the no-argument one leaves every
 * string empty and is what lockedDialogModel fills. An empty buttonTitle means no unlock action is
 * offered.
 */
package com.peltara.dwell.screens.billing.locked_dialog

import androidx.annotation.StringRes
import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.dwell_user_repo.SubscriptionState
import com.peltara.dwell.data.repository.impl.dwell_user_repo.SubscriptionStateRepo
import com.peltara.dwell.utils.ResourceUtils

class SubscriptionStateVM {

    var title = ""
    var info = ""
    var buttonTitle = ""

    constructor() {

    }

    constructor(subscriptionState: SubscriptionState) {
        updateWithState(subscriptionState)
    }

    constructor(subRepo: SubscriptionStateRepo) {
        updateWithState(subRepo.subscriptionState())
    }

    companion object {
        /**
         * Yields a model with a non-empty buttonTitle, so a SubscriptionStateView shows the unlock
         * button for it.
         */
        fun lockedDialogModel(): SubscriptionStateVM {
            val model = SubscriptionStateVM()
            model.configureLockDialogModel()
            return model
        }
    }

    private fun configureLockDialogModel() {
        title = string(R.string.lock_dialog_title)
        info = string(R.string.lock_dialog_info)
        buttonTitle = string(R.string.unlock_everything)
    }

    private fun configureTrialMode() {
        title = ResourceUtils.string(R.string.trial_title)
        info = string(R.string.trial_info)
    }

    private fun updateWithState(subState: SubscriptionState) {
        // Cleared first so LIFETIME, SUBSCRIBED and TRIAL end with an empty buttonTitle;
        // configureTrialMode depends on this because it sets no button text.
        buttonTitle = ""
        when (subState) {
            SubscriptionState.LIFETIME -> {
                title = string(R.string.life_time_title)
                info = string(R.string.life_time_info)
            }
            SubscriptionState.UNSUBSCRIBED -> {
                title = string(R.string.unsubscribed_title)
                info = string(R.string.unsubscribed_info)
                buttonTitle = string(R.string.unlock_everything)
            }
            SubscriptionState.SUBSCRIBED -> {
                title = string(R.string.subscribed_title)
                info = string(R.string.subscribed_info)
            }
            SubscriptionState.TRIAL -> configureTrialMode()
            SubscriptionState.TRIAL_FINISHED -> {
                title = string(R.string.trial_finished_title)
                info = string(R.string.trial_finished_info)
                buttonTitle = string(R.string.unlock_everything)
            }
        }
    }

    /**
     * Resolves at call time, so the fields keep the strings as they were when the model was
     * configured.
     */
    fun string(@StringRes resId: Int): String {
        return ResourceUtils.string(resId)
    }
}
