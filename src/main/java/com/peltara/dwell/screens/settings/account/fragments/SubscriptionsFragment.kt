/*
 * Shows the subscriptions screen in Compose and turns its view model's events into fragment and
 * activity actions. The view model is obtained through Koin with the constructor's demoMode flag
 * as its parameter. onViewCreated wires three observers: closing the screen, opening subscription
 * management, and forwarding navigation actions to MainActivity. Each time the fragment resumes,
 * it asks the view model for fresh screen data after a delay.
 */
package com.peltara.dwell.screens.settings.account.fragments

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
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.settings.account.viewmodel.SubscriptionsViewModel
import com.peltara.dwell.screens.settings.account.views.subscription.SubscriptionsScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SubscriptionsFragment(private val demoMode : Boolean = false) : ObservableFragment() {

    private val viewModel by viewModel<SubscriptionsViewModel>{ parametersOf(demoMode) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SubscriptionsScreen(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reload the subscription data shortly after the screen comes back into view
        lifecycleScope.launch(Dispatchers.Default) {
            // The coroutine belongs to lifecycleScope, so it is cancelled only when the fragment
            // is destroyed, not when it pauses; each resume starts another reload.
            delay(1000)
            viewModel.getScreenData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            closeScreen.observe(viewLifecycleOwner) { closeFragment() }
            openManageSubscriptionEvent.observe(viewLifecycleOwner) { visitManageSubscription() }
            // Null actions are ignored, and if the host activity is not a MainActivity the action
            // is dropped.
            navActions.observe(viewLifecycleOwner){ acton ->
                acton?.let { (activity as? MainActivity)?.handleNavigationAction(it) }
            }
        }
    }

    private fun visitManageSubscription() {
        val intentData = viewModel.manageSubsIntentData()
        // With no active subscription the event does nothing; otherwise the URL depends on whether
        // the subscription is a Google one.
        if (intentData.hasActiveSub) {
            val url = string(if (intentData.isGoogleSub) R.string.manage_google_subs else R.string.manage_dwell_subs)
            // If the fragment is already detached, it returns silently without opening anything.
            val context = context ?: return
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // The selector limits resolution to apps in the browser category while keeping the
                // VIEW action and URL.
                selector = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)
            }

            // Checking resolution first avoids the exception startActivity would throw when no
            // browser matches, and shows a toast instead.
            if (browserIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(browserIntent)
            } else {
                DwellToast.show(context, getString(R.string.could_not_open_it_seems_there_are_no_browser))
            }
        }
    }
}
