/*
 * Lets the user change the account email. It inflates its own layout and hands the base class the
 * header, close button, password field, message area and loading overlay. The typed email and
 * password go to the shared view model, either from the change button or from the keyboard action
 * on the password field. Results arrive on updateEmailAction and become a success message here, or
 * go to the base class for loading and errors.
 */
package com.peltara.dwell.screens.settings.account.edit_user_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentChangeEmailBinding
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class ChangeEmailFragment : ChangeUserInfoFragment() {

    private var _binding: FragmentChangeEmailBinding? = null
    /**
     * Throws if read before onCreateView has set it or after onDestroy has cleared it.
     */
    private val binding get() = _binding!!

    override fun navigationHeader(): NavigationHeader {
        return binding.navigationHeader
    }

    override fun closeButton(): LinearLayout? {
        return binding.navigationHeader.leftBtn
    }

    override fun passwordField(): EditText {
        return binding.etPassword
    }

    override fun messageLabel(): TextView {
        return binding.msgLabel
    }

    override fun messageContainer(): LinearLayout {
        return binding.msgContainer
    }

    override fun loadingIndicator(): OverlayLoading {
        return binding.loadingOverlay
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangeEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call wires the close and keyboard handlers. It then runs
        // configureNavigationHeader, configureData and themeDidChanged, so the binding must
        // already be inflated at this point.
        super.onViewCreated(view, savedInstanceState)

        binding.changeEmail.setOnClickListener {
            updateAction()
        }

        // Delivery is tied to the view lifecycle, so updates stop reaching handleUpdateEmail once
        // the view is destroyed.
        viewModel.updateEmailAction.observe(viewLifecycleOwner, this::handleUpdateEmail)
    }

    override fun themeDidChanged() {
        binding.rlRoot.setBackgroundColor(DwellColor.background.value)
        binding.tvNewEmail.setTextColor(DwellColor.secondaryLabel.value)
        binding.tvPassword.setTextColor(DwellColor.secondaryLabel.value)
        binding.tvNewPassword.setTextColor(DwellColor.secondaryLabel.value)
        binding.etEmail.setTextColor(DwellColor.label.value)
        binding.etPassword.setTextColor(DwellColor.label.value)
        binding.etEmail.setHintTextColor(DwellColor.secondaryLabel.value)
        binding.etPassword.setHintTextColor(DwellColor.secondaryLabel.value)

        if (DwellColor.isDarkTheme()) {
            binding.etEmail.setBackgroundResource(R.drawable.edit_text_bg)
            binding.etPassword.setBackgroundResource(R.drawable.edit_text_bg)
        } else {
            binding.etEmail.setBackgroundResource(R.drawable.edit_text_bg_light)
            binding.etPassword.setBackgroundResource(R.drawable.edit_text_bg_light)
        }
    }

    override fun configureNavigationHeader() {
        super.configureNavigationHeader()
        navigationHeader().setTitle(R.string.change_email, isRoot())
    }

    override fun configureData() {
        // Runs from the base onViewCreated, so the email field has focus and the keyboard is up as
        // soon as the screen opens.
        binding.etEmail.requestFocus()
        showKeyboard(binding.etEmail)
    }

    override fun updateAction() {
        hideKeyboard()

        // No overlay is shown here; it appears only when the view model reports IN_PROCESS.
        viewModel.updateEmail(binding.etEmail.text.toString(), passwordField().text.toString())
    }

    private fun handleUpdateEmail(state: UpdatePasswordViewState) {
        // The overlay is hidden for every state. For IN_PROCESS, handleCommonState shows it again
        // right away, so only final states leave it hidden.
        hideLoading()
        when (state.status) {

            // SUCCESS must be handled here because the base class ignores it. A non-empty
            // successMsg from the state replaces this local text.
            Status.SUCCESS ->  handleSuccess(state, string(R.string.success_update_email))

            else -> {
                handleCommonState(state)
            }

        }
    }
}
