package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips;

import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier;
import com.peltara.dwell.models.v3.SourceType;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel;

public final class ContentTipIdsKt {
    /**
     * Both the type and the id must match, so id 1 as a listening plan gives no tip. Any item that
     * matches none of the three cases returns null.
     */
    public static final ContentTipKind contentTipKind(UpNextDataModel upNextDataModel) {
        ItemIdentifier contentIdentifier = upNextDataModel.contentIdentifier();
        if (contentIdentifier.getType() == SourceType.DwellSeries && contentIdentifier.getId() == 1) {
            return ContentTipKind.DWELL_DAILY;
        }
        if (contentIdentifier.getType() == SourceType.DwellSeries && contentIdentifier.getId() == 78) {
            return ContentTipKind.DWELL_NIGHTLY;
        }
        if (contentIdentifier.getType() == SourceType.ListeningPlan && contentIdentifier.getId() == 1801) {
            return ContentTipKind.VERSE_OF_THE_DAY;
        }
        return null;
    }
}
