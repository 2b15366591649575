/*
 * Maps three fixed content identifiers to tip kinds and all others to null. Series 1 and 78 are
 * also the ids that namePriority sorts first and last.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips

import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

fun UpNextDataModel.contentTipKind(): ContentTipKind? {
    val contentIdentifier = contentIdentifier()
    // Type and id must both match, so id 1 under another source type gives no tip.
    if (contentIdentifier.type == SourceType.DwellSeries && contentIdentifier.id == 1L) {
        return ContentTipKind.DWELL_DAILY
    }
    if (contentIdentifier.type == SourceType.DwellSeries && contentIdentifier.id == 78L) {
        return ContentTipKind.DWELL_NIGHTLY
    }
    if (contentIdentifier.type == SourceType.ListeningPlan && contentIdentifier.id == 1801L) {
        return ContentTipKind.VERSE_OF_THE_DAY
    }
    return null
}
