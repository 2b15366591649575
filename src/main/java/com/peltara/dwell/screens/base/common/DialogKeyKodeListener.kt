/*
 * Passes a dialog's Back key to a KeyBackClickListener held only weakly, and acts only on the
 * key-down event, so one press is handled once.
 */
package com.peltara.dwell.screens.base.common

import android.content.DialogInterface
import android.view.KeyEvent
import java.lang.ref.WeakReference

class DialogKeyKodeListener(keyListener: KeyBackClickListener) : DialogInterface.OnKeyListener,
    KeyBackClickListener {

    /**
     * Setting this to null makes every later Back press return false, so the dialog handles it
     * itself.
     */
    var listener: WeakReference<KeyBackClickListener>? = null

    init {
        listener = WeakReference(keyListener)

    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            onKeyBackClicked()
        } else {
            false
        }
    }

    override fun onKeyBackClicked(): Boolean {
        return listener?.get()?.onKeyBackClicked() ?: false
    }
}
