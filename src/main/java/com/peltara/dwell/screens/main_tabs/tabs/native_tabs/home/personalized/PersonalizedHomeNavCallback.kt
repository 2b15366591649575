package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.managers.dwell_upgrade_manager.DwellUpgradeManager
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.AppPageNavCallback
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips.ContentTipKind
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips.ContentTipSheetFragment
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips.contentTipKind

/**
 * Delegates everything to [base], but shows a content tip sheet once per tip kind before
 * a listening plan is played.
 */
class PersonalizedHomeNavCallback(
    private val base: AppPageNavCallback,
    private val fragment: PersonalizedHomeFragment
) : AppPageNavCallback by base {

    /** Returns true if a tip sheet was shown (or is already showing); false if [model] has
     *  no tip or its tip was already seen. */
    override fun maybeShowContentTip(model: UpNextDataModel): Boolean {
        // Models without a tip kind skip the sheet entirely; returning false lets the caller play
        // the plan directly.
        val kind = model.contentTipKind() ?: return false
        val tipKey = fragment.tipPrefKey(kind)
        // The seen flag is written only in onDismissed, so a sheet closed before dismissal
        // callbacks run will show again next time.
        if (fragment.pUtils.getBoolean(tipKey, false)) return false
        // Already showing (dedupe if the user taps again while the sheet is up).
        if (fragment.childFragmentManager.findFragmentByTag("ContentTipSheet") != null) return true

        // Read fresh on every call, so a change in new-user status applies to the next sheet
        // shown.
        val isNewUser = DwellUpgradeManager.isNewUserForTips
        ContentTipSheetFragment
            .newInstance(
                item = model,
                kind = kind,
                isNewUser = isNewUser,
                onListenNow = { base.playListeningPlan(model) },
                onDismissed = {
                    fragment.pUtils.savePreferences(tipKey, true)
                    fragment.pendingTipKinds.value = fragment.pendingTipKinds.value - kind
                }
            )
            .show(fragment.childFragmentManager, "ContentTipSheet")
        // True means the caller must not play the plan itself; playback happens only through the
        // sheet's onStart.
        return true
    }
}
