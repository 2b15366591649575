/*
 * Binds an app page section that shows each of its items as its own table-style row, stacked in a
 * LinearLayout. Each configure discards the previous rows and inflates one row per item, in list
 * order. A tap on a row goes to didSelect, while a long press, the action button or the lock icon
 * goes to longPressSelect.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.table_cell_style;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.PageSectionDelegate;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.BaseAppPageSectionLayout;

import org.jetbrains.annotations.NotNull;

public final class TableCellStyleStackLayout extends BaseAppPageSectionLayout {
    public static final int $stable = 8;
    private LinearLayout stack;

    public TableCellStyleStackLayout(@NotNull View view) {
        super(view);
        stack = (LinearLayout) view.findViewById(R.id.stack);

    }

    public final void configure(@NotNull AppPageSectionEntity section) {
        super.configure(section);
        // Clearing first keeps rows from piling up when the holder is rebound to another section;
        // an empty item list leaves the stack with no rows.
        stack.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(stack.getContext());

        for (AppPageSectionItemEntity item : section.items()) {
            // Inflating with the stack as parent but attachToRoot false gives the row layout
            // params suited to the stack, and leaves addView below as the only place that attaches
            // it.
            View view = inflater.inflate(R.layout.item_table_style_cell, stack, false);
            stack.addView(view);
            TableStyleCell cell = new TableStyleCell(view);
            cell.configure(item);
            // Each listener captures its own loop item, so tapping the third row reports the third
            // item together with the whole section.
            view.setOnClickListener((it) -> {
                PageSectionDelegate delegate = this.getDelegate();
                if (delegate != null) {
                    delegate.didSelect(item, section);
                }

            });
            view.setOnLongClickListener((it) -> {
                PageSectionDelegate delegate = this.getDelegate();
                if (delegate != null) {
                    delegate.longPressSelect(item, section);
                }

                // Returning true consumes the long press, so the tap listener does not also run
                // for the same gesture.
                return true;
            });
            cell.getActionBtn().setOnClickListener((it) -> {
                PageSectionDelegate delegate = this.getDelegate();
                if (delegate != null) {
                    delegate.longPressSelect(item, section);
                }

            });

            ImageButton lockIcon = cell.getLockIcon();
            if (lockIcon != null) {
                lockIcon.setOnClickListener((it) -> {
                    PageSectionDelegate delegate = this.getDelegate();
                    if (delegate != null) {
                        delegate.longPressSelect(item, section);
                    }

                });
            }
        }

    }

}
