/*
 * Pairs a section title with the up-next entries shown under it. Both values are fixed at
 * construction.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home;

import java.util.List;

public final class ActivePlanSectionDataModel {
    public static final int $stable = 8;
    private final String title;
    private final List<UpNextDataModel> upNextItems;

    public ActivePlanSectionDataModel(String title, List<? extends UpNextDataModel> upNextItems) {
        this.title = title;
        // An unchecked cast, not a copy, so the caller's list instance is stored as it is.
        this.upNextItems = (List<UpNextDataModel>) upNextItems;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<UpNextDataModel> getUpNextItems() {
        return this.upNextItems;
    }
}
