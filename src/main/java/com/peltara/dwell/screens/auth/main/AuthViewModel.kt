/*
 * Runs email/password and OAuth sign-in and sign-up for the auth screens, turning each attempt
 * into one-shot UI actions and a result event. Public entry points check input and connectivity
 * and show loading. They then hand a repository call to a single background executor. When a user
 * comes back, handleSuccess stores the token, confirms it with authMe, saves the user, refreshes
 * feature flags and RevenueCat identity, and posts success. Any failing step posts an AuthResult
 * carrying an AuthError. The isSignUp field is state shared across attempts: it is set before
 * requests and read whenever a result is posted.
 */
package com.peltara.dwell.screens.auth.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.data.api.utils.DwellCall
import com.peltara.dwell.data.models.remote.user.bodies.OAuthSessionRequest
import com.peltara.dwell.data.repository.impl.debug_settings.DebugSettings
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.network.UserAuthRepo
import com.peltara.dwell.managers.banner.PayWallPlacementManager
import com.peltara.dwell.managers.feature_flags.FeatureFlagsManager
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.managers.user_data_sync_manager.UserDataSyncManager
import com.peltara.dwell.models.User
import com.peltara.dwell.screens.auth.main.ViewPager.AuthFragmentListener
import com.peltara.dwell.screens.auth.sub.base.AuthError
import com.peltara.dwell.screens.auth.utils.AuthValidator
import com.peltara.dwell.screens.base.common.LoadingView
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.runAsyncVS
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Also serves as LoadingView and AuthFragmentListener, so fragment callbacks feed the same actions
 * and authCase streams as the view model's own flows.
 */
class AuthViewModel(
    private val authRepo: UserAuthRepo,
    private val validator: AuthValidator,
    private val userRepo: UserLocalRepo,
    private val syncManager: UserDataSyncManager,
    private val networkState: NetworkState,
    private val popupMessageManager: PopupMessageManager,
    private val payWallPlacementManager: PayWallPlacementManager,
    private val featureFlagsManager: FeatureFlagsManager,
    private val debugSettings: DebugSettings
) : ViewModel(), LoadingView, AuthFragmentListener {

    /**
     * Navigation and loading commands for the view, each delivered once; they are posted from
     * worker threads as well as the main thread.
     */
    val actions: SingleLiveEvent<AuthViewAction> = SingleLiveEvent()
    enum class AuthViewAction{
        SHOW_LOADING,
        HIDE_LOADING,
        FORGOT_PASSWORD,
        GO_TO_SING_UP,
        GO_TO_SIGN_IN,
        HIDE_AUTH_ERROR
    }

    val errorState: MutableState<String> = mutableStateOf("")

    /**
     * Outcome event for the view; error is NONE on success. newUser copies isSignUp at posting
     * time, so a failed sign-up attempt is still flagged true.
     */
    class AuthResult(
        val error: AuthError,
        val newUser: Boolean,
        val apiError: String? = ""
    )
    val authCase = SingleLiveEvent<AuthResult>()

    /**
     * A single thread means auth requests run one at a time in submission order. The blocking
     * executeCall and authMe calls run here rather than on the main thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Chooses SignUpError or SignInError in handleResult and fills newUser in every posted result.
     * Each new attempt overwrites it.
     */
    private var isSignUp = false

    /**
     * Offline is checked before loading is shown, so an offline attempt posts OfflineError without
     * any SHOW_LOADING. isSignUp is updated only on success, so a failed OAuth attempt reports the
     * flag left by the previous attempt.
     */
    private fun handleOAuthResult(provider: String, request: OAuthSessionRequest, signUp: Boolean) {
        if (networkState.isOffline()) {
            showUserAuthError(AuthError.OfflineError)
            return
        }
        showLoading()
        executor.execute{
            // Blocks this executor thread until the response or an error arrives.
            val result = authRepo.oauthSignIn(provider, request).executeCall()
            val user = result.body
            result.relevantErrorMsg()
            if (user != null) {
                isSignUp = signUp
                // The legacy user is built with the token already held in userRepo.
                handleSuccess(user.asLegacyUser(userRepo.getUserToken()))
            } else {
                if (result.unexpectedErrorMsg != null) {
                    Exception("Failed to OAuth sign in: $provider")
                }
                showUserAuthError(AuthError.SignInError, result.relevantErrorMsg())
            }
        }
    }

    private fun handleResult(call: DwellCall<User>) {
        executor.execute{
            val result = call.executeCall()
            val user = result.body
            if (user != null) {
                handleSuccess(user)
            } else {
                // For example, attemptToSignUp sets isSignUp to true, so a null body here posts
                // SignUpError along with the server's message.
                val defaultError = if (isSignUp) AuthError.SignUpError else AuthError.SignInError

                if (result.unexpectedErrorMsg != null) {
                    Exception("Failed to login")
                }
                showUserAuthError(defaultError, result.relevantErrorMsg())
            }
        }
    }

    /**
     * Runs on the executor thread. The token is saved first so authMe is made with it. If authMe
     * fails, the stored token is overwritten with an empty string and AuthMeError is posted.
     */
    private fun handleSuccess(user: User) {
        userRepo.setUserToken(user.accessToken)
        val response = authRepo.authMe().executeCall()
        if (response.isSuccessful) {
            for (header in response.headers.keys) {
                response.headers[header].toString()
            }
            userRepo.updateCurrentUser(user)
            // Flags are fetched again only after the user has been stored.
            featureFlagsManager.fetch(true)
            // RevenueCat is set up at start only when it backs the billing store (DwellApplication.configureRevenuCat);
            // otherwise Purchases.sharedInstance throws on this thread.
            if (Purchases.isConfigured) Purchases.sharedInstance.logIn(user.id, object : LogInCallback{
                override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                    customerInfo.toString()
                }

                override fun onError(error: PurchasesError) {
                    error.message
                }

            })
            if (Purchases.isConfigured) Purchases.configure(
                PurchasesConfiguration.Builder(DwellApplication.peltaRaContext, "goog_REVENUECAT_API_KEY")
                    .appUserID(user.id)
                    .build()
            )

            // Inside runAsyncVS, paywall placements are preloaded only when hasActiveSubscription
            // is false. Popup messages are then fetched and success is posted, and only after that
            // is a down-sync forced, with an empty callback.
            runAsyncVS {
                userRepo.user.toString()
                userRepo.hasActiveSubscription()
                if (!userRepo.hasActiveSubscription())
                    payWallPlacementManager.preloadAllDefaultPlacements()
                popupMessageManager.fetchPopupMessages()
                onAuthSuccess(user, isSignUp)
                syncManager.forceSyncDownUserData {}
            }
        }else{
            userRepo.setUserToken("")
            showUserAuthError(AuthError.AuthMeError, "")
        }
    }

    /**
     * postValue lets both executor and main-thread callers send actions.
     */
    private fun sendAction(type: AuthViewAction){
        actions.postValue(type)
    }

    /**
     * Checks run in order: email, then password, then network. The first failure posts its error
     * and returns false, so an invalid email on an offline device reports only EmailError. Loading
     * is shown only on the true path.
     */
    private fun shouldMakeCall(email: String, password: String): Boolean {
        when {
            !validator.isEmailValid(email) -> showUserAuthError(AuthError.EmailError)
            !validator.isPasswordValid(password) -> showUserAuthError(AuthError.PasswordError)
            networkState.isOffline() -> showUserAuthError(AuthError.OfflineError)
            else -> {
                showLoading()
                return true
            }
        }
        return false
    }

    fun attemptToSignIn(email: String, password: String) {
        // The flag is set before validation, so validation errors also carry newUser false.
        isSignUp = false
        if (shouldMakeCall(email, password))
            handleResult(authRepo.signIn(email, password))
    }

    fun attemptToSignUp(email: String, password: String) {
        // Set before validation, so even an EmailError posted for this attempt has newUser true.
        isSignUp = true
        if (shouldMakeCall(email, password))
            handleResult(authRepo.signUp(email, password))
    }

    /**
     * signUp defaults to false and reaches isSignUp only once the OAuth call returns a user.
     */
    fun completeAppleSignIn(token: String, signUp: Boolean = false) {
        handleOAuthResult("apple", OAuthSessionRequest(token), signUp)
    }

    fun completeGoogleSignIn(token: String, signUp: Boolean = false) {
        handleOAuthResult("google", OAuthSessionRequest(token), signUp)
    }

    /**
     * Only hides loading; no AuthResult is posted, so the view sees no error.
     */
    fun onSocialSignInCancelled() {
        hideLoading()
    }

    fun onSocialSignInError(message: String = "") {
        showUserAuthError(AuthError.SignInError, message)
    }

    override fun forgotPasswordClick() {
        sendAction(AuthViewAction.FORGOT_PASSWORD)
    }

    /**
     * The debug forceSocialAuth setting overrides the flag. The getter reads the current flags on
     * every access, so the value follows the latest fetch.
     */
    val oauthAppleEnabled: Boolean
        get() = debugSettings.forceSocialAuth || featureFlagsManager.current.oauthApple

    val oauthGoogleEnabled: Boolean
        get() = debugSettings.forceSocialAuth || featureFlagsManager.current.oauthGoogle

    override fun haveAnAccountClick() {
        sendAction(AuthViewAction.GO_TO_SIGN_IN)
    }

    override fun hideAuthError() {
        sendAction(AuthViewAction.HIDE_AUTH_ERROR)
    }

    override fun hideLoading() {
        sendAction(AuthViewAction.HIDE_LOADING)
    }

    /**
     * Posts AuthError.NONE with the view model's isSignUp field.
     */
    override fun onAuthSuccess(user: User, isSignUp: Boolean) {
        authCase.postValue(AuthResult(AuthError.NONE, this.isSignUp))
    }

    override fun onCreateAccountClick() {
        sendAction(AuthViewAction.GO_TO_SING_UP)
    }

    override fun showLoading() {
        sendAction(AuthViewAction.SHOW_LOADING)
    }

    /**
     * Errors are posted through authCase, not actions, so no HIDE_LOADING is sent from here.
     */
    override fun showUserAuthError(error: AuthError, apiError: String?) {
        authCase.postValue(AuthResult(error, this.isSignUp, apiError))
    }
}
