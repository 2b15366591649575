/*
 * Hosts the shared Compose auth screen for sign-in and create-account variants and turns its
 * clicks into navigation or view model calls. Callers set four flags through applyArgs before the
 * fragment is shown, and onCreateView copies them into fields that shape the screen and decide how
 * each click navigates. Sign-in and sign-up requests go to the activity-scoped AuthViewModel.
 * Inside an onboarding view pager, back and account-switch clicks move pager pages instead of
 * changing fragments.
 */
package com.peltara.dwell.screens.auth.sub.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.peltara.dwell.R
import com.peltara.dwell.screens.auth.main.AuthActivity
import com.peltara.dwell.screens.auth.sub.base.BaseAuthFragment
import com.peltara.dwell.screens.onboarding.OnboardingMainViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class BaseAuthComposeFragment : BaseAuthFragment(), AuthScreenViewListener {
    companion object {
        /**
         * Bundle keys written by applyArgs and read back in onCreateView.
         */
        const val isModalKey = "isModalKey"
        const val isStartDestinationKey = "isStartDestinationKey"
        const val isFromViewPagerKey = "isFromViewPagerKey"
        const val showEmailFormKey = "showEmailFormKey"
    }

    abstract fun isCreateAccount(): Boolean

    /**
     * Replaces any existing arguments with a new Bundle and returns this for chaining, so it must
     * run before onCreateView reads the flags.
     */
    fun applyArgs(
        isModal: Boolean,
        isFromViewPager: Boolean,
        isStartDestination: Boolean = false,
        showEmailForm: Boolean = false,
    ): BaseAuthComposeFragment {
        arguments = Bundle().also {
            it.putBoolean(isModalKey, isModal)
            it.putBoolean(isFromViewPagerKey, isFromViewPager)
            it.putBoolean(isStartDestinationKey, isStartDestination)
            it.putBoolean(showEmailFormKey, showEmailForm)
        }
        return this
    }

    val onboardingMainViewModel: OnboardingMainViewModel by activityViewModel()
    /**
     * These stay false unless arguments were set, since onCreateView only overwrites them from a
     * present Bundle.
     */
    var isModal = false
    var isFromViewPager = false
    var isStartDestination = false
    var showEmailForm = false

    /**
     * Clears the shared error and swaps in the other variant with all flags false, so it shows the
     * landing screen rather than the email form. If neither navigation is available, nothing
     * happens.
     */
    private fun switchToLanding(fragment: BaseAuthComposeFragment) {
        viewModel.errorState.value = ""
        var newFragment = fragment.applyArgs(isModal = false, isFromViewPager = false)
        val navigationHelper = navigation() ?: authActivity?.navigation
        navigationHelper?.replaceWith(newFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing key reads as false, matching the field defaults.
        arguments?.let {
            isModal = it.getBoolean(isModalKey)
            isFromViewPager = it.getBoolean(isFromViewPagerKey)
            isStartDestination = it.getBoolean(isStartDestinationKey)
            showEmailForm = it.getBoolean(showEmailFormKey)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                AuthScreenView(
                    viewModel = viewModel,
                    listener = this@BaseAuthComposeFragment,
                    isCreateAccount = isCreateAccount(),
                    isStartDestination = isStartDestination,
                    showCloseBtn = isModal && !isFromViewPager,
                    showEmailForm = showEmailForm
                )
            }
        }
    }

    val authActivity: AuthActivity? get() = activity as? AuthActivity

    override fun onGoogleSignInClick() {
        // Does nothing when the host activity is not an AuthActivity.
        authActivity?.startGoogleSignIn(isFromViewPager)
    }

    override fun onAppleSignInClick() {
        authActivity?.startAppleSignIn(isFromViewPager)

    }

    override fun onEmailSignInClick() {
        // Clears any error left from the landing screen so the email form opens without it.
        viewModel.errorState.value = ""
        var fragment: BaseAuthComposeFragment
        if (isCreateAccount()) {
            fragment = CreateAccountComposeFragment()
        } else {
            fragment = SignInComposeFragment()
        }
        fragment = fragment.applyArgs(
            isModal = false,
            isFromViewPager = false,
            isStartDestination = false,
            showEmailForm = true
        )

        val navigationHelper = navigation()
        if (navigationHelper == null) {
            // Without a fragment navigation, fall back to the activity's one and always push
            authActivity?.navigation?.push(fragment)
            return
        }
        // A root screen pushes the form so the landing stays beneath it; otherwise the form
        // replaces the current screen.
        when (this.isRoot()) {
            true -> navigationHelper.push(fragment)
            false -> navigationHelper.replaceWith(fragment)
        }
    }

    override fun onBackClick() {
        // In the pager, back turns to the previous page instead of closing.
        if (isFromViewPager) {
            onboardingMainViewModel.goToPrevPage()
        } else {
            closeFragment()
        }
    }

    override fun onDontHaveAnAccountClick() {
        // Checks run in order: pager first, then an email form returns to the create-account
        // landing, then a non-root, non-modal screen closes itself, and only otherwise a new
        // screen is pushed.
        if (isFromViewPager) {
            onboardingMainViewModel.goToPrevPage()
        } else if (showEmailForm) {
            switchToLanding(CreateAccountComposeFragment())
        } else if (!isRoot() && !isModal) {
            closeFragment()
        } else {
            push(CreateAccountComposeFragment())
        }
    }

    override fun onHaveAnAccountClick() {
        // Same order as onDontHaveAnAccountClick, except that in the pager it moves to the next
        // page.
        if (isFromViewPager) {
            onboardingMainViewModel.goToNextPage()
        } else if (showEmailForm) {
            switchToLanding(SignInComposeFragment())
        } else if (!isRoot() && !isModal) {
            closeFragment()
            return
        } else {
            push(SignInComposeFragment())
        }
    }

    override fun onTermsAndServiceClick() {
        // Opens the document through the activity; ignored if the host is not an AuthActivity.
        authActivity?.startIntentWithUrl(
            "https://legal.example/api/v1/terms_of_service"
        )
    }

    override fun onPrivacyPolicyClick() {
        authActivity?.startIntentWithUrl(
            "https://legal.example/api/v1/privacy_policy"
        )
    }

    override fun onLoginClick(email: String, password: String) {
        // Only starts the attempt; the outcome arrives through the shared view model's state.
        viewModel.attemptToSignIn(email, password)
    }

    override fun onForgotPasswordClick() {
        authActivity?.startIntentWithUrl(
            getString(R.string.forgot_password_url)
        )
    }

    override fun onCreateAccountClick(email: String, password: String) {
        viewModel.attemptToSignUp(email, password)
    }
}
