/*
 * Renders a section's items as a vertical stack of link rows, rebuilding the whole stack on each
 * configure call. Each item gets a freshly inflated row wrapped in a LinkListCell. Both the row
 * and its action button report the same item and section to the delegate, which is looked up at
 * tap time. The separator under the final row is hidden, so the list ends without a divider.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.link_list_layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.databinding.ItemVerticalStackLayoutBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.PageSectionDelegate;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.BaseAppPageSectionLayout;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;

import kotlin.collections.CollectionsKt;

public final class LinkListLayout extends BaseAppPageSectionLayout {

    public static final int $stable = 8;
    private LinearLayout stack;

    public LinkListLayout(ItemVerticalStackLayoutBinding itemView) {
        super(itemView.getRoot());

        stack = itemView.stack;

    }


    @Override
    public void configure(AppPageSectionEntity section) {
        super.configure(section);
        int index = 0;

        // Clearing first keeps rows from piling up when this holder is configured again for
        // another section.
        stack.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(stack.getContext());
        final LinkListLayout layout = this;

        // getLastIndex is size minus one. For three items it is 2, so the third row loses its
        // separator. For an empty list it is -1, the loop never runs and the stack stays empty.
        int lastIndex = CollectionsKt.getLastIndex(section.items());
        for (AppPageSectionItemEntity rawItem : section.items()) {
            AppPageSectionItemEntity item = rawItem;
            // With attachToRoot false the row gets the stack's layout params but is not attached,
            // so the addView below is where it joins the stack.
            View itemView = inflater.inflate(R.layout.item_link_list_cell, stack, false);

            stack.addView(itemView);

            LinkListCell itemCell = new LinkListCell(itemView);
            itemCell.configure(item);

            // Set item click
            itemView.setOnClickListener(v -> {
                // Select category
                PageSectionDelegate delegate = layout.getDelegate();
                // The delegate is read when the tap happens, not when the row is built, so a
                // delegate set after configure still gets the click. A null delegate makes the tap
                // do nothing.
                if (delegate != null) {
                    delegate.didSelect(item, section);
                }
            });

            // Action btn
            itemCell.getActionBtn().setOnClickListener(v -> {
                // Select category
                PageSectionDelegate delegate = layout.getDelegate();
                // A button handles its own taps instead of passing them to the row, so it needs
                // the same handler to report the selection.
                if (delegate != null) {
                    delegate.didSelect(item, section);
                }
            });

            // Hide separator if last item
            if (index == lastIndex) {
                ViewExtensionsKt.hide(itemCell.getSeparator());
            }

            // Update index
            index++;
        }
    }

}
