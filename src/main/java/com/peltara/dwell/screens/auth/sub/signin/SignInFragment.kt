/*
 * Shows the sign-in form and passes its input to the shared auth view model. authAction runs the
 * base step first, then submits the email and password. The create-account and forgot-password
 * links are routed to the view model, and the layout's action button is exposed to the base class.
 */
package com.peltara.dwell.screens.auth.sub.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.peltara.dwell.databinding.FragmentSignInBinding
import com.peltara.dwell.screens.auth.sub.base.BaseAuthFragment

class SignInFragment : BaseAuthFragment() {

    private var _binding: FragmentSignInBinding? = null
    /**
     * This is only valid while _binding is set, from onCreateView until onDestroy clears it;
     * reading it at any other time throws.
     */
    private val binding get() = _binding!!

    override fun authAction() {
        super.authAction()
        // A missing email field becomes an empty string, and the password is sent untrimmed.
        viewModel.attemptToSignIn(
            emailField()?.text?.toString()?.trim().orEmpty(),
            passwordField()?.text.toString()
        )
    }

    override fun actionButton(): View? {
        return binding.actionBtn
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCreateAccount.setOnClickListener {
            viewModel.onCreateAccountClick()
        }
        binding.tvForgotPassword.setOnClickListener {
            viewModel.forgotPasswordClick()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
