/*
 * Hosts the authentication flow. It picks either an onboarding fragment or a create-account
 * fragment as the root of a ModallNavigation stack inside flInitialScreen, and it finishes into
 * MainActivity once sign-in succeeds. AuthViewModel drives the screen through LiveData: view
 * actions toggle the loading overlay or open links, and auth results either start MainActivity or
 * become an error message written back to the view model. Google sign-in runs through Credential
 * Manager in a coroutine, while Apple sign-in opens a web page and completes later, when a
 * redirect with scheme peltara and host auth arrives through onCreate or onNewIntent. A small
 * preferences file carries the Apple flow's onboarding flag across that round trip.
 */
package com.peltara.dwell.screens.auth.main

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.lifecycle.lifecycleScope

import com.peltara.dwell.R
import com.peltara.dwell.data.repository.impl.debug_settings.DebugSettings
import com.peltara.dwell.databinding.ActivityAuthBinding
import com.peltara.dwell.models.User
import com.peltara.dwell.screens.auth.main.AuthViewModel.AuthResult
import com.peltara.dwell.screens.auth.main.AuthViewModel.AuthViewAction
import com.peltara.dwell.screens.auth.main.ViewPager.AuthFragmentListener
import com.peltara.dwell.screens.auth.sub.base.AuthError
import com.peltara.dwell.screens.auth.sub.signup.CreateAccountComposeFragment
import com.peltara.dwell.screens.base.BaseActivity
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading
import com.peltara.dwell.screens.main_tabs.helpers.ModallNavigation
import com.peltara.dwell.screens.main_tabs.helpers.RootFragmentProvider
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.screens.onboarding.OnboardingMainFragment
import com.peltara.dwell.screens.onboarding.plans.OnboardingManager
import com.peltara.dwell.screens.settings.DwellBugReportViewModel
import com.peltara.dwell.screens.settings.DwellBugReportViewModel.IntentModel
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorScheme
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.material.snackbar.Snackbar

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

class AuthActivity : BaseActivity(),
    AuthFragmentListener, RootFragmentProvider {
    /**
     * Created once in configureNavigation; while it is null, the back handler finishes the
     * activity because there is nothing to pop.
     */
    internal var navigation: ModallNavigation? = null
    private lateinit var binding: ActivityAuthBinding

    val viewModel: AuthViewModel by viewModel()
    private val settingsViewModel by viewModel<DwellBugReportViewModel>()
    private val debugSettings by inject<DebugSettings>()

    private var backCallback: OnBackInvokedCallback? = null
    /**
     * Holds the latest non-redirect intent delivered through onNewIntent; when set,
     * startMainActivity builds the MainActivity intent from it instead of from the launch intent.
     */
    private var remoteIntent: Intent? = null

    /**
     * Preferences file name and key for an Apple sign-in in flight; the key's presence, not its
     * value, marks a redirect as belonging to a sign-in started here.
     */
    private companion object {
        const val APPLE_SIGN_IN_CONTEXT_PREFERENCES = "apple_sign_in_context"
        const val APPLE_SIGN_IN_STARTED_IN_ONBOARDING = "started_in_onboarding"
    }

    private fun appleSignInContext() =
        getSharedPreferences(APPLE_SIGN_IN_CONTEXT_PREFERENCES, Context.MODE_PRIVATE)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = ContextCompat.getColor(this, R.color.background_light)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.or(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)

        binding = ActivityAuthBinding.inflate(layoutInflater)
        
        // For new users, set the onboarding theme (always light) before setting the content view.
        if (shouldShowGetStartedFlow()) {
            ReaderSettings.theme = ColorScheme.LIGHT
        }
        
        setContentView(binding.root)

        // initializeUI and updateStatusBarColor run after the theme assignment above, so any
        // colors they read from DwellColor are read after it.
        initializeUI()
        configureNavigation(savedInstanceState)
        updateStatusBarColor()

        registerPredictiveBackCallback()
        // The launch intent itself may be an Apple redirect, so it is checked last, once the view
        // model observers from initializeUI are attached.
        handleOAuthRedirect(intent)
    }

    override fun onDestroy() {
        // Unregisters only on API 34+, matching the guard in registerPredictiveBackCallback; older
        // versions route back presses through onBackPressed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            backCallback?.let {
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it)
            }
        }
        super.onDestroy()
    }

    //region Init
    private fun configureNavigation(savedInstanceState: Bundle?) {
        // The null check keeps a single navigation instance, and savedInstanceState is handed to
        // configure so it can rebuild its state after recreation.
        if (navigation == null) {
            navigation = ModallNavigation(this)
                .configure(savedInstanceState, supportFragmentManager, R.id.flInitialScreen)
        }
    }

    private fun initializeUI() {
        binding.flInitialScreen.setBackgroundColor(DwellColor.background.value)
        /* Swallow touches so the views below the loading overlay can't be used */
        binding.loading.setOnTouchListener { v, _ -> true }

        // These observers are bound to this activity's lifecycle, so events arrive only while it
        // is at least started and stop when it is destroyed.
        viewModel.actions.observe(this) { action -> handleAuthViewAction(action) }
        viewModel.authCase.observe(this) { result -> handleAuthCaseResult(result) }
        settingsViewModel.sendEmailIntent.observe(this) { sendEmailIntent(it) }
    }

    private fun registerPredictiveBackCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val callback = OnBackInvokedCallback { handleOnBackInvoked() }
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback
            )
            backCallback = callback
        }
    }

    /**
     * Maps each view-model action onto the matching listener method, so the view model can trigger
     * the same paths as the fragments; FORGOT_PASSWORD, for example, ends in startIntentWithUrl
     * with the forgot-password URL.
     */
    private fun handleAuthViewAction(action: AuthViewAction) {
        when (action) {
            AuthViewAction.SHOW_LOADING -> showLoading()
            AuthViewAction.HIDE_LOADING -> hideLoading()
            AuthViewAction.HIDE_AUTH_ERROR -> hideAuthError()
            AuthViewAction.GO_TO_SING_UP -> onCreateAccountClick()
            AuthViewAction.GO_TO_SIGN_IN -> haveAnAccountClick()
            AuthViewAction.FORGOT_PASSWORD -> forgotPasswordClick()
        }
    }

    private fun updateStatusBarColor() {
        val windowInsetsController: WindowInsetsControllerCompat
        val appearanceLightStatusBars: Boolean
        // A dark theme gets the dark window background and light bar icons (flag false), and a
        // light theme gets the light background and dark icons; the same flag drives both the
        // status bar and the navigation bar.
        if (DwellColor.isDarkTheme) {
            window.setBackgroundDrawableResource(R.color.background_dark)
            windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            appearanceLightStatusBars = false
        } else {
            window.setBackgroundDrawableResource(R.color.background_light)
            windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            appearanceLightStatusBars = true
        }
        windowInsetsController.isAppearanceLightStatusBars = appearanceLightStatusBars
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightNavigationBars = appearanceLightStatusBars
        // Replaces the navigation bar color set at the start of onCreate with the current theme's
        // background.
        window.navigationBarColor = DwellColor.background.value
    }

    private fun shouldShowGetStartedFlow(): Boolean {
        // True on a first run, or on every launch when the debug setting asks for it, because
        // rootFragment sets wasShowed on the first pass.
        return !OnboardingManager.shared.wasShowed || debugSettings.getShowGetStartedEachTime()
    }

    //endregion

    //region Interactions
    override fun rootFragment(): ObservableFragment {
        // Marks onboarding as shown while building it, so later calls to shouldShowGetStartedFlow
        // return false unless the debug setting forces the flow; onCreate's theme check runs
        // earlier and sees the flag before this change.
        return if (shouldShowGetStartedFlow()) {
            OnboardingManager.shared.wasShowed = true
            OnboardingMainFragment()
        } else {
            CreateAccountComposeFragment().applyArgs(
                false,
                false,
                true
            )
        }
    }

    @Deprecated("Use predictive back on Android 14+")
    override fun onBackPressed() {
        handleOnBackInvoked()
    }

    override fun handleOnBackInvoked() {
        // pop() yields a nullable Boolean, and both a null navigation and a false result finish
        // the activity.
        if (navigation?.pop() != true) {
            finish()
        }
    }

    override fun forgotPasswordClick() {
        startIntentWithUrl(getString(R.string.forgot_password_url))
    }

    override fun onCreateAccountClick() {}

    override fun haveAnAccountClick() {}
    //endregion

    //region UI
    override fun showUserAuthError(error: AuthError, apiError: String?) {
        hideLoading()
        // Falls back to the generic err_user_auth_me text for any AuthError not listed below.
        var resId = R.string.err_user_auth_me
        when (error) {
            AuthError.SignUpError -> resId = R.string.err_user_sign_up
            AuthError.SignInError -> resId = R.string.err_user_sign_in
            AuthError.EmailError -> resId = R.string.error_invalid_email
            AuthError.PasswordError -> resId = R.string.error_incorrect_password
            AuthError.OfflineError -> resId = R.string.offline_info
            else -> Unit
        }
        // A non-empty server message wins over the local string: PasswordError with a null
        // apiError shows error_incorrect_password, but with apiError "Locked" it shows "Locked".
        val approvedMsg = if (apiError.isNullOrEmpty()) {
            getString(resId)
        } else {
            apiError
        }
        // The message is not shown here; it goes to the view model's errorState, and whatever
        // observes that renders it.
        viewModel.errorState.value = approvedMsg
    }

    private val loading: OverlayLoading
        get() = binding.loading

    override fun showLoading() {
        loading.showLoading()
    }

    override fun hideLoading() {
        loading.hideLoading()
    }

    override fun hideAuthError() {
    }

    /**
     * Ends the same way as a successful authCase result: the password manager is told the
     * credential was accepted, then this activity finishes into MainActivity.
     */
    override fun onAuthSuccess(user: User, showOnBoarding: Boolean) {
        commitAutofillIfAvailable()
        startMainActivity(showOnBoarding = showOnBoarding)
    }

    // Tell the password manager the credential was accepted.
    // Only available on API 26+ (Android O), where AutofillManager was introduced.
    private fun commitAutofillIfAvailable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(AutofillManager::class.java)?.commit()
        }
    }

    private fun handleAuthCaseResult(result: AuthResult) {
        // AuthError.NONE marks success; newUser becomes the showOnBoarding flag, so a newly
        // created account opens MainActivity with onboarding.
        if (result.error == AuthError.NONE) {
            commitAutofillIfAvailable()
            startMainActivity(result.newUser)
        } else {
            showUserAuthError(result.error, result.apiError)
        }
    }

    private fun copyToClipboard(text: String) {
        val clipboard: ClipboardManager =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied", text)
        clipboard.setPrimaryClip(clip)
    }

    //endregion

    //region Notification
    fun requestNotificationPermission() {
        // The runtime notification permission exists only from API 33, so on older versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val REQUEST_CODE_POST_NOTIFICATION = 359
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_CODE_POST_NOTIFICATION
            )
        }
    }
    //endregion

    //region Navigation
    private fun startMainActivity(showOnBoarding: Boolean) {
        // Prefers an intent delivered later through onNewIntent, so the data it carries reaches
        // MainActivity, and falls back to the intent that launched this activity.
        val source = remoteIntent ?: intent
        val newIntent = intentFor(source, MainActivity::class.java)
        // setFlags replaces every flag already on newIntent with SINGLE_TOP alone.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (showOnBoarding) {
            newIntent.putExtra("SHOW_ON_BOARDING", true)
        }
        startActivity(newIntent)
        // Finishing removes the auth screen from the back stack, so pressing back in MainActivity
        // does not return here.
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A redirect is consumed here and never stored; any other intent is kept for
        // startMainActivity.
        if (handleOAuthRedirect(intent)) return
        remoteIntent = intent
    }

    /**
     * Returns true if the intent was an OAuth redirect (peltara://auth?token=...) from the Apple
     * sign-in flow and has been handled.
     *
     * Called from both [onCreate] and [onNewIntent], since the redirect may arrive either way.
     */
    private fun handleOAuthRedirect(intent: Intent?): Boolean {
        val uri = intent?.data ?: return false
        if (uri.scheme != "peltara" || uri.host != "auth") return false
        // Ignore redirects that do not belong to a sign-in started from this app.
        if (!appleSignInContext().contains(APPLE_SIGN_IN_STARTED_IN_ONBOARDING)) return true

        val registerToken = uri.getQueryParameter("token")
        val authError = uri.getQueryParameter("error")
        // Reads the flag, then deletes the key before dispatching, so the same redirect delivered
        // twice completes sign-in only once.
        val startedInOnboarding = appleSignInContext()
            .getBoolean(APPLE_SIGN_IN_STARTED_IN_ONBOARDING, false)
        appleSignInContext().edit().remove(APPLE_SIGN_IN_STARTED_IN_ONBOARDING).apply()
        // A token takes precedence over an error; with neither present, a bare redirect is treated
        // as a cancelled sign-in.
        when {
            !registerToken.isNullOrEmpty() ->
                viewModel.completeAppleSignIn(registerToken, startedInOnboarding)
            !authError.isNullOrEmpty() ->
                viewModel.onSocialSignInError(authError)
            else ->
                viewModel.onSocialSignInCancelled()
        }
        return true
    }

    fun startIntentWithUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        intent.data = url.toUri()
        // When no app can handle the URL, a long snackbar shows it with a copy action instead of
        // throwing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Snackbar.make(
                binding.flInitialScreen,
                getString(R.string.err_forgot_password_msg, url),
                Snackbar.LENGTH_LONG
            ).setAction(R.string.action_copy) { copyToClipboard(url) }.show()
        }
    }

    fun startAppleSignIn(startedInOnboarding: Boolean = false) {
        // Written before the browser opens so handleOAuthRedirect finds the key when the redirect
        // returns; apply() saves in the background, but the in-memory value is visible at once.
        appleSignInContext().edit()
            .putBoolean(APPLE_SIGN_IN_STARTED_IN_ONBOARDING, startedInOnboarding)
            .apply()
        val uri = "https://app.example/auth/apple_android/new".toUri()
        try {
            // If the Custom Tab cannot be launched, the same page is opened through a plain view
            // intent, which in turn falls back to the snackbar.
            CustomTabsIntent.Builder().build().launchUrl(this, uri)
        } catch (e: Exception) {
            startIntentWithUrl("https://app.example/auth/apple_android/new")
        }
    }

    fun startGoogleSignIn(startedInOnboarding: Boolean = false) {
        val googleIdOption = GetSignInWithGoogleOption.Builder(
            serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
        ).build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
        val credentialManager = CredentialManager.create(this)
        // Runs in lifecycleScope because getCredential suspends; the coroutine is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch {
            try {
                val result = credentialManager.getCredential(this@AuthActivity, request)
                val credential = result.credential
                Log.d("GoogleSignIn", "credential type: ${credential.type}")
                // Only a Google ID token credential is accepted; any other credential type is
                // reported as an error with an empty message.
                if (credential is CustomCredential &&
                    credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
                ) {
                    val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    viewModel.completeGoogleSignIn(googleCredential.idToken, startedInOnboarding)
                } else {
                    Log.e("GoogleSignIn", "Unexpected credential type: ${credential.type}")
                    viewModel.onSocialSignInError("")
                }
            } catch (e: GetCredentialCancellationException) {
                viewModel.onSocialSignInCancelled()
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being reported as a
                // sign-in failure.
                throw e
            } catch (e: Exception) {
                Log.e("GoogleSignIn", "Sign in failed: ${e.message}", e)
                viewModel.onSocialSignInError("")
            }
        }
    }
    //endregion

    //region Settings
    private fun sendEmailIntent(model: IntentModel) {
        // A SENDTO intent on the send URI carries the recipient, subject, body and an optional
        // attachment; read-URI permission lets the receiving app open the attachment.
        val intent = Intent(Intent.ACTION_SENDTO, model.sendUrl.toUri()).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (model.attachmentUri != null) {
                putExtra(Intent.EXTRA_STREAM, model.attachmentUri)
            }
            putExtra(Intent.EXTRA_EMAIL, arrayOf(model.email))
            putExtra(Intent.EXTRA_SUBJECT, model.subject)
            putExtra(Intent.EXTRA_TEXT, model.body)
        }

        // Tries the mail intent through a chooser first, then a plain view of viewUrl; if neither
        // resolves, nothing is opened.
        if (intent.resolveActivity(packageManager) != null) {
            val chooser = Intent.createChooser(intent, model.chooserTitle)
            startActivity(chooser)
        } else if (Intent(Intent.ACTION_VIEW, model.viewUrl.toUri()).let { viewIntent ->
                viewIntent.resolveActivity(packageManager) != null
            }) {
            val viewIntent = Intent(Intent.ACTION_VIEW, model.viewUrl.toUri())
            startActivity(viewIntent)
        }

        // Runs whether or not an app was found to send the mail.
        if (model.isReportedBug) recordCustomException()
    }

    private fun recordCustomException() {
        val exception = Exception("ReportedBug Exception")
    }
    //endregion
}
