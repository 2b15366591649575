/*
 * Base for the account edit screens. Subclasses supply their views, and this class wires them up
 * and renders view model states. onViewCreated sets the close and keyboard-submit handlers, then
 * calls configureNavigationHeader, configureData and themeDidChanged in that order. Subclasses
 * handle SUCCESS themselves and pass every other status to handleCommonState, which shows loading
 * or an error in the message area.
 */
package com.peltara.dwell.screens.settings.account.edit_user_info

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.LoadingView
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class ChangeUserInfoFragment : ObservableFragment(), ColorThemable, LoadingView {

    /**
     * Resolved lazily through Koin; subclasses call its update methods and observe its actions.
     */
    val viewModel: ChangeUserInfoViewModel by viewModel()

    abstract fun navigationHeader(): NavigationHeader?

    open fun configureNavigationHeader() {
        navigationHeader()?.setBackButtonTitle(string(R.string.action_back))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton()?.setOnClickListener {
            closeFragment()
        }

        // Submit from the keyboard's done (or unspecified) action
        passwordField()?.setOnEditorActionListener { textView, i, keyEvent ->
            var handled = false
            // Both an unspecified action and done submit. Any other action returns false, leaving
            // it to the default handling.
            if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_DONE) {
                updateAction()
                handled = true
            }
            handled
        }

        // These run after the listeners are set. Subclass overrides read their binding here, so a
        // subclass must inflate it before calling super.
        configureNavigationHeader()
        configureData()

        themeDidChanged()
    }

    abstract fun closeButton(): View?
    abstract fun passwordField(): EditText?

    abstract fun messageLabel():TextView?
    abstract fun messageContainer(): View?

    abstract fun loadingIndicator(): OverlayLoading?

    open fun configureData() {

    }

    private fun showError(error: Int) {
        showError(string(error))
    }

    private fun showError(error: String) {
        // Error and success messages share this label and container and differ only in background
        // color. Nothing here hides the container again, so a message stays until the next one
        // replaces it.
        messageLabel()?.text = "$error"
        messageContainer()?.setBackgroundColor(ResourceUtils.color(R.color.error_bg_color))
        messageContainer()?.visibility = View.VISIBLE
    }


    private fun showSucces(error: String) {
        messageLabel()?.text = "$error"
        messageContainer()?.setBackgroundColor(ResourceUtils.color(R.color.success_bg_color))
        messageContainer()?.visibility = View.VISIBLE
    }


    open fun updateAction(){
        hideKeyboard()
    }

    override fun themeDidChanged() {

    }

    override fun showLoading() {
        loadingIndicator()?.showLoading()
    }

    override fun hideLoading() {
        loadingIndicator()?.hideLoading()
    }

    fun handleCommonState(state: UpdatePasswordViewState) {
        when (state.status) {
            // SUCCESS falls into the empty else branch, so a subclass that does not handle it
            // shows nothing.
            Status.IN_PROCESS -> showLoading()
            Status.OFFLINE_ERROR -> showError(R.string.offline_info)

            Status.SERVER_ERROR -> {
                // Only server errors can show a message taken from the state; the other statuses
                // always use fixed strings.
                handleEror(state, string(R.string.something_went_wrong))
            }
            Status.INCORRECT_PASSWORDS_ERROR -> {
                showError(R.string.error_incorrect_password)
            }
            Status.INCORRECT_EMAIL_ERROR -> {
                showError(R.string.error_invalid_email)

            }
            else -> {}
        }
    }

    private fun handleEror(
        state: UpdatePasswordViewState,
        defMsg: String
    ) {
        // When errorMsg is empty, the caller's defMsg is shown instead.
        if (state.errorMsg.isNotEmpty()) {
            showError(state.errorMsg)
        } else {
            showError(defMsg)
        }
    }

    fun handleSuccess(
        state: UpdatePasswordViewState,
        defMsg: String
    ){
        // Same fallback rule as handleEror, but with the success background.
        if (state.successMsg.isNotEmpty()) {
            showSucces(state.successMsg)
        } else {
            showSucces(defMsg)
        }
    }
}
