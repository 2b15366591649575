/*
 * Draws the row that toggles archived tracks. Its label offers to hide them while they are shown
 * and to show them otherwise, and the whole row is hidden when the plan has no archived items.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.databinding.ItemListeningShowHideArchivedCellCellBinding;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;


public final class ListeningPlanShowHideArchivedCell extends PlainTableCell {
    public static final int $stable = 8;

    private final ItemListeningShowHideArchivedCellCellBinding binding;
    private final TextView titleLabel;
    private final View separator;
    private final RelativeLayout root;

    public ListeningPlanShowHideArchivedCell(ItemListeningShowHideArchivedCellCellBinding binding) {
        super(binding.root);
        this.binding = binding;
        titleLabel = binding.tvTitle;
        separator = binding.separator;
        root = binding.root;
    }

    /**
     * Unboxes the generic value, so it must be a non-null Boolean that says whether archived items
     * are currently shown.
     */
    @Override
    public void configure(Object data) {
        configure(((Boolean) data).booleanValue());
    }

    public void configure(boolean data) {
        titleLabel.setText(data ? R.string.hide_archived : R.string.show_archived);
        // Colours are read from DwellColor on each bind, so the row follows the active theme.
        titleLabel.setTextColor(DwellColor.INSTANCE.getSecondaryLabel().getValue());
        separator.setBackgroundColor(DwellColor.INSTANCE.getTableViewSeparator().getValue());
    }

    /**
     * This is the entry point ListeningPlanAdapter uses. When nothing is archived, the label is
     * left untouched and only the root is hidden.
     */
    public final void configure(boolean showArchived, boolean hasArchivedItems) {
        if (hasArchivedItems) {
            ViewExtensionsKt.show(root);
            configure(showArchived);
        } else {
            ViewExtensionsKt.hide(root);
        }
    }

    public final ItemListeningShowHideArchivedCellCellBinding getBinding() {
        return binding;
    }
}
