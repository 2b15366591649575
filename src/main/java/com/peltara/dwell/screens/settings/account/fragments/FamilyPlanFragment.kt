/*
 * Hosts the family plan Compose screen in a fragment and turns its two callbacks into platform
 * intents: one opens a subscription-management URL in a browser, the other shares an invite link
 * through the system chooser. The view model reloads its data on every resume. Its closeScreen and
 * navActions LiveData are observed against the view lifecycle, so their emissions close the
 * fragment or reach MainActivity's navigation handler.
 */
package com.peltara.dwell.screens.settings.account.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.settings.account.viewmodel.FamilyPlanViewModel
import com.peltara.dwell.screens.settings.account.views.family.FamilyPlanScreen
import com.peltara.dwell.utils.ext.showToast

import org.koin.androidx.viewmodel.ext.android.viewModel

class FamilyPlanFragment : ObservableFragment() {

    private val viewModel: FamilyPlanViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                FamilyPlanScreen(
                    viewModel = viewModel,
                    onManageFamilyClick = {
                        val url = string(R.string.manage_dwell_subs)
                        val browserIntent  = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        browserIntent.selector = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)

                        try {
                            // The selector limits resolution to browser-category apps, so with no
                            // browser installed the launch throws and the toast below is shown
                            // instead; any exception type is caught here.
                            requireContext().startActivity(browserIntent)
                        }
                        catch (e: Exception) {
                            DwellToast.show(requireContext(), getString(R.string.could_not_open_it_seems_there_are_no_browser))
                        }
                    },
                    onInviteMemberClick = { link ->
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        val shareText = context.getString(R.string.i_love_listening_to_god_s_word, link)
                        sendIntent.type = "text/plain"
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)

                        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.invite_your_family_to_join_dwell))
                        try {
                            // Only ActivityNotFoundException is caught around the chooser launch;
                            // any other exception propagates.
                            requireContext().startActivity(shareIntent)
                        } catch (e: ActivityNotFoundException) {
                            requireContext().showToast(getString(R.string.no_compatible_app))
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here fetches fresh data each time the fragment returns to the foreground, for
        // example after the browser or share sheet closes.
        viewModel.getScreenData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding to viewLifecycleOwner removes these observers when the view is destroyed, so a
        // re-created view does not stack duplicates.
        viewModel.closeScreen.observe(viewLifecycleOwner) {
            closeFragment()
        }

        // Null actions are skipped, and a host that is not a MainActivity drops the action.
        viewModel.navActions.observe(viewLifecycleOwner) { action ->
            action?.let { (activity as? MainActivity)?.handleNavigationAction(it) }
        }
    }
}
