/*
 * Binds one TranslationInfo to a list row. The check mark shows only when the item is selected,
 * abbreviation and name are drawn in the theme's label colour, and unavailable translations are
 * dimmed and suffixed.
 */
package com.peltara.dwell.screens.main_tabs.reader.change_translation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;

public final class TranslationCell extends PlainTableCell<TranslationInfo> {

    private final ConstraintLayout root;
    private final TextView tvAbbr;
    private final TextView tvName;
    private final MaterialButton mbCheckMark;

    public TranslationCell(@NonNull View itemView) {
        super(itemView);
        // The inflated layout must contain root, tvAbbr, tvName and mbCheckMark; findViewById
        // returns null for any that are missing.
        this.root = itemView.findViewById(R.id.root);
        this.tvAbbr = itemView.findViewById(R.id.tvAbbr);
        this.tvName = itemView.findViewById(R.id.tvName);
        this.mbCheckMark = itemView.findViewById(R.id.mbCheckMark);
    }

    @Override
    public void configure(TranslationInfo item) {
        ViewExtensionsKt.showHide(mbCheckMark, item.getSelected());

        tvAbbr.setText(item.getTranslation().getAbbreviation());
        // Alpha starts at full opacity and drops to 0.6 only for unavailable rows. It is set on
        // every bind because a recycled row would otherwise keep the alpha from its previous item.
        float alpha = 1.0F;
        tvAbbr.setTextColor(DwellColor.INSTANCE.getLabel().getValue());

        boolean isAvailable = item.getAvailable();

        if (!isAvailable) {
            tvName.setText(item.getTranslation().getName() + " | Unavailable");
            alpha = 0.6F;
        } else {
            tvName.setText(item.getTranslation().getName());
        }
        root.setAlpha(alpha);
        tvName.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
    }
}
