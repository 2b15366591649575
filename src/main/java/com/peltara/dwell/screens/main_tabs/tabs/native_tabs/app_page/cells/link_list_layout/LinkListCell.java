/*
 * Holds the views of one row in a link list and colors its action button icon and separator from
 * the theme once, when the row is built. The title, subtitle and artwork getters override
 * accessors declared by the base cell. The action button and separator getters let the owning
 * layout wire clicks to the button and hide the last divider.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.link_list_layout;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.BaseAppSectionItemCell;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;

public final class LinkListCell extends BaseAppSectionItemCell {

    public static final int $stable = 8;
    private final TextView titleLabel;
    private ImageView artwork;
    private final TextView subTitleLabel;
    private final View separator;
    private final MaterialButton actionBtn;

    /**
     * itemView must contain views with the infoLabel, subTitleLabel, separator and actionBtn ids,
     * because the two theme calls below use actionBtn and separator straight away and fail if
     * either is missing.
     */
    public LinkListCell(View itemView) {
        super(itemView);

        titleLabel = itemView.findViewById(R.id.infoLabel);
        subTitleLabel = itemView.findViewById(R.id.subTitleLabel);
        separator = itemView.findViewById(R.id.separator);
        actionBtn = itemView.findViewById(R.id.actionBtn);

        // Action btn
        actionBtn.setIconTint(ColorStateList.valueOf(DwellColor.INSTANCE.getSecondaryTint().getValue()));

        // Separator
        separator.setBackgroundColor(DwellColor.INSTANCE.getTableViewSeparator().getValue());
    }

    public final MaterialButton getActionBtn() {
        return actionBtn;
    }

    @Override
    public TextView getTitleLabel() {
        return titleLabel;
    }

    @Override
    public TextView getSubTitleLabel() {
        return subTitleLabel;
    }

    @Override
    public ImageView getArtwork() {
        return artwork;
    }

    public final View getSeparator() {
        return separator;
    }

}
