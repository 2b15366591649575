/*
 * Shows a bottom sheet of purchase options and connects its buttons and list to
 * MainPurchasesViewModel, then renders what that view model's LiveData emit. Taps go into the view
 * model, which answers through observed streams. A purchase request comes back on
 * startPurchaseAction and is passed to AppBilling along with the host activity. A finished flow or
 * missing screen data dismisses the sheet. The binding is set in onCreateView and cleared in
 * onDestroy.
 */
package com.peltara.dwell.screens.billing.main_purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.billing.DwellPurchase
import com.peltara.dwell.billing.interfaces.AppBilling
import com.peltara.dwell.data.contentfull.models.SubscribeScreen
import com.peltara.dwell.databinding.FragmentMainPurcahsesBinding
import com.peltara.dwell.screens.base.common.LoadingView
import com.peltara.dwell.screens.base.common.dialogs.ThemableBottomSheetDialogFragment
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.image_utils.DrawableUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class MainPurchasesFragment : ThemableBottomSheetDialogFragment(), LoadingView, MainPurchasesAdapter.MainPurchasesAdapterListener {
    var adapter: MainPurchasesAdapter? = null
    private var _binding: FragmentMainPurcahsesBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!
    private val mainActivityViewModel: MainActivityViewModel by sharedViewModel()
    override fun getTheme(): Int = R.style.RoundeBottomSheetDialog
    private val viewModel: MainPurchasesViewModel by viewModel()
    val appBilling: AppBilling by inject()
    var freeTrialPurchase: DwellPurchase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentMainPurcahsesBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the inflated views, so they can be released; any binding access
        // after this throws.
        _binding = null

    }
    override fun didSelect(cell: DwellPurchaseItemCell, item: DwellPurchaseCellData, position: Int) {
        viewModel.didSelectItem(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        configureViews()
        startObserving()
    }

    private fun configureViews() {
        binding.mbCloseBtn.setOnClickListener {
            dismiss()
        }
        binding.mbSubscribe.setOnClickListener {
            viewModel.startPurchaseFlowAction()
        }
        binding.mbRestorePurchases.setOnClickListener {
            viewModel.restorePurchases()
        }
        binding.clRootContainer.background = DrawableUtils.subscribeScreenBg()
        // 16 dp is converted to pixels before it reaches the adapter.
        adapter = MainPurchasesAdapter(Dimens.dpToPx(16))
        // The WeakReference lets the adapter call back into didSelect without keeping this
        // fragment strongly reachable.
        adapter?.setDelegate(WeakReference(this))
        binding.rvList.adapter = this.adapter

    }

    fun startObserving() {
        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed,
        // even if the fragment lives on.
        viewModel.purchaseMessage.observe(viewLifecycleOwner) {
            showMsg(it)
        }

        viewModel.loadingStateLD.observe(viewLifecycleOwner) {
            if (it) { showLoading() }
            else hideLoading()
        }

        viewModel.doneStateLD.observe(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.startPurchaseAction.observe(viewLifecycleOwner) {
            startPurchaseFlow(it)
        }

        // A null screen counts as a failed fetch: the user gets a toast and the sheet closes.
        viewModel.subscribeScreenLiveData.observe(viewLifecycleOwner) { screen ->
            if (screen != null) {
                configureData(screen)
            } else {
                showMsg("Failed to fetch Purchases Info")
                dismiss()
            }
        }

        viewModel.purchaseItems.observe(viewLifecycleOwner) {
            // Only the first item with selected == true sets the button title; if none is
            // selected, the title stays as it was, but the adapter still gets the whole list.
            val defaultSelected = it.firstOrNull { it.selected == true }
            if (defaultSelected != null) {
                binding.mbSubscribe.text = defaultSelected.continueButtonTitle
            }
            adapter?.updateList(it)
        }
    }

    fun configureData(data: SubscribeScreen) {
        binding.tvTitle.text = data.title
        binding.tvSubtitle.text = data.subtitle
        binding.tvTerms.text = data.terms
    }

    fun startPurchaseFlow(purchase: DwellPurchase) {
        val activity = this.activity
        // With no attached activity, no loading is shown and no payment starts.
        if (activity != null) {
            // Loading is requested through the view model, so the overlay turns on through the
            // loadingStateLD observer rather than directly.
            viewModel.showLoading()
            appBilling?.startPayment(activity, productID = purchase.productID)
        }
    }

    override fun showLoading() {
        binding.loadingOverlay.showLoading()
    }

    override fun hideLoading() {
        binding.loadingOverlay.hideLoading()
    }

    /**
     * Int and String messages go to the matching DwellToast.show overloads; other types, or a
     * missing activity, produce no toast.
     */
    private fun showMsg(msg: Any) {
        activity?.let {
            when (msg) {
                is Int -> DwellToast.show(it, msg)
                is String -> DwellToast.show(it, msg)
                else -> {}
            }
        }
    }
}
