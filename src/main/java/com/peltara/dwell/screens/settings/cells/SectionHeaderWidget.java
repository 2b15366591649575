/*
 * Settings section header view that inflates its title-and-separator layout into itself on
 * construction and keeps its text and colors in sync. Setting the title updates both the stored
 * string and the label. themeDidChanged repaints the title and separator from the current
 * DwellColor palette. It runs once after inflation and again whenever the ColorThemable callback
 * is invoked.
 */
package com.peltara.dwell.screens.settings.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltara.dwell.databinding.ItemHeaderWithTitleBinding;
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;


public final class SectionHeaderWidget extends RelativeLayout implements ColorThemable {
    public static final int $stable = 8;
    private ItemHeaderWithTitleBinding binding;
    private boolean showSeparator;
    private String titleText;

    public SectionHeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.showSeparator = true;
        this.titleText = "";
        // Passing true attaches the inflated views to this layout, and binding must be set before
        // any setter touches it.
        this.binding = ItemHeaderWithTitleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private final void setShowSeparator(boolean show) {
        this.showSeparator = show;
        // A hidden separator takes no layout space.
        this.binding.separator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final ItemHeaderWithTitleBinding getBinding() {
        return this.binding;
    }

    public final String getTitleText() {
        return this.titleText;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        themeDidChanged();
    }

    /**
     * Replacing the binding does not re-apply the stored title or colors to the new views.
     */
    public final void setBinding(ItemHeaderWithTitleBinding itemHeaderWithTitleBinding) {
        this.binding = itemHeaderWithTitleBinding;
    }

    public final void setTitleText(String value) {
        this.titleText = value;
        this.binding.title.setText(value);
    }

    @Override // com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
    public void themeDidChanged() {
        TextView title = this.binding.title;
        title.setTextColor(DwellColor.INSTANCE.getSecondaryLabel().getValue());
        this.binding.separator.setBackgroundColor(DwellColor.INSTANCE.getTableViewSeparator().getValue());
    }
}
