package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.MeNavCallback
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo

/**
 * Reusable event handler for Container Detail events.
 *
 * @param closeEvent LiveData that triggers navigation pop when true
 * @param closeAllEvent LiveData that triggers the callback's closeMe when true
 * @param errorMsgEvent LiveData that triggers toast with string message
 * @param errorMsgResEvent LiveData that triggers toast with string resource ID
 * @param navController NavController for back navigation
 * @param callback Parent callback used to close the Me screen
 */
@Composable
fun HandleContainerDetailEvents(
    closeEvent: LiveData<Boolean>? = null,
    closeAllEvent: LiveData<Boolean>? = null,
    errorMsgEvent: LiveData<String>? = null,
    errorMsgResEvent: LiveData<Int>? = null,
    navController: NavController,
    callback: MeNavCallback? = null
) {
    val context = LocalContext.current

    closeEvent?.let {
        // observeAsState starts as null until the LiveData has a value, and null is never treated
        // as a request to close.
        val shouldClose by it.observeAsState()
        // The effect is keyed on the observed value, so it runs again only when the value changes:
        // a second true in a row does nothing, and the value must change before a later true can
        // pop again.
        LaunchedEffect(shouldClose) {
            if (shouldClose == true) {
                navController.popBackStack()
            }
        }
    }

    closeAllEvent?.let {
        val shouldCloseAll by it.observeAsState()
        LaunchedEffect(shouldCloseAll) {
            if (shouldCloseAll == true) {
                // With no callback, a true value here is observed but has no effect.
                callback?.closeMe()
            }
        }
    }

    errorMsgEvent?.let {
        val errorMsg by it.observeAsState()
        LaunchedEffect(errorMsg) {
            // Null is the initial state and an empty string means no message, so neither shows a
            // toast.
            errorMsg?.let { msg ->
                if (msg.isNotEmpty()) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    errorMsgResEvent?.let {
        val errorMsgRes by it.observeAsState()
        LaunchedEffect(errorMsgRes) {
            // A resource ID of 0 is treated as no message and never passed to Toast.
            errorMsgRes?.let { resId ->
                if (resId != 0) {
                    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

/**
 * Handles AudioTracksContainer events to trigger additional actions callback.
 */
@Composable
fun HandleAdditionalActionEvent(
    showAdditionalActionEvent: LiveData<AudioTracksContainer>?,
    onShowAdditionalActions: (AudioTracksContainer) -> Unit
) {
    showAdditionalActionEvent?.let {
        val container by it.observeAsState()
        // The same container object emitted twice in a row does not call the callback again, since
        // the effect key is unchanged.
        LaunchedEffect(container) {
            container?.let { onShowAdditionalActions(it) }
        }
    }
}

/**
 * Handles ReminderInfo events to trigger reminder settings callback.
 */
@Composable
fun HandleReminderChangeEvent(
    changeReminderEvent: LiveData<ReminderInfo>?,
    onShowReminderSettings: (ReminderInfo) -> Unit
) {
    changeReminderEvent?.let {
        val reminder by it.observeAsState()
        // As above, repeating an equal ReminderInfo does not reopen the reminder settings.
        LaunchedEffect(reminder) {
            reminder?.let { onShowReminderSettings(it) }
        }
    }
}
