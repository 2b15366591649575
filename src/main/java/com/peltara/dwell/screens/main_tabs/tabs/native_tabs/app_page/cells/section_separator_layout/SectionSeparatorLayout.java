/*
 * Section cell that draws a single separator view and colors it with the theme's table-view
 * separator color.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.section_separator_layout;

import android.view.View;

import androidx.annotation.NonNull;

import com.peltara.dwell.databinding.ItemSectionSeparatorLayoutBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionCell;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

/**
 * SectionSeparatorLayout
 *
 * Render the separator layout
 */
public final class SectionSeparatorLayout extends AppPageSectionCell {

    @NonNull
    private final View separator;

    public SectionSeparatorLayout(ItemSectionSeparatorLayoutBinding binding) {
        super(binding.root);
        separator = binding.separator;
    }

    /**
     * The constructor sets no color. Call this on each bind so the separator picks up the theme
     * color current at that moment.
     */
    public final void configure() {
        separator.setBackgroundColor(
          DwellColor.INSTANCE.getTableViewSeparator().getValue()
        );
    }

    @NonNull
    public final View getSeparator() {
        return separator;
    }
}
