/*
 * Binds an app page section that shows only the first of its items, as one table-style row. A tap
 * on the row goes to the delegate's didSelect. A long press, the action button and the optional
 * lock icon all go to longPressSelect with the same item and section. The separator and bottom
 * padding depend on whether more sections follow, and the row is hidden when the section has no
 * items.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.table_cell_style;

import android.widget.ImageButton;

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.databinding.ItemTableStyleSingleItemLayoutBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.PageSectionDelegate;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.BaseAppPageSectionLayout;
import com.peltara.dwell.utils.Dimens;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class TableCellStyleSingleItemLayout extends BaseAppPageSectionLayout {
    public static final int $stable = 8;
    private TableStyleCell tableCell;

    public TableCellStyleSingleItemLayout(@NotNull ItemTableStyleSingleItemLayoutBinding binding) {
        super(binding.getRoot());
        tableCell = new TableStyleCell(binding.getRoot());
    }

    /**
     * When isNotLastItem is true, the separator is hidden and 8 dp of bottom padding is added;
     * when it is false, the separator is shown and the padding is cleared. Only the first element
     * of section.items() is shown, and any later elements are ignored.
     */
    public final void configure(@NotNull AppPageSectionEntity section, boolean isNotLastItem) {
        super.configure(section);
        AppPageSectionItemEntity item = CollectionsKt.firstOrNull(section.items());
        if (item != null) {
            tableCell.configure(item);
            tableCell.itemView.setOnClickListener((view) -> {
                // The delegate is read when the click happens, not when configure runs, so a
                // delegate set after configure is still used; a null delegate makes the tap do
                // nothing.
                PageSectionDelegate delegate = this.getDelegate();
                if (delegate != null) {
                    delegate.didSelect(item, section);
                }
            });
            tableCell.itemView.setOnLongClickListener((view) -> {
                PageSectionDelegate delegate = this.getDelegate();
                if (delegate != null) {
                    delegate.longPressSelect(item, section);
                }
                // Returning true consumes the long press, so Android does not also fire the click
                // listener and call didSelect.
                return true;
            });
            tableCell.getActionBtn().setOnClickListener((view) -> {
                PageSectionDelegate delegate = this.getDelegate();
                if (delegate != null) {
                    delegate.longPressSelect(item, section);
                }
            });
            ImageButton lockIcon = tableCell.getLockIcon();
            if (lockIcon != null) {
                lockIcon.setOnClickListener((view) -> {
                    PageSectionDelegate delegate = this.getDelegate();
                    if (delegate != null) {
                        delegate.longPressSelect(item, section);
                    }
                });
            }

            if (isNotLastItem) {
                ViewExtensionsKt.hide(tableCell.getSeparator());
                this.itemView.setPadding(0, 0, 0, Dimens.INSTANCE.dpToPx(8));
            } else {
                ViewExtensionsKt.show(tableCell.getSeparator());
                this.itemView.setPadding(0, 0, 0, 0);
            }
        }

        // This check is outside the item block, so with an empty list the listeners and padding
        // from an earlier configure stay as they were while the row is hidden.
        if (section.items().isEmpty()) {
            ViewExtensionsKt.hide(tableCell.itemView);
        } else {
            ViewExtensionsKt.show(tableCell.itemView);
        }
    }

}
