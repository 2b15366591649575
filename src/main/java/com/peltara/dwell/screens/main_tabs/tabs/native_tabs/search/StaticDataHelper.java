package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search;

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionViewType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Provides static section data for the search screen, built locally instead of
 * being fetched from the backend.
 */
public final class StaticDataHelper {
    public static final int $stable = 0;

    /**
     * Holds no state, so a single shared instance is enough.
     */
    public static final StaticDataHelper INSTANCE = new StaticDataHelper();

    private StaticDataHelper() {
    }

    /**
     * Short wide pills section with redirect items to the Plans, Playlists and
     * Passages pages of the Explore tab.
     */
    public final AppPageSectionEntity exploreSection() {
        String viewTypeValue = SectionViewType.SHORT_WIDE_PILLS.getValue();
        AppPageSectionEntity section = new AppPageSectionEntity(0L, null, 0, viewTypeValue, "", null, null, null, null, 487, null);
        // The item counts and descriptions are fixed text. They do not follow the real catalogue
        // and must be edited by hand when it changes. Each deep link opens the explore tab and
        // names a native page in its path parameter.
        List items = CollectionsKt.listOf(new AppPageSectionItemEntity[]{new AppPageSectionItemEntity(0L, 0L, "AppPageDatasourceRedirectItem", 3L, "Plans", "64 Items", "Experience the bible daily.", null, "peltara://open?tab=explore&path=native_plans", 0.0f, true, 643, null), new AppPageSectionItemEntity(0L, 0L, "AppPageDatasourceRedirectItem", 1L, "Playlists", "55 Items", "Themed collections across scripture.", null, "peltara://open?tab=explore&path=native_playlists", 0.0f, true, 643, null), new AppPageSectionItemEntity(0L, 0L, "AppPageDatasourceRedirectItem", 2L, "Passages", "286 Items", "Stories, letters, and wisdom.", null, "peltara://open?tab=explore&path=native_passages", 0.0f, true, 643, null)});
        // Items are attached after construction to a fresh section, so every call returns a new
        // object that callers may change freely.
        section.setItems(items);
        return section;
    }
}
