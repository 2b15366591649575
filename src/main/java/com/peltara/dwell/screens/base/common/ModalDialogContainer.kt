/*
 * Base for bottom-sheet dialogs that host their own child-fragment navigation. Subclasses supply
 * the root fragment, its tag, the navigation tag, and whether the sheet opens fully expanded.
 * Navigation is built once the activity is created and is saved with the instance state. Back
 * presses reach it through a DialogKeyKodeListener that is made on attach, set on the dialog on
 * each resume, and cut off on detach.
 */
package com.peltara.dwell.screens.base.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.peltara.dwell.R
import com.peltara.dwell.screens.base.common.dialogs.BSStateLossDialogFragment
import com.peltara.dwell.screens.main_tabs.helpers.ModallNavigation
import com.peltara.dwell.screens.main_tabs.helpers.RootFragmentProvider

abstract class ModalDialogContainer : BSStateLossDialogFragment(), RootFragmentProvider,
    KeyBackClickListener {

    var navigation: ModallNavigation? = null
    private var keybackListener: DialogKeyKodeListener? = null

    override fun onAttach(context: Context) {
        keybackListener = DialogKeyKodeListener(this)
        super.onAttach(context)
    }

    override fun onDetach() {
        // Clearing the weak reference too means a dialog that still holds this listener stops
        // calling into the detached fragment.
        keybackListener?.let {
            it.listener = null
        }

        keybackListener = null
        super.onDetach()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after super, and the same bundle that onSaveInstanceState writes navigation
        // state into is passed back to configure.
        configureNavigation(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigation?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        keybackListener?.let {
            // The dialog only exists after onCreateDialog, so the key listener is set here rather
            // than in onAttach.
            dialog?.setOnKeyListener(it)
        }

        super.onResume()
    }

    /**
     * Returns false until navigation has been configured.
     */
    override fun onKeyBackClicked(): Boolean =
        navigation?.onBackPressed() ?: false


    private fun configureNavigation(savedInstanceState: Bundle?) {
        navigation = ModallNavigation(this).configure(
            navigationTag(),
            savedInstanceState,
            childFragmentManager,
            R.id.content_placeholder
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.dialog_modal_container, container, false)


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        if (skipCollapsed()) {
            // Only subclasses whose skipCollapsed returns true get DialogModifier.
            dialog.setOnShowListener(DialogModifier())
        }
        return dialog
    }

    override fun cancel() {
        dismiss()
    }

    open fun skipCollapsed() = false

    abstract fun navigationTag(): String

    abstract fun rootFragmentTag(): String

    abstract override fun rootFragment(): ObservableFragment

    /**
     * The navigation tag doubles as the fragment-manager tag, so each subclass is shown under its
     * own tag.
     */
    fun show(manager: FragmentManager) {
        val tag = navigationTag()
        safeShow(manager, tag)
    }
}
