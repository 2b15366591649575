/*
 * Shows Material alert dialogs built from AlertActionData. The theme style is chosen by dark mode
 * and by whether the negative action is marked dangerous. Each dialog is non-cancelable, so it
 * closes only through a button. Every button runs its callback, and an optional callback that is
 * null simply lets the button close the dialog.
 */
package com.peltara.dwell.utils.ext

import android.content.Context
import androidx.fragment.app.Fragment
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.audio_players.showAlert
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Does nothing when the fragment has no context, for example when it is not attached.
 */
fun Fragment.showDangerAlert(data: AlertActionData, onPositive: () -> Unit, onNegative: (() -> Unit)? = null) {
    context?.let { context ->
        context.showDangerAlert(data, onPositive, onNegative)
    }
}

fun Context.showDangerAlert(data: AlertActionData, onPositive: () -> Unit, onNegative: (() -> Unit)? = null) {
    // Picks the dark or light danger style from the current theme.
    val style = if (DwellColor.isDarkTheme()) R.style.DangerDialogTheme else R.style.DangerDialogThemeLight
    MaterialAlertDialogBuilder(this, style)
        .setCancelable(false)
        .setTitle(data.title)
        .setMessage(data.message)
        .setPositiveButton(data.positiveTitle) { _, _ ->
            onPositive.invoke()
        }
        .setNegativeButton(data.negativeTitle) { _, _ ->
            onNegative?.invoke()
        }
        .show()
}

fun Context.showActionsAlert(
    data: AlertActionData,
    onPositive: () -> Unit,
    onNegative: (() -> Unit)? = null,
    onAdditional: (() -> Unit)? = null
) {
    // negativeIsDanger takes precedence over the plain action styles. Example: false in a dark
    // theme gives ActionDialogThemeDark.
    val style = if (data.negativeIsDanger) {
        if (DwellColor.isDarkTheme()) R.style.NegativeDangerDialogThemeDark else R.style.NegativeDangerDialogThemeLight
    } else if (DwellColor.isDarkTheme()) R.style.ActionDialogThemeDark else R.style.ActionDialogThemeLight
    MaterialAlertDialogBuilder(this, style)
            .setCancelable(false)
            .setTitle(data.title)
            .setMessage(data.message)
            .setPositiveButton(data.positiveTitle) { _, _ ->
                onPositive.invoke()
            }.apply {
                // The neutral button appears only when a title is given. It may run no callback if
                // onAdditional is null.
                if (data.additionalActionTitle.isNotEmpty()) {
                    this.setNeutralButton(data.additionalActionTitle) { _, _ ->
                        onAdditional?.invoke()
                    }
                }
            }
            .setNegativeButton(data.negativeTitle) { _, _ ->
                onNegative?.invoke()
            }.show()
}

/**
 * Starts from the empty-playlist texts. ADD_TO_DOWNLOADS and SHARE replace both the title and the
 * message, and every other action keeps the defaults.
 */
fun Fragment.showEmptyPlaylistMsg(action: AdditionalAction) {
    var title = getString(R.string.playlist_is_empty)
    var message = getString(R.string.playlist_is_empty_msg)
    when(action) {
        AdditionalAction.ADD_TO_DOWNLOADS -> {
            title = getString(R.string.unable_to_download)
            message = getString(R.string.playlist_is_empty_download_msg)
        }
        AdditionalAction.SHARE -> {
            title = getString(R.string.unable_to_share)
            message = getString(R.string.playlist_is_empty_share_msg)
        }
        else -> {}
    }
    showAlert(title, message)
}
