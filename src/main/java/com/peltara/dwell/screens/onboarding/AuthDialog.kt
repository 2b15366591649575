/*
 * Presents the sign-in screen as a modal bottom-sheet container, with a sign-in fragment as its
 * root. The overridden hooks supply the navigation tag, the root fragment and its tag, and ask for
 * the collapsed state to be skipped. After the view is created, it makes the window bars light and
 * clears the sheet's background.
 */
package com.peltara.dwell.screens.onboarding

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.peltara.dwell.R
import com.peltara.dwell.screens.auth.sub.signup.BaseAuthComposeFragment
import com.peltara.dwell.screens.auth.sub.signup.SignInComposeFragment
import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.base.common.dialogs.modal.container.NewModalDialogContainer

class AuthDialog : NewModalDialogContainer() {

    override fun navigationTag(): String = tag()

    override fun rootFragment(): ObservableFragment =
        SignInComposeFragment().applyArgs(true, false)

    /**
     * Adding "1" to the class name gives the root fragment a tag that differs from the bare class
     * name.
     */
    override fun rootFragmentTag() = SignInComposeFragment::class.java.name + "1"

    override fun skipCollapsed(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.apply {
            navigationBarColor = ContextCompat.getColor(requireContext(), R.color.background_light)
            // The light status and navigation bar flags make the system icons dark, to suit the
            // light bar colour set above.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        (view.parent as ViewGroup).findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
    }

    companion object {
        fun tag(): String = "SignInComposeFragment"
    }
}
