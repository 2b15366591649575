/*
 * Lets the user change the account password or request a password reset, on the same base as the
 * email screen. The current and new passwords are read from two fields and sent to the shared view
 * model, while the reset button calls the view model with no input. Each action has its own
 * LiveData stream and handler. The handlers differ only in their success text, and every other
 * status goes to the base class for loading and error display.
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
import com.peltara.dwell.databinding.FragmentChangePasswordBinding
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class ChangePasswordFragment : ChangeUserInfoFragment() {

    private var _binding: FragmentChangePasswordBinding? = null
    /**
     * Throws if read before onCreateView has set it or after onDestroy has cleared it.
     */
    private val binding get() = _binding!!

    override fun closeButton(): LinearLayout? {
        return binding.navigationHeader.leftBtn
    }

    override fun navigationHeader(): NavigationHeader {
        return binding.navigationHeader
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

    override fun passwordField(): EditText {
        return binding.etPassword
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.changePassword.setOnClickListener {
            updateAction()
        }

        binding.resetPassword.setOnClickListener {
            // Unlike updateAction, this path neither hides the keyboard nor reads any field.
            viewModel.resetPassword()
        }

        // Both observers are tied to the view lifecycle, so results are only delivered while the
        // view exists.
        viewModel.resetPasswordAction.observe(viewLifecycleOwner, this::handleResetPassword)
        viewModel.updatePasswordAction.observe(viewLifecycleOwner, this::handleUpdatePassword)

    }

    override fun themeDidChanged() {
        binding.rlRoot.setBackgroundColor(DwellColor.background.value)
        binding.tvCurrentPassword.setTextColor(DwellColor.secondaryLabel.value)
        binding.tvNewPassword.setTextColor(DwellColor.secondaryLabel.value)
        binding.etCurrentPassword.setTextColor(DwellColor.label.value)
        binding.etPassword.setTextColor(DwellColor.label.value)
        binding.etCurrentPassword.setHintTextColor(DwellColor.secondaryLabel.value)
        binding.etPassword.setHintTextColor(DwellColor.secondaryLabel.value)

        // Only the field backgrounds switch drawables by theme; the colors above already follow
        // the current theme values.
        if (DwellColor.isDarkTheme()) {
            binding.etCurrentPassword.setBackgroundResource(R.drawable.edit_text_bg)
            binding.etPassword.setBackgroundResource(R.drawable.edit_text_bg)
        } else {
            binding.etCurrentPassword.setBackgroundResource(R.drawable.edit_text_bg_light)
            binding.etPassword.setBackgroundResource(R.drawable.edit_text_bg_light)
        }
    }

    override fun configureNavigationHeader() {
        super.configureNavigationHeader()
        navigationHeader().setTitle(R.string.change_password, isRoot())
    }

    override fun configureData() {
        // The current password is the first field to fill, so it gets focus and the keyboard when
        // the base onViewCreated calls this.
        binding.etCurrentPassword.requestFocus()
        showKeyboard(binding.etCurrentPassword)
    }


    override fun updateAction() {
        hideKeyboard()

        // The first argument is the current password and the second the new one. passwordField is
        // the new-password field, which is also the field whose keyboard action submits.
        viewModel.updatePassword(binding.etCurrentPassword.text.toString(), passwordField().text.toString())
    }

    private fun handleUpdatePassword(state: UpdatePasswordViewState) {
        // Hiding first means a final state always clears the overlay, while IN_PROCESS gets it
        // shown again by handleCommonState.
        hideLoading()
        when (state.status) {

            Status.SUCCESS ->  handleSuccess(state, string(R.string.success_update_password))

            else -> {
                handleCommonState(state)
            }

        }
    }


    private fun handleResetPassword(state: UpdatePasswordViewState) {
        hideLoading()
        when (state.status) {

            // Reset success uses its own fallback text but the same message area as an update
            // success.
            Status.SUCCESS ->  handleSuccess(state, string(R.string.success_reset_password))

            else -> {
                handleCommonState(state)
            }

        }
    }

}
