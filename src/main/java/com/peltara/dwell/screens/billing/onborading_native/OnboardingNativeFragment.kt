/*
 * Shows the native onboarding paywall: a pager of intro pages, a price label, a purchase button,
 * restore and close buttons, and an expandable fine-print section. Clicks are forwarded to
 * OnboardingNativeViewModel or MainActivityViewModel, and the fragment only redraws when their
 * LiveData emit. A purchase starts when the view model emits a DwellPurchase on
 * startPurchaseAction, which leads to AppBilling.startPayment. The loading overlay, the voice
 * preview, messages and closing the screen are all driven by observers registered in
 * onViewCreated.
 */
package com.peltara.dwell.screens.billing.onborading_native

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.billing.DwellPurchase
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.databinding.FragmentOnboardingNativeFragmentBinding
import com.peltara.dwell.managers.media_player.RawPlayer
import com.peltara.dwell.screens.base.common.LoadingView
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingNativeFragment : ObservableFragment(), LoadingView {
    private var _binding: FragmentOnboardingNativeFragmentBinding? = null

    private val mainActivityViewModel: MainActivityViewModel by sharedViewModel()
    private val viewModel: OnboardingNativeViewModel by viewModel()
    private val appBilling: AppBilling by inject()

    /**
     * The player is created and prepared the first time it is read, either when playVoice emits or
     * when onStop pauses it.
     */
    private val voicePlayer: RawPlayer by lazy {
        RawPlayer().apply {
            prepareTrackFromRawRes(R.raw.voice_preview_unlimited)
        }
    }

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingNativeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Placeholder price shown until the purchase info is loaded
    private fun updatePriceLabelWithStaticData() {
        binding.priceLabel.text =
            getString(R.string.start_trial_info_dynamic, "$39.99", "year")
    }

    private fun updatePriceLabel(purchase: DwellPurchase) {
        // A zero trial count chooses the no-trial wording and the continue title. Any other count
        // is formatted as text, so a purchase with 7 trial days passes "7", the price and the
        // period to the trial string.
        if (purchase.trialDaysCount == 0) {
            binding.priceLabel.text =
                getString(R.string.no_trial_info_dynamic, purchase.price, purchase.reccurentPeriod)

            binding.tvStartTrialTitle.text =
                getString(R.string.continue_purchase)
        } else {
            binding.priceLabel.text =
                getString(
                    R.string.start_trial_info_dynamic_days,
                    purchase.trialDaysCount.toString(),
                    purchase.price,
                    purchase.reccurentPeriod
                )

            binding.tvStartTrialTitle.text =
                getString(R.string.start_trial)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childFragmentManager makes the pages children of this fragment, and the tab indicator
        // follows the pager's page count.
        binding.viewPager.adapter = OnBoardingPageAdapter(childFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.closeBtn.setOnClickListener {
            closeFragment()
        }

        binding.startTrialContainer.setOnClickListener {
           // This does not start billing directly; the view model replies through
           // startPurchaseAction with the purchase to buy.
           viewModel.startPurchaseFlowAction()
        }

        binding.restorePurchases.setOnClickListener {
            mainActivityViewModel.restorePurchase()
        }

        val linkStr =
            "Please review our <a href='https://app.example/api/v1/privacy_policy'>Privacy Policy</a> and <a href='https://app.example/api/v1/terms_of_service'>Terms of Service.</a>"

        binding.termsAndServise.text = Html.fromHtml(linkStr)
        binding.termsAndServise.movementMethod = LinkMovementMethod.getInstance()

        // Both the arrow and the fine-print button flip the same view model state, and the
        // finePrintState observer redraws the section.
        binding.arrowButton.setOnClickListener {
            viewModel.toggleFinePrintState()
        }

        binding.finePrintButton.setOnClickListener {
            viewModel.toggleFinePrintState()
        }

        // Set before the observers so the label has text until freeTrialPurchase emits and
        // updatePriceLabel replaces it.
        updatePriceLabelWithStaticData()

        viewModel.playVoice.observe(viewLifecycleOwner) {
            voicePlayer.toggleState(it)
        }

        viewModel.purchaseMessage.observe(viewLifecycleOwner) {
            showMsg(it)
        }

        viewModel.loadingStateLD.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // Any emission closes the screen; the emitted value is ignored.
        viewModel.doneStateLD.observe(viewLifecycleOwner) {
            closeFragment()
        }

        viewModel.finePrintState.observe(viewLifecycleOwner) {
            updateFinePrintState(it)
        }

        viewModel.freeTrialPurchase.observe(viewLifecycleOwner) {
            updatePriceLabel(it)
        }

        viewModel.startPurchaseAction.observe(viewLifecycleOwner) {
            startPurchaseFlow(it)
        }

        // The message is requested before the fragment closes, and it is shown through the
        // activity.
        viewModel.failedToFetchOnboarding.observe(viewLifecycleOwner){
            showMsg("Failed to fetch Purchase Info")
            closeFragment()
        }
    }

    private fun startPurchaseFlow(purchase: DwellPurchase) {
        // If the fragment is detached, neither the loading overlay nor the payment starts.
        val act = activity ?: return
        // Loading is set through the view model so that its later loadingStateLD emissions can
        // hide the overlay again.
        viewModel.showLoading()
        appBilling.startPayment(act, purchase.productID)
    }

    override fun onStop() {
        super.onStop()
        // Pausing on stop keeps the voice preview from playing while the screen is hidden.
        voicePlayer.pause()
    }

    private fun updateFinePrintState(expand: Boolean) {
        if (expand) {
            binding.arrowButton.rotation = 180f
            binding.finePrintText.show()
            binding.termsAndServise.show()

            // The 300 ms delay lets the newly shown views lay out, so the scroll reaches the real
            // bottom. The binding is read again when the delayed action runs.
            binding.scrollView.postDelayed({
                binding.scrollView.smoothScrollTo(0, binding.scrollView.bottom)
            }, 300)
        } else {
            binding.arrowButton.rotation = 0f
            binding.finePrintText.hide()
            binding.termsAndServise.hide()
        }
    }

    override fun showLoading() {
        binding.loadingOverlay.showLoading()
    }

    override fun hideLoading() {
        binding.loadingOverlay.hideLoading()
    }

    /**
     * An Int and a String each go to the matching DwellToast.show overload. A value of any other
     * type shows nothing, and nothing is shown without an activity.
     */
    private fun showMsg(msg: Any) {
        activity?.let {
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
