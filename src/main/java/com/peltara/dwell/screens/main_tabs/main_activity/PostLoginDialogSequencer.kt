/*
 * Shows up to three post-login dialogs one at a time, in the order of Step: onboarding summary,
 * no-card trial, what's new. start walks the steps and shows the first whose condition holds, then
 * waits. The caller's onCurrentDismissed moves on to the next. The listener must be set before
 * start, or the steps are consumed with nothing shown.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import android.util.Log
import com.peltara.dwell.screens.main_tabs.WhatsNewViewModel
import com.peltara.dwell.screens.onboarding.plans.OnboardingManager

class PostLoginDialogSequencer(
    private val onboardingManager: OnboardingManager,
    private val whatsNewViewModel: WhatsNewViewModel,
) {

    interface Listener {
        fun showOnboardingSummary()
        fun showNoCardTrialDialog()
        fun showWhatsNew()
    }

    enum class Step {
        ONBOARDING_SUMMARY,
        NO_CARD_TRIAL,
        WHATS_NEW,
    }

    var listener: Listener? = null

    /**
     * Null while idle; it holds the remaining steps during a run.
     */
    private var steps: Iterator<Step>? = null
    private var currentStep: Step? = null
    private var showNoCardTrial = true
    private var isRunning = false

    val isStarted: Boolean get() = isRunning

    fun start(showNoCardTrial: Boolean = true) {
        // A second start during a run is ignored, together with its flag.
        if (isRunning) return
        this.showNoCardTrial = showNoCardTrial
        isRunning = true
        steps = Step.entries.iterator()
        advanceToNext()
    }

    /**
     * Does nothing when no run is active, since steps is null.
     */
    fun onCurrentDismissed() {
        Log.d(TAG, "onCurrentDismissed: $currentStep")
        advanceToNext()
    }

    private fun advanceToNext() {
        val iter = steps ?: return
        while (iter.hasNext()) {
            val step = iter.next()
            // Skips steps whose condition is false. For example, with no summary due and the flag
            // false, WHATS_NEW shows first if it has announcements.
            if (shouldShow(step)) {
                currentStep = step
                Log.d(TAG, "show: $step")
                show(step)
                return
            }
            Log.d(TAG, "skip: $step")
        }
        // Clearing these lets start run again later.
        currentStep = null
        steps = null
        isRunning = false
    }

    private fun shouldShow(step: Step): Boolean = when (step) {
        Step.ONBOARDING_SUMMARY -> onboardingManager.needToShowSummary()
        Step.NO_CARD_TRIAL -> showNoCardTrial
        Step.WHATS_NEW -> whatsNewViewModel.hasAnnouncementsToShow()
    }

    private fun show(step: Step) {
        when (step) {
            Step.ONBOARDING_SUMMARY -> {
                // Marked as shown before display, so a later run skips it.
                onboardingManager.summaryWasShowed = true
                listener?.showOnboardingSummary()
            }
            Step.NO_CARD_TRIAL -> listener?.showNoCardTrialDialog()
            Step.WHATS_NEW -> listener?.showWhatsNew()
        }
    }

    companion object {
        private const val TAG = "PostLoginDialogSequencer"
    }
}
