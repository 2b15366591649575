/*
 * Section cell that only wraps the view it is given, with no fields or binding logic of its own.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.section_spacer;

import android.view.View;

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionCell;

/**
 * ZeroSpacerLayout
 *
 * Empty spacer section cell
 */
public final class ZeroSpacerLayout extends AppPageSectionCell {

    public ZeroSpacerLayout(View itemView) {
        super(itemView);
    }

}
