/*
 * Shows a Compose screen inside a fragment and turns the view model's events into Android actions.
 * onCreateView returns a ComposeView that renders YotoScreenView with the Koin-provided view
 * model. onViewCreated then observes three LiveData streams tied to the view lifecycle: a close
 * signal, navigation actions passed to MainActivity, and a text event that opens a share sheet or
 * shows a toast. show() places the fragment over the activity's content and adds it to the back
 * stack.
 */
package com.peltara.dwell.screens.settings.compose.yoto.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.settings.compose.yoto.presentation.viewmodel.YotoViewModel
import com.peltara.dwell.utils.ext.showToast

class YotoFragment: ObservableFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                YotoScreenView(viewModel)
            }
        }
    }

    /**
     * Created lazily on first access, whether in setContent or onViewCreated, and scoped to this
     * fragment.
     */
    val viewModel: YotoViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.closeScreen.observe(viewLifecycleOwner) {
            closeFragment()
        }

        // Null actions are ignored, and if the host is not a MainActivity the safe cast drops the
        // action.
        viewModel.navActions.observe(viewLifecycleOwner) { action: NavigationActon? ->
            action?.let { navAction ->
                (activity as? MainActivity)?.handleNavigationAction(navAction)
            }
        }

        // First value tells whether the text can be shared; otherwise the text is shown as a message
        viewModel.rssFetchedEvent.observe(viewLifecycleOwner) { (bool, str) ->
            if (bool) {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, str)

                // The chooser lets the user pick the target app and uses a resource string as its
                // title.
                val shareIntent = Intent.createChooser(sendIntent, getString(R.string.dwell_plus_yoto))
                
                // startActivity throws ActivityNotFoundException when no app handles the intent,
                // and the catch shows a toast instead.
                try {
                    context?.startActivity(shareIntent)
                } catch (e: android.content.ActivityNotFoundException) {
                    context?.showToast(getString(R.string.no_compatible_app))
                }
            } else {
                context?.showToast(str)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val fragment = YotoFragment()
            // Replacing android.R.id.content covers the whole activity content, and
            // addToBackStack(null) lets Back pop this fragment.
            fragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit()
        }
    }
}
