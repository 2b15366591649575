/*
 * Shows a special offer in a bottom sheet and starts its purchase. The view model supplies the
 * offer text, loading state, messages, a completion signal and the purchase to start, each through
 * LiveData. A subscribe tap asks the view model for a purchase. The fragment receives it through
 * startPurchaseAction and hands its product ID to AppBilling. A null offer shows an error toast
 * and closes the sheet.
 */
package com.peltara.dwell.screens.billing.special_offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.peltara.dwell.R
import com.peltara.dwell.billing.DwellPurchase
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.contentfull.models.SpecialOffer
import com.peltara.dwell.databinding.FragmentSpecialOfferBinding
import com.peltara.dwell.screens.base.common.LoadingView
import com.peltara.dwell.screens.base.common.dialogs.ThemableBottomSheetDialogFragment
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.utils.image_utils.DrawableUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpecialOfferFragment : ThemableBottomSheetDialogFragment(), LoadingView {

    private val viewModel by viewModel<SpecialOfferViewModel>()
    private val appBilling by inject<AppBilling>()
    private var _binding: FragmentSpecialOfferBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSpecialOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        binding.mbCloseBtn.setOnClickListener {
            dismiss()
        }

        // The tap does not start billing here. The view model answers through startPurchaseAction,
        // which calls startPurchaseFlow.
        binding.mbSubscribe.setOnClickListener {
            viewModel.startPurchaseFlowAction()
        }
        // Must run after the binding exists, because every observer callback writes to binding
        // views.
        startObserving()
        binding.flGradientBg.background = DrawableUtils.specialOfferBg()
        configureWindowInsets()
    }

    private fun configureWindowInsets() {
        // Extend the root under the system bars; the spacer keeps content clear of the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.rlRoot) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.rlRoot.apply {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // Negative margins pull the root under the system bars. For example, a 24px
                    // status bar gives topMargin -24.
                    topMargin = -inset.top
                    bottomMargin = -inset.bottom
                }
            }
            binding.navBarSpacer.apply {
                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    // The spacer takes 80% of the bottom inset. A 48px navigation bar gives 48 ×
                    // 0.8 = 38.4, truncated to 38px.
                    height = (inset.bottom * .8f).toInt()
                }
            }
            // Consuming the insets stops them from reaching child views, so they are not applied
            // twice.
            WindowInsetsCompat.CONSUMED
        }
    }

    fun startObserving() {
        // Observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.purchaseMessage.observe(viewLifecycleOwner) {
            showMsg(it)
        }

        viewModel.loadingStateLD.observe(viewLifecycleOwner) {
            if (it)
                showLoading()
            else
                hideLoading()
        }

        // Dismisses on any emitted value; the value itself is ignored.
        viewModel.doneStateLD.observe(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.startPurchaseAction.observe(viewLifecycleOwner) { purchase ->
            startPurchaseFlow(purchase)
        }

        viewModel.specialOfferLiveData.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                configureData(data)
            } else {
                showMsg("Failed to fetch Special Offer Info")
                dismiss()
            }
        }
    }

    fun configureData(data: SpecialOffer) {
        binding.tvTitle.text = data.title
        binding.tvSubtitle.text = data.subtitle
        binding.mbSubscribe.text = data.buttonText
        binding.tvTextBelowButton.text = data.textBelowButton
        binding.tvTerms.text = data.terms
    }

    private fun startPurchaseFlow(purchase: DwellPurchase) {
        // With no attached activity, neither loading nor payment starts.
        activity?.let {
            // Loading goes through the view model so loadingStateLD drives the overlay. Hiding it
            // again is left to the view model.
            viewModel.showLoading()
            appBilling.startPayment(it, purchase.productID)
        }
    }

    override fun showLoading() {
        binding.loadingOverlay.showLoading()
    }

    override fun hideLoading() {
        binding.loadingOverlay.hideLoading()
    }

    /**
     * Int is passed as a resource ID and String as text. Any other type is silently ignored.
     */
    private fun showMsg(msg: Any) {
        activity?.let {
            if (msg is Int) {
                DwellToast.show(it, msg)
            } else if (msg is String) {
                DwellToast.show(it, msg)
            }
        }
    }

    override fun getTheme() = R.style.RoundeBottomSheetDialog
}
