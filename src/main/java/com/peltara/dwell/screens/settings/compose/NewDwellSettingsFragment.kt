/*
 * Hosts the Compose settings screens inside a fragment. onCreateView builds a ComposeView with its
 * own nav controller and renders SettingsNavHost; when the arguments carry a starting route, it
 * navigates there once. The SettingsNavCallback object built here turns screen requests into
 * platform work: browser and share intents, alerts, toasts and pushed fragments. Two
 * activity-scoped view models are shared with other screens, and their LiveData, observed from
 * onViewCreated, either closes the fragment or starts the email flow. The nav controller is kept
 * in a field so that onBackPressed can pop the Compose back stack before the host handles back.
 */
package com.peltara.dwell.screens.settings.compose

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dwell_toast.DwellToast
import com.peltara.dwell.screens.main_tabs.WhatsNewViewModel
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.settings.DebugSettingsFragment
import com.peltara.dwell.screens.settings.compose.main.presentation.viewmodel.DwellSettingsViewModel
import com.peltara.dwell.screens.settings.compose.navigation.SettingsNavCallback
import com.peltara.dwell.screens.settings.compose.navigation.SettingsNavHost
import com.peltara.dwell.screens.settings.compose.navigation.SettingsRoute
import com.peltara.dwell.screens.settings.compose.web.WebPageComposeFragment
import com.peltara.dwell.utils.ext.AlertActionData
import com.peltara.dwell.utils.ext.showDangerAlert
import com.peltara.dwell.utils.ext.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NewDwellSettingsFragment : ObservableFragment() {
    /**
     * Activity-scoped, so the same instance is shared with the host activity's other fragments;
     * its closeSettings event closes this fragment.
     */
    private val whatsNewViewModel: WhatsNewViewModel by activityViewModel()

    private val settingsViewModel: DwellSettingsViewModel by activityViewModel()
    /**
     * Set during composition and read by onBackPressed; until the content is first composed it
     * stays null and back is not consumed.
     */
    private var navController: NavHostController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolve the shared view models eagerly
        whatsNewViewModel
        settingsViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Both values come from withInitialRoute. A fragment created without it has no arguments,
        // so both are null and no initial navigation happens.
        val initialRoute = arguments?.getString(ARG_INITIAL_ROUTE)
        val initialRouteData = arguments?.getString(ARG_INITIAL_ROUTE_DATA)
        
        composeView.setContent {
            // rememberNavController keeps one controller across recompositions, and also copies it
            // into the field that onBackPressed reads.
            val navCtrl = rememberNavController().also { navController = it }
            val navCallback = createSettingsNavCallback()

            navCtrl?.let { controller ->
                SettingsNavHost(navController = controller, callback = navCallback)
                
                // Handle initial deep link navigation
                if (initialRoute != null) {
                    // Keyed on Unit, so the initial navigation runs once when the content enters
                    // composition, not on every recomposition. Route strings other than the two
                    // constants are ignored.
                    LaunchedEffect(Unit) {
                        when (initialRoute) {
                            ROUTE_ALEXA -> {
                                controller.navigate(SettingsRoute.Alexa)
                            }
                            ROUTE_ALEXA_CONSENT -> {
                                // The route data is read as a URI whose query holds the consent
                                // parameters, and any missing parameter becomes an empty string.
                                // For example, "?client_id=a&state=s" gives clientId a and state
                                // s, and the other three are empty.
                                val uri = Uri.parse(initialRouteData ?: "")
                                controller.navigate(
                                    SettingsRoute.AlexaConsent(
                                        clientId = uri.getQueryParameter("client_id") ?: "",
                                        redirectUri = uri.getQueryParameter("redirect_uri") ?: "",
                                        state = uri.getQueryParameter("state") ?: "",
                                        scope = uri.getQueryParameter("scope") ?: "",
                                        responseType = uri.getQueryParameter("response_type") ?: ""
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the observers go away when the view is destroyed
        // and are added again when it is recreated.
        whatsNewViewModel.closeSettings.observe(viewLifecycleOwner) {
            closeFragment()
        }
        // The event carries an IntentModel, which goes to the private sendEmailIntent that builds
        // the intent itself.
        settingsViewModel.sendEmailIntent.observe(viewLifecycleOwner) {
            sendEmailIntent(it)
        }
    }

    /**
     * Returns true only when there is an entry below the current Compose destination, after
     * popping it. On the start destination, or before the controller exists, it returns false so
     * the caller handles back.
     */
    override fun onBackPressed(): Boolean {
        navController?.previousBackStackEntry?.let {
            navController?.popBackStack()
            return true
        }

        return false
    }

    /**
     * A new callback is built on each composition of the content. Most methods use requireContext
     * or getString, so they need the fragment to be attached; openBrowser instead skips its work
     * when context is null.
     */
    private fun createSettingsNavCallback(): SettingsNavCallback = object : SettingsNavCallback {
        override fun closeSettings() {
            closeFragment()
        }

        override fun onDebugSettingsClick() {
            push(DebugSettingsFragment())
        }

        override fun openBrowser(url: String) {
            context?.let { ctx ->
                val chromeUri = Uri.parse(url)
                val chromeIntent =
                    Intent(Intent.ACTION_VIEW, chromeUri)
                // The selector limits resolution to apps in the browser category, so the URL opens
                // in a browser rather than in any app that claims the link. If none resolves, a
                // toast is shown instead.
                chromeIntent.selector =
                    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)

                if (chromeIntent.resolveActivity(ctx.packageManager) != null) {
                    ctx.startActivity(chromeIntent)
                } else {
                    DwellToast.show(
                        ctx,
                        getString(R.string.could_not_open_it_seems_there_are_no_browser)
                    )
                }
            }
        }

        override fun openManageSubscription(isGoogle: Boolean) {
            // Both branches open a URL kept in string resources; isGoogle picks which one.
            openBrowser(getString(if (isGoogle) R.string.manage_google_subs else R.string.manage_dwell_subs))
        }

        override fun shareText(text: String, chooserTitle: String) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            // The chooser makes the system show its app picker, and an ActivityNotFoundException
            // from startActivity is turned into a toast.
            val intentChooser = Intent.createChooser(intent, chooserTitle)
            try {
                requireContext().startActivity(intentChooser)
            } catch (e: ActivityNotFoundException) {
                requireContext().showToast(getString(R.string.no_compatible_app))
            }
        }

        override fun showAlert(title: String, message: String) {
            // The OK button has no listener, so tapping it only dismisses the dialog.
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        override fun showToast(resId: Int) {
            requireContext().showToast(getString(resId))
        }

        override fun showToast(text: String) {
            requireContext().showToast(text)
        }

        override fun showLogoutDialog(onConfirm: () -> Unit) {
            showDangerAlert(
                AlertActionData(
                    title = getString(R.string.are_you_sure),
                    message = getString(R.string.logout_disclaimer),
                    positiveTitle = getString(R.string.sign_out),
                ),
                onConfirm
            )
        }

        override fun showDeleteAccountDialog(onConfirm: () -> Unit) {
            showDeleteAccountDialogWithCountdown(onConfirm)
        }

        override fun showWhatsNew() {
            whatsNewViewModel.showWhatsNew()
        }

        override fun sendEmailIntent(intent: Intent) {
            // Starts the given intent as is, unlike the private sendEmailIntent below, which
            // builds one from an IntentModel and has fallbacks.
            startActivity(intent)
        }

        // Forwarded only when the host activity is a MainActivity; with any other host the action
        // is dropped.
        override fun handleNavigationAction(acton: NavigationActon) {
            (activity as? MainActivity)?.handleNavigationAction(acton)
        }
    }

    /**
     * Shows a delete confirmation whose delete button stays disabled for a five-second countdown,
     * so onConfirm cannot run before the countdown ends.
     */
    private fun showDeleteAccountDialogWithCountdown(onConfirm: () -> Unit) {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.delete_account))
            .setMessage(getString(R.string.do_you_really_want_to_delete_your_account))
            .setCancelable(true)
            .create()

        // Only the positive button calls onConfirm. Cancel dismisses the dialog, and because it is
        // cancelable, back also closes it without confirming.
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            getString(R.string.delete_account)
        ) { _, _ ->
            onConfirm()
        }
        dialog.setButton(
            AlertDialog.BUTTON_NEUTRAL,
            getString(R.string.settings_send_feedback)
        ) { _, _ -> }
        dialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            getString(R.string.action_cancel)
        ) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }

        dialog.show()

        // getButton returns the button only after show has built the dialog's views, so this must
        // come after dialog.show().
        val deleteButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        deleteButton.isEnabled = false

        // Runs in the fragment's lifecycleScope, so the countdown is cancelled if the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            repeat(5) { i ->
                val remainingSeconds = 5 - i
                dialog.setMessage(
                    if (remainingSeconds == 1) {
                        getString(R.string.delete_enabled_in_second, remainingSeconds)
                    } else {
                        getString(R.string.delete_enabled_in_seconds, remainingSeconds)
                    }
                )
                delay(1000)
            }
            deleteButton.isEnabled = true
            dialog.setMessage(getString(R.string.do_you_really_want_to_delete_your_account))
        }
    }


    private fun recordCustomException() {
        val exception = Exception("ReportedBug Exception")
    }

    /**
     * Builds an email intent from the model. If no app can handle it, copies the address to the
     * clipboard and opens the model's viewUrl; if nothing can view that URL either, pushes an
     * in-app help page.
     */
    private fun sendEmailIntent(intentModel: DwellSettingsViewModel.IntentModel) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            // These grant flags give the receiving app read and write access to the attachment's
            // content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            putExtra(Intent.EXTRA_EMAIL, arrayOf(intentModel.email))
            putExtra(Intent.EXTRA_SUBJECT, intentModel.subject)
            putExtra(Intent.EXTRA_TEXT, intentModel.body)
            // With no attachmentUri the list stays empty, and neither EXTRA_STREAM call below
            // runs.
            val attach = ArrayList<Uri>().apply {
                intentModel.attachmentUri?.let { add(it) }
            }
            intentModel.attachmentUri?.let {
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, attach)
            }
            intentModel.attachmentUri?.let {
                putExtra(Intent.EXTRA_STREAM, it)
            }

        }
        // Checking resolveActivity first means startActivity is called only when some app handles
        // message/rfc822, and the chooser lets the user pick among those apps.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            val intentChooser = Intent.createChooser(intent, intentModel.chooserTitle)
            startActivity(intentChooser)
        } else {
            val intentHelp = Intent(Intent.ACTION_VIEW, Uri.parse(intentModel.viewUrl))
            val componentName = intentHelp.resolveActivity(requireActivity().packageManager)
            // In both fallback branches the address is copied first, so the user can paste it into
            // whatever opens next.
            if (componentName == null) {
                copyEmailToClipboard(intentModel.email)
                push(
                    WebPageComposeFragment.create(
                        "https://helpdesk.example",
                        getString(R.string.settings_help)
                    )
                )
            } else {
                copyEmailToClipboard(intentModel.email)
                startActivity(intentHelp)
            }
        }
        if (intentModel.isReportedBug) {
            recordCustomException()
        }
    }

    private fun copyEmailToClipboard(email: String) {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Email", email)
        // Replacing the primary clip drops whatever was copied before; "Email" is only the clip's
        // label, and the clip holds just the address text.
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Follows baseContext from wrapper to wrapper until it reaches an Activity. It returns null at
     * the first context that is not an android.view.ContextThemeWrapper, such as an application
     * context.
     */
    private fun getActivity(context: Context): Activity? {
        var currentContext = context
        while (currentContext is ContextThemeWrapper) {
            if (currentContext is Activity) return currentContext
            currentContext = currentContext.baseContext
        }
        return null
    }

    companion object {
        /**
         * Argument keys written by withInitialRoute and read in onCreateView.
         */
        const val ARG_INITIAL_ROUTE = "initial_route"
        const val ARG_INITIAL_ROUTE_DATA = "initial_route_data"
        
        /**
         * The only initial routes onCreateView acts on; any other string leaves the settings on
         * the start destination.
         */
        const val ROUTE_ALEXA = "alexa"
        const val ROUTE_ALEXA_CONSENT = "alexa_consent"
        
        /**
         * A null route is stored and then ignored. routeData is put only when non-null, so
         * otherwise onCreateView reads null; for ROUTE_ALEXA_CONSENT it is parsed as a URI query.
         */
        fun withInitialRoute(route: String?, routeData: String? = null): NewDwellSettingsFragment {
            return NewDwellSettingsFragment().apply {
                arguments = bundleOf(ARG_INITIAL_ROUTE to route).apply {
                    routeData?.let { putString(ARG_INITIAL_ROUTE_DATA, it) }
                }
            }
        }
    }
}
