/*
 * Builds and drives the account settings screen. When the view is created it sets up the header,
 * click handlers, unlock banner and theme colours, then observes the view model's state LiveData.
 * Each emitted state shows or hides the on-hold label, the unlock banner versus the subscription
 * state view, and the renewal info text. Taps either push edit screens, open
 * subscription-management links in another app, or ask the view model to log out. The binding is
 * usable only between onCreateView and onDestroy.
 */
package com.peltara.dwell.screens.settings.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.dwell_user_repo.SubscriptionState
import com.peltara.dwell.databinding.FragmentAccountBinding
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.billing.locked_dialog.SubscriptionStateVM
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.settings.account.edit_user_info.ChangeEmailFragment
import com.peltara.dwell.screens.settings.account.edit_user_info.ChangePasswordFragment
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable

class AccountFragment : ObservableFragment(),
        ColorThemable {

    // region view model and binding
    private val viewModel: AccountFragmentViewModel by viewModel()
    /**
     * Backing field for the binding: it is set in onCreateView and cleared in onDestroy, and is
     * null outside that window.
     */
    private var _binding: FragmentAccountBinding? = null

    /**
     * The non-null accessor throws a NullPointerException if read while _binding is null, so
     * listeners and observers must only run while the view exists.
     */
    private val binding: FragmentAccountBinding
        get() = _binding!!
    // endregion


    // region override methods

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding= FragmentAccountBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the fragment's references to the inflated views.
        _binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs before the state is observed, so configureState always works on views whose
        // header, banner texts and colours are already set.
        configureNavigationHeader()
        configureClickListeners()
        configureUnlockBanner()
        themeDidChanged()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; calling
        // viewStateLiveData also asks the repository to refresh.
        viewModel.viewStateLiveData().observe(viewLifecycleOwner) { state ->
            configureState(state)
        }
    }

    // endregion


    // region public methods

    override fun themeDidChanged() {
        // Colours are read from DwellColor at call time, so calling this again after a theme
        // switch recolours these views with the new values.
        binding.llRoot.setBackgroundColor(DwellColor.background.value)
        binding.accountInfoContainer.setBackgroundColor(DwellColor.groupedCellBackground.value)
        binding.tvYouAreLoggedIn.setTextColor(DwellColor.label.value)
        binding.emailLabel.setTextColor(DwellColor.secondaryLabel.value)
        binding.subscriptionOnHoldLabel.setTextColor(DwellColor.secondaryLabel.value)
        binding.subInfoLabel.setTextColor(DwellColor.secondaryLabel.value)
        binding.topSeparator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        binding.bottomSeparator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        binding.topSeparator1.setBackgroundColor(DwellColor.tableViewSeparator.value)
        binding.bottomSeparator1.setBackgroundColor(DwellColor.tableViewSeparator.value)
    }

    // endregion


    // region private methods

    private fun configureUnlockBanner() {
        with(binding.unlockBanner) {
            // Only the banner texts are set here; whether the banner is visible is decided per
            // state in configureState.
            msgLabel.setText(R.string.msg_account_unlock_banner)
            actionBtn.setText(R.string.action_unlock_all_now)
        }
    }

    private fun configureNavigationHeader() {
        binding.navigationHeader.setTitle(R.string.account_title, isRoot())
        binding.navigationHeader.setBackButtonTitle(string(R.string.settings_title))
    }

    private fun configureClickListeners() {

        // The header's left button acts as back and closes this screen.
        binding.navigationHeader.leftBtn.setOnClickListener {
            closeFragment()
        }

        binding.changeEmail.setOnClickListener {
            push(ChangeEmailFragment())
        }

        binding.changePassword.setOnClickListener {
            push(ChangePasswordFragment())
        }

        binding.manageSubscription.setOnClickListener {
            visitManageSubscription()
        }

        binding.subscriptionOnHoldLabel.setOnClickListener {
            subscriptionOnHoldTapped()
        }

        // Signing out only sends an event through the view model; this screen changes nothing
        // itself.
        binding.signOut.setOnClickListener {
            viewModel.processLogOut()
        }

        binding.unlockBanner.actionBtn.setOnClickListener { unlockTapped() }
    }

    private fun configureState(state: AccountFragmentViewModel.AccountViewState) {

        binding.emailLabel.text = state.email

        // The on-hold label is independent of the active flag, so it can appear together with
        // either the banner or the state view.
        if (state.subscriptionOnHold) {
            binding.subscriptionOnHoldLabel.show()
        } else {
            binding.subscriptionOnHoldLabel.hide()
        }

        // Exactly one of the unlock banner and the subscription state view is visible for any
        // state.
        if (state.hasActiveSubscription) {
            binding.unlockBanner.root.hide()
            binding.subStateView.show()
            binding.subStateView.configureWithModel(SubscriptionStateVM(state.subscriptionState))
        } else {
            binding.unlockBanner.root.show()
            binding.subStateView.hide()
        }

        updateManageSubscriptionSection(state)
    }

    /**
     * For an active TRIAL with a non-empty date, the label shows the trial text with that date.
     * For LIFETIME it is hidden even when a date exists. An empty date hides it for any
     * subscription state, before the when is reached.
     */
    private fun updateManageSubscriptionSection(state: AccountFragmentViewModel.AccountViewState) {
        if (state.hasActiveSubscription) {

            // Made visible first because an earlier state may have hidden it; the branches below
            // may hide it again.
            binding.subInfoLabel.visibility = View.VISIBLE
            val nextRenewableDate = state.nextRenewableDate
            if (nextRenewableDate.isEmpty()) {
                binding.subInfoLabel.visibility = View.GONE
                return
            }

            when (state.subscriptionState) {
                SubscriptionState.TRIAL -> {
                    binding.subInfoLabel.text = ResourceUtils.string(
                            R.string.subscribtion_info_trial, nextRenewableDate)
                }
                SubscriptionState.LIFETIME -> {
                    binding.subInfoLabel.visibility = View.GONE
                }
                else -> {
                    binding.subInfoLabel.text = ResourceUtils.string(
                            R.string.subscribtion_info, nextRenewableDate)
                }
            }

        } else {
            // With no active subscription, both the manage row and the renewal label are hidden.
            binding.manageSubscription.visibility = View.GONE
            binding.subInfoLabel.visibility = View.GONE
        }
    }

    private fun unlockTapped() {

        // Purchases are shown by the host activity, which is cast to MainActivity here.
        val activity = activity as MainActivity
        activity.showPurchases()

    }

    private fun visitManageSubscription() {

        // Read fresh from the repository at tap time rather than taken from the last observed
        // state; the tap does nothing without an active subscription.
        val intentData = viewModel.manageSubsIntentData()
        if (!intentData.hasActiveSub) return

        // Non-lifetime Google subscriptions get the Google management link; every other active
        // subscription gets the app's own link.
        val link = if (intentData.isGoogleSub) {
            this.string(R.string.manage_google_subs)
        } else {
            this.string(R.string.manage_dwell_subs)
        }

        // context is null when the fragment is detached, and in that case nothing happens.
        val context = context ?: return
        // open the link in a browser app
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The selector limits resolution to apps in the browser category, so the URL opens in a
        // browser; resolveActivity then returns null if none is installed.
        intent.selector = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)

        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            DwellToast.show(context, "Could not open. It seems there are no Browser App on your device")
        }

    }

    /**
     * Always opens the Google management link, and without a browser selector, so any app that
     * handles the URL can open it.
     */
    private fun subscriptionOnHoldTapped() {

        val link = this.string(R.string.manage_google_subs)
        val context = context ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))

        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            DwellToast.show(context, "Could not open. It seems there are no Browser App on your device")
        }

    }

    // endregion

}
