/*
 * Shows a full-screen Compose prompt asking the user to turn notifications on, and closes itself
 * once isNotificationsEnabled reports true. The turn-on button either dismisses or opens the
 * notification settings, and onResume checks again when the fragment comes back to the foreground.
 * Closes started from here go through the overridden dismiss, which tells the manager the prompt
 * was shown before the dialog goes away.
 */
package com.peltara.dwell.screens.notification_prompt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.peltara.dwell.R
import com.peltara.dwell.managers.fcm.NotificationUtils
import com.peltara.dwell.managers.notification_prompt.NotificationPromptManager
import com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme
import com.peltara.dwell.screens.base.common.dialogs.BSFullScreenFragment

import org.koin.android.ext.android.inject

class NotificationPromptFragment : BSFullScreenFragment() {
    private val manager : NotificationPromptManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DwellComposeTheme {
                    NotificationPromptScreenView(::turnOnAction, ::cancelAction)
                }
            }
        }
    }

    private fun cancelAction(){
        dismiss()
    }

    private fun turnOnAction(){
        if(NotificationUtils.isNotificationsEnabled()){
            cancelAction()
        }else{
            NotificationUtils.openRemoteNotificationSettings()
        }
    }

    /**
     * Returning from the settings screen resumes the fragment, so enabling notifications there
     * closes the prompt without another tap.
     */
    override fun onResume() {
        super.onResume()

        if(NotificationUtils.isNotificationsEnabled()){
            cancelAction()
        }
    }

    override fun dialogTheme(context: Context): Int = R.style.BSFullScreenDialogTransparentNavBarTheme

    override fun dismiss() {
        manager.notificationSettingsWasPrompted()
        super.dismiss()
    }
}
