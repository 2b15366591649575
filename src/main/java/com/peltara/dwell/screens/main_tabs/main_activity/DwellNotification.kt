/*
 * Sealed set of notification payloads; each subclass carries one value, so a when over
 * DwellNotification can cover every case without an else.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import com.peltara.dwell.data.repository.impl.PlayableItem

sealed class DwellNotification() {
    class DwellContent(val item:PlayableItem): DwellNotification()
    class  ListeningPlan(val listeningPlanId: String) :DwellNotification()
    class DailyListen(val audioTrackId: Int) :DwellNotification()
    class  Announcement(val announcementId :String) :DwellNotification()
     class DeepLink( val url : String):DwellNotification()
}
