/*
 * Shows a Material alert with a title, a message and one button that only dismisses it;
 * requireContext throws if the fragment is detached.
 */
@file:JvmName("MaxiAudioPlayerKt")

package com.peltara.dwell.screens.main_tabs.audio_players

import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Fragment.showAlert(title: String, message: String, buttonText: String = "OK") {
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(title)
        .setPositiveButton(buttonText) { di, _ -> di.dismiss() }
        .setMessage(message)
        .show()
}
