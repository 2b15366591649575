/*
 * Fills a vertical LinearLayout with one inflated pill cell per item of a section. configure runs
 * the base setup and clears the stack. Then, for each item, it inflates item_short_wide_pill_cell,
 * adds it, binds it through a fresh ShortWidePillCell and attaches a click handler that reports
 * the item and its section to the delegate.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.short_wide_pill_layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.databinding.ItemVerticalStackLayoutBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.PageSectionDelegate;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.BaseAppPageSectionLayout;

/**
 * ShortWidePillLayout
 * <p>
 * Process the Short Wide Pill Section Layout
 */
public final class ShortWidePillLayout extends BaseAppPageSectionLayout {
    private LinearLayout stack;

    public ShortWidePillLayout(ItemVerticalStackLayoutBinding binding) {
        super(binding.getRoot());
        this.stack = binding.stack;
    }

    // region utils
    @Override
    public void configure(final AppPageSectionEntity sectionEntity) {
        // Base setup runs first. The stack is then cleared so a rebound holder does not keep pills
        // from an earlier section. An empty item list leaves the stack empty.
        super.configure(sectionEntity);
        // clean up
        this.stack.removeAllViews();

        // prepare the stack
        LayoutInflater layoutInflater = LayoutInflater.from(stack.getContext());
        for (final AppPageSectionItemEntity item : sectionEntity.items()) {
            // attachToRoot is false, so the view gets layout params from the stack and is added
            // explicitly on the next line.
            View view = layoutInflater.inflate(R.layout.item_short_wide_pill_cell, stack, false);
            stack.addView(view);
            // bind cell
            new ShortWidePillCell(view).configure(item);

            view.setOnClickListener((View tvView) -> {
                // The delegate is read at click time, not at bind time, so a later change is
                // honored. With no delegate, the tap does nothing.
                PageSectionDelegate d = ShortWidePillLayout.this.getDelegate();
                if (d != null) {
                    d.didSelect(item, sectionEntity);
                }
            });
        }
    }
    // endregion
}
