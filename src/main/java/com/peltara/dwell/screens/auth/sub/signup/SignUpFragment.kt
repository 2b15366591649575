/*
 * Shows the sign-up form and submits it through the view model in the same way as the sign-in
 * page. It also sets a sign-up password hint and shows a terms notice whose HTML links can be
 * tapped.
 */
package com.peltara.dwell.screens.auth.sub.signup

import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentSignUpBinding
import com.peltara.dwell.screens.auth.sub.base.BaseAuthFragment

class SignUpFragment : BaseAuthFragment() {

    private var _binding: FragmentSignUpBinding? = null
    private val binding get() = _binding!!

    override fun authAction() {
        super.authAction()
        // The email is trimmed, with an empty string as the fallback, while the password keeps any
        // leading or trailing spaces.
        viewModel.attemptToSignUp(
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
        _binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvHaveAccount.setOnClickListener {
            viewModel.haveAnAccountClick()
        }
        // This replaces the hint on the password field that the base class supplies.
        passwordField()?.setHint(R.string.sign_up_prompt_password)

        val info: TextView = view.findViewById(R.id.info)
        val htmlText: String = getString(R.string.agree_with_terms_and_conditions_and_privacy_link)

        // fromHtml is declared to return Spanned, so this cast depends on the runtime object also
        // being Spannable.
        val p = Html.fromHtml(htmlText) as Spannable

        info.setText(p)

        // Without LinkMovementMethod, the links from the HTML are drawn but do nothing when
        // tapped.
        info.setMovementMethod(LinkMovementMethod.getInstance())
    }
}
