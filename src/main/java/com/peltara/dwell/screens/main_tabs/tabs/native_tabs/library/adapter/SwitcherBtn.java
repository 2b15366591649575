/*
 * Wraps one switcher button, a title label plus an active indicator view looked up by id, and
 * restyles both when setActive marks it selected or not.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.R;
import com.peltara.dwell.utils.usx_parser.reader_themes.AppColor;
import com.peltara.dwell.utils.usx_parser.reader_themes.AppColorKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;


public final class SwitcherBtn extends RecyclerView.ViewHolder {
    public static final int $stable = 8;
    private final View activeIndicator;
    private final TextView titleLabel;

    public SwitcherBtn(View view) {
        super(view);
        this.titleLabel = (TextView) view.findViewById(R.id.infoLabel);
        this.activeIndicator = view.findViewById(R.id.activeIndicator);
    }

    public final TextView getTitleLabel() {
        return this.titleLabel;
    }

    /**
     * The title color is always the theme label. Active uses sans-serif-medium with style 1 (bold)
     * and a solid label-colored indicator. Inactive uses plain sans-serif with style 0 and the
     * label color at 0.1 alpha, so the indicator stays faintly visible.
     */
    public final void setActive(boolean active) {
        AppColor label;
        DwellColor dwellColor = DwellColor.INSTANCE;
        this.titleLabel.setTextColor(dwellColor.getLabel().getValue());
        if (active) {
            this.titleLabel.setTypeface(Typeface.create("sans-serif-medium", 1));
            label = dwellColor.getLabel();
        } else {
            this.titleLabel.setTypeface(Typeface.create("sans-serif", 0));
            label = AppColorKt.withAlpha(dwellColor.getLabel(), 0.1f);
        }
        this.activeIndicator.setBackgroundColor(label.getValue());
    }
}
