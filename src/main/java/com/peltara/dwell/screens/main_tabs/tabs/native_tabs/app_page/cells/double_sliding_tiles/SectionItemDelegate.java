/*
 * Callback for tile taps: didSelect receives a plain tap, and longPressSelect receives a long
 * press or a lock-icon tap.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.double_sliding_tiles;

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;

public interface SectionItemDelegate {
    void didSelect(AppPageSectionItemEntity entity);

    void longPressSelect(AppPageSectionItemEntity entity);
}
