/*
 * Shows the account settings screen as a Compose view inside a fragment, and turns the screen's
 * click callbacks into pushed fragments, dialogs or a browser intent. The view model holds the
 * screen data and reloads it on every resume. It also sends events that onViewCreated observes:
 * logout disclaimer, close, account deleted and delete error. These observers are tied to the view
 * lifecycle, so no event reaches a destroyed view. Account deletion goes through a dialog whose
 * confirm button is enabled only after a five second countdown.
 */
package com.peltara.dwell.screens.settings.account.fragments

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.main_tabs.audio_players.showAlert
import com.peltara.dwell.screens.settings.account.edit_user_info.ChangeEmailFragment
import com.peltara.dwell.screens.settings.account.edit_user_info.ChangePasswordFragment
import com.peltara.dwell.screens.settings.account.viewmodel.AccountViewModel
import com.peltara.dwell.screens.settings.account.views.account.AccountScreen
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.utils.ext.showDangerAlert
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment : ObservableFragment() {

    private val viewModel: AccountViewModel by viewModel()

    private fun showDeleteAccountDialog() {
        val dialog = AlertDialog
            .Builder(requireContext())
            .setTitle(getString(R.string.delete_account))
            .setMessage(getString(R.string.do_you_really_want_to_delete_your_account))
            .setCancelable(true)
            .create()

        // The outcome of deleteAccount comes back through the accountDeleted or deleteError
        // observers, not through this callback.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.delete_account)) { _, _ ->
            viewModel.deleteAccount()
        }

        // This asks the view model to close the screen, which reaches closeFragment through the
        // closeScreen observer.
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.settings_send_feedback)) { _, _ ->
            viewModel.closeScreen()
        }

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.action_cancel)) { di, _ ->
            di.dismiss()
        }

        dialog.show()

        // getButton only returns the dialog's buttons once show() has built its views, so this
        // must come after dialog.show().
        val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        okButton.isEnabled = false

        // Keep the delete button disabled for a five second countdown
        lifecycleScope.launch {
            // The loop counts 5, 4, 3, 2, 1 and shows each value for one second, about five
            // seconds in all, using the singular string only when i is 1; lifecycleScope cancels
            // the countdown if the fragment is destroyed.
            for (i in 5 downTo 1) {
                val secondsText = if (i == 1) getString(R.string.delete_enabled_in_second, i) else getString(R.string.delete_enabled_in_seconds, i)
                dialog.setMessage(secondsText)
                delay(1000)
            }
            okButton.isEnabled = true
            // Once the countdown ends, the original question replaces the countdown text.
            dialog.setMessage(getString(R.string.do_you_really_want_to_delete_your_account))
        }
    }

    /**
     * This is shown for each logoutDisclaimer event; confirming calls
     * processLogOutWithoutDisclaimer.
     */
    private fun showLogoutDialog() = showDangerAlert(
            AlertActionData(message = getString(R.string.logout_disclaimer),
                title = getString(R.string.are_you_sure),
                positiveTitle = getString(R.string.sign_out)),
            {
                viewModel.processLogOutWithoutDisclaimer()
            }
        )

    private fun subscriptionOnHoldTapped() {
        val subscriptionUrl = string(R.string.manage_google_subs)
        // If the fragment is detached, context is null and the tap does nothing.
        context?.let { context ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(subscriptionUrl))
            // resolveActivity returns null when no app can handle the VIEW intent, and then a
            // toast is shown instead.
            intent.resolveActivity(context.packageManager)?.let {
                context.startActivity(intent)
            } ?: DwellToast.show(context, getString(R.string.could_not_open_it_seems_there_are_no_browser))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        view.setContent {
            AccountScreen(
                viewModel = viewModel,
                onUpdateProfileClick = {
                    push(UpdateProfileFragment())
                },
                onChangeEmailClick = {
                    push(ChangeEmailFragment())
                },
                onChangePasswordClick = {
                    push(ChangePasswordFragment())
                },
                onManageSubscriptionClick = {
                    push(SubscriptionsFragment(true))
                },
                onSubscriptionOnHoldClick = {
                    subscriptionOnHoldTapped()
                },
                onDeleteAccountClick = {
                    showDeleteAccountDialog()
                }
            )
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Data reloads on every resume, so the screen reflects changes made in the pushed edit
        // fragments after returning.
        viewModel.getScreenData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.logoutDisclaimer.observe(viewLifecycleOwner) {
            showLogoutDialog()
        }
        viewModel.closeScreen.observe(viewLifecycleOwner) {
            closeFragment()
        }
        viewModel.accountDeleted.observe(viewLifecycleOwner) {
            closeFragment()
        }

        viewModel.deleteError.observe(viewLifecycleOwner) {
            // An empty message is ignored, so only a non-empty error opens the alert.
            if (it.isNotEmpty()) {
                showAlert("Error", it)
            }
        }
    }
}
