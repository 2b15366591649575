package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home;

import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier;
import com.peltara.dwell.models.v3.SourceType;

/**
 * Lower values sort earlier.
 */
public final class UpNextSortPriorityKt {
    // Dwell series 1 sorts first, series 78 last, everything else in between
    public static final int namePriority(UpNextDataModel model) {
        ItemIdentifier identifier = model.contentIdentifier();
        if (identifier.getType() == SourceType.DwellSeries && identifier.getId() == 1L) {
            return 0;
        }
        return (identifier.getType() == SourceType.DwellSeries && identifier.getId() == 78L) ? 2 : 1;
    }
}
