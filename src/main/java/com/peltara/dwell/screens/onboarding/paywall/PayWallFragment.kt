/*
 * Hosts the onboarding paywall as a Compose screen driven by PayWallViewModel, and turns the view
 * model's LiveData events into Android actions: starting a billing payment, showing toasts,
 * opening web pages and restoring purchases. A completed purchase (doneStateLD) and a dismissal
 * (close button or back press) both end onboarding, and both check and set the paywallDismissed
 * flag, so only the first of them runs. Dismissal also applies the no-code trial through the
 * activity-scoped PlansViewModel. Closing posts OnboardingCompletedEvent on the default EventBus
 * and then calls closeFragment.
 */
package com.peltara.dwell.screens.onboarding.paywall

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.peltara.dwell.R
import com.peltara.dwell.billing.DwellPurchase
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.events.OnboardingCompletedEvent
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.onboarding.paywall.view.PayWallScreenView
import com.peltara.dwell.screens.onboarding.paywall.viewmodel.PayWallViewModel
import com.peltara.dwell.screens.onboarding.plans.OnboardingManager
import com.peltara.dwell.screens.onboarding.plans.PlansViewModel
import com.peltara.dwell.utils.ext.openWebsite
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PayWallFragment(
    private val specialOffer: Boolean = false,
    private val placement: String? = null
) : ObservableFragment() {

    /**
     * Shared by the purchase-completion path and the dismissal path; once it is true, neither path
     * closes onboarding again.
     */
    private var paywallDismissed = false

    /**
     * Koin builds the view model with specialOffer and placement as its parameters, in that order.
     */
    val viewModel: PayWallViewModel by viewModel {
        parametersOf(specialOffer, placement)
    }

    /** Activity-scoped; used to apply the No Code Trial when the paywall is dismissed. */
    private val plansViewModel: PlansViewModel by activityViewModel()

    /** Activity-scoped; handles restoring purchases. */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModel()

    /**
     * Used here only to start a payment for a product ID.
     */
    private val appBilling: AppBilling by inject()

    /**
     * Always consumes the back press by returning true, and routes it to the same dismissal as the
     * close button, so it applies the trial and does not perform default back navigation.
     */
    override fun onBackPressed(): Boolean {
        applyTrialAndClose()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            DwellComposeTheme {
                PayWallScreenView(viewModel, closeListener = { applyTrialAndClose() })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on each onViewCreated.
        viewModel.startPurchaseAction.observe(viewLifecycleOwner) { dwellPurchase ->
            startPurchaseFlow(dwellPurchase)
        }

        viewModel.purchaseMessage.observe(viewLifecycleOwner) { showMsg(it) }

        viewModel.openBrowser.observe(viewLifecycleOwner) {
            activity?.openWebsite(it)
        }

        viewModel.doneStateLD.observe(viewLifecycleOwner) {
            // Close onboarding at most once
            if (!paywallDismissed) {
                paywallDismissed = true
                // The flag is set before closeOnboarding, so a later back press sees
                // paywallDismissed and does not apply the trial as well.
                OnboardingManager.shared.userSubscribedDuringOnboarding = true
                closeOnboarding()
            }
        }

        viewModel.openTermsAndConditions.observe(viewLifecycleOwner) { onTermsAndServiceClick() }
        viewModel.openPrivacyPolicy.observe(viewLifecycleOwner) { onPrivacyPolicyClick() }
        viewModel.restorePurchases.observe(viewLifecycleOwner) {
            mainActivityViewModel.restorePurchase()
        }
    }

    private fun startIntentWithUrl(url: String) {
        // Returns silently when the fragment is detached or has no view, because both the activity
        // and a Snackbar anchor are needed.
        val c = activity ?: return
        val rootView = view ?: return

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.data = Uri.parse(url)
        // When no app can handle the URL, a Snackbar offers to copy it instead, which avoids the
        // exception startActivity throws when no activity matches.
        if (intent.resolveActivity(c.packageManager) != null) {
            startActivity(intent)
        } else {
            Snackbar.make(rootView, getString(R.string.err_forgot_password_msg, url), Snackbar.LENGTH_LONG)
                .setAction(R.string.action_copy) { copyToClipboard(url) }
                .show()
        }
    }

    private fun startPurchaseFlow(dwellPurchase: DwellPurchase) {
        // If the fragment is detached, the purchase event is dropped and no loading state is
        // shown.
        activity?.let {
            viewModel.showLoading()
            appBilling.startPayment(it, dwellPurchase.productID)
        }
    }

    private fun onPrivacyPolicyClick() {
        startIntentWithUrl("https://vendor.example/api/v1/privacy_policy")
    }

    private fun onTermsAndServiceClick() {
        startIntentWithUrl("https://vendor.example/api/v1/terms_of_service")
    }

    private fun copyToClipboard(link: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "Copied" is only the clip's label; the link itself is the clip's text.
        val clip = ClipData.newPlainText("Copied", link)
        clipboard.setPrimaryClip(clip)
    }

    private fun closeOnboarding() {
        // The event is posted before the fragment closes, so subscribers are notified first.
        EventBus.getDefault().post(OnboardingCompletedEvent())
        closeFragment()
    }

    /** Applies the No Code Trial and closes onboarding when the Paywall is dismissed.
     *  Idempotent via [paywallDismissed]; used by both the screen's dismiss action and the
     *  back handler. */
    private fun applyTrialAndClose() {
        if (paywallDismissed) return
        paywallDismissed = true
        // The trial is applied before the completion event is posted.
        plansViewModel.applyNoCodeTrial()
        closeOnboarding()
    }

    private fun showMsg(msg: Any?) {
        activity?.let {
            // Any message that is neither an Int nor a String, including null, shows nothing.
            when (msg) {
                is Int -> {
                    DwellToast.show(it, msg)
                }

                is String -> {
                    DwellToast.show(it, msg)
                }
            }
        }
    }
}
