/*
 * Turns billing restore results and additional item actions into what the main screen shows, and
 * gives the main activity view model a shortcut to open the locked dialog. Restore statuses become
 * fixed English text. Item actions become toast data that pairs a drawable with a message looked
 * up through the view model's resource provider. Nothing here keeps state, and no call order is
 * required.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import com.peltara.dwell.R
import com.peltara.dwell.billing.Status
import com.peltara.dwell.screens.base.common.dwell_toast.ActionToastData
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase

/**
 * Only the four statuses listed get their own text; every other status falls to the generic
 * failure message.
 */
fun Status.restoreStatusMsg() = when (this) {
    Status.VERIFICATION_COMPLETE -> "Restore Purchases finished"
    Status.NO_ITEMS_TO_RESTORE -> "You have no purchases to restore"
    Status.VERIFICATION_FAILED -> "Restore Purchases - Verification Failed."
    Status.CANT_CONNECT_TO_GOOGLE_SERVICE -> "Cant connect to Google. Try again later."
    else -> "Restore Purchases Failed"
}

/**
 * Only forwards SHOW_LOCKED_DIALOG to sendNavAction; it changes no other view model state.
 */
fun MainActivityViewModel.showLockedDialog() {
    sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG)
}

/**
 * Returns null for any action without a branch below, so callers must treat null as "show no
 * toast".
 */
fun actionMsg(model: MainActivityViewModel, action: AdditionalAction): ActionToastData? {
    // Both vals start unassigned; each branch sets both exactly once, and the else branch returns
    // early, so both are set whenever the code reaches the final return.
    val message: String
    val iconRes: Int
    when (action) {
        AdditionalAction.REMOVE_FROM_FAVORITES -> {
            iconRes = R.drawable.ic_remove_favorite_action
            message = model.resourceProvider.string(R.string.remove_from_favorites)
        }
        AdditionalAction.ADD_TO_FAVORITES -> {
            iconRes = R.drawable.ic_favorite_action
            message = model.resourceProvider.string(R.string.added_to_favorites)
        }
        AdditionalAction.ADD_TO_DOWNLOADS -> {
            iconRes = R.drawable.ic_download_action
            message = model.resourceProvider.string(R.string.added_to_downloads)
        }
        AdditionalAction.REMOVE_FROM_DOWNLOADS -> {
            iconRes = R.drawable.ic_remove_download_action
            message = model.resourceProvider.string(R.string.remove_from_downloads)
        }
        AdditionalAction.ADD_TO_QUEUE -> {
            iconRes = R.drawable.ic_queue_action
            message = model.resourceProvider.string(R.string.added_to_queue)
        }
        AdditionalAction.SHARE -> {
            iconRes = R.drawable.ic_share_action
            message = model.resourceProvider.string(R.string.sharing)
        }
        AdditionalAction.ADD_TO_PLAYLIST -> {
            iconRes = R.drawable.ic_added_to_playlist
            message = model.resourceProvider.string(R.string.added_to_play_list_action)
        }
        AdditionalAction.REMOVE_FROM_PLAYLIST -> {
            iconRes = R.drawable.ic_white_checkmark
            message = model.resourceProvider.string(R.string.removed_from_playlist)
        }
        else -> {
            return null
        }
    }
    return ActionToastData(message, iconRes)
}
