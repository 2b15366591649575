/*
 * Hosts a Compose paywall and ends onboarding at most once, either by purchase or by dismissal.
 * The composable's completion callback marks the user as subscribed in the shared onboarding
 * manager. Dismissal and the back button instead apply a no-code trial through the activity-scoped
 * plans view model. Both routes then post an onboarding-completed event and close the fragment.
 */
package com.peltara.dwell.screens.onboarding.paywall.revenuecat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.events.OnboardingCompletedEvent
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.onboarding.plans.OnboardingManager
import com.peltara.dwell.screens.onboarding.plans.PlansViewModel
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DwellRevenueCatPaywallFragment(
    private val specialOffer: Boolean = false,
    private val placement: String? = null,
) : ObservableFragment() {

    private val appBilling: AppBilling by inject()
    private val plansViewModel: PlansViewModel by activityViewModel()
    /**
     * Set by whichever exit path runs first, so a later callback or back press cannot repeat the
     * trial or post a second completion event.
     */
    private var handled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DwellRevenueCatPaywall(
                    placement = placement,
                    appBilling = appBilling,
                    onCompleted = { completeWithPurchase() },
                    onDismiss = { applyTrialAndClose() },
                )
            }
        }
    }

    override fun onBackPressed(): Boolean {
        applyTrialAndClose()
        return true
    }

    private fun completeWithPurchase() {
        if (handled) return
        handled = true
        OnboardingManager.shared.userSubscribedDuringOnboarding = true
        closeOnboarding()
    }

    private fun applyTrialAndClose() {
        if (handled) return
        handled = true
        // Reached only when no purchase has completed first.
        plansViewModel.applyNoCodeTrial()
        closeOnboarding()
    }

    private fun closeOnboarding() {
        EventBus.getDefault().post(OnboardingCompletedEvent())
        closeFragment()
    }
}
