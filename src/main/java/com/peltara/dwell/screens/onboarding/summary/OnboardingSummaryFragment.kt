/*
 * Shows the onboarding summary as a Compose screen fed by plan and voice view models shared with
 * the host activity, and posts a dismissal event on the event bus. Two view-model signals and the
 * fragment's final destruction all lead to notifyDismissed, where the flag keeps the event to a
 * single post.
 */
package com.peltara.dwell.screens.onboarding.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.events.OnboardingSummaryDismissedEvent
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.onboarding.OnboardingMainViewModel
import com.peltara.dwell.screens.onboarding.plans.PlansViewModel
import com.peltara.dwell.screens.onboarding.voices.VoicesViewModel
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class OnboardingSummaryFragment : ObservableFragment() {

    val onboardingMainViewModel by activityViewModel<OnboardingMainViewModel>()
    /**
     * Scoped to the activity, so state set by earlier onboarding screens reaches this one.
     */
    val plansViewModel by activityViewModel<PlansViewModel>()
    val voicesViewModel by activityViewModel<VoicesViewModel>()

    private var dismissed = false

    // Posts the dismissal event only once, whichever path closes the screen first.
    private fun notifyDismissed() {
        if (!dismissed) {
            dismissed = true
            EventBus.getDefault().post(OnboardingSummaryDismissedEvent())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            OnboardingSummaryScreenView(
                plansViewModel = plansViewModel,
                voicesViewModel = voicesViewModel
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change such as rotation recreates the fragment rather than dismissing
        // it; a null activity still posts.
        if (activity?.isChangingConfigurations != true) {
            notifyDismissed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        plansViewModel.closeSummaryScreen.observe(viewLifecycleOwner) {
            // Setting the flag before closing turns the later onDestroy call into a no-op.
            notifyDismissed()
            closeFragment()
        }
        // Starting playback also ends the summary, by the same path as closing.
        plansViewModel.startPlayAction.observe(viewLifecycleOwner) {
            notifyDismissed()
            closeFragment()
        }
    }
}
