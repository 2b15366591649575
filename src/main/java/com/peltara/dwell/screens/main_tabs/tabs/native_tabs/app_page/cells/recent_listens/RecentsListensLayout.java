package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.recent_listens;

import com.peltara.dwell.databinding.ItemHorizontalTilesLayoutBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.HorizontalSquareTilesLayout;

/**
 * RecentsListensLayout
 *
 * Render the Recents Listens Section
 */
public final class RecentsListensLayout extends HorizontalSquareTilesLayout {

    /**
     * Passes false and null explicitly. The value 2 is the default-argument mask that tells the
     * superclass constructor to use its own default for the second parameter.
     */
    public RecentsListensLayout(ItemHorizontalTilesLayoutBinding binding) {
        // second argument left to its default value (mask 2)
        super(binding, false);
    }
}
