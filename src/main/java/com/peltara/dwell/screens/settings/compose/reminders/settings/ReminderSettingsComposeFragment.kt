/*
 * Hosts ReminderSettingsScreen in modal mode inside a ComposeView. The caller passes reminder data
 * through createWithReminderData, which sets a plain field rather than fragment arguments. If that
 * field is still null when the view is created, the screen renders nothing and the fragment closes
 * itself. Back and save both go through closeFragment, which also ends onboarding when the data
 * says it came from onboarding.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.peltara.dwell.screens.base.common.ObservableFragment
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ReminderSettingsComposeFragment: ObservableFragment() {
    private val activityViewModel by activityViewModel<MainActivityViewModel>()

    var reminderInfo: ReminderInfo? = null

    /**
     * The base close runs first. Onboarding is closed only when reminderInfo is non-null and
     * fromOnBoarding is true.
     */
    override fun closeFragment() {
        super.closeFragment()
        reminderInfo
            ?.takeIf { it.fromOnBoarding }
            ?.let { activityViewModel.closeOnboarding() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The value is read once here, so the composition uses the data present at view creation.
        // A later assignment to reminderInfo does not reach the screen.
        val info = reminderInfo
        return ComposeView(requireContext()).apply {
            // The composition is disposed together with the view tree's lifecycle, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ReminderContent(info)
            }
        }
    }

    @Composable
    private fun ReminderContent(info: ReminderInfo?) {
        // A null info composes nothing. onViewCreated closes the fragment in that case.
        info?.let {
            ReminderSettingsScreen(
                reminderInfo = it,
                onBackClick = { closeFragment() },
                onSaved = { closeFragment() },
                isModalMode = true
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This happens, for example, when the system recreates the fragment through its no-arg
        // constructor, because the field is then never set.
        if (reminderInfo == null) {
            closeFragment()
        }
    }

    companion object {
        fun createWithReminderData(info: ReminderInfo): ReminderSettingsComposeFragment {
            return ReminderSettingsComposeFragment().apply {
                reminderInfo = info
            }
        }

        /**
         * Returns the fully qualified class name.
         */
        fun tag(): String = ReminderSettingsComposeFragment::class.java.name
    }
}
