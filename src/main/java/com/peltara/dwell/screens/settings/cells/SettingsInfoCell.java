/*
 * Settings row view showing a title, subtitle, right arrow and separator, configured from XML
 * attributes and painted from the DwellColor palette. The constructor inflates the row and reads
 * the SettingsInfoCell styleable to set arrow and separator visibility and both texts. It then
 * routes clicks on the inner content area to this view's own click listener. onFinishInflate
 * applies the theme once, and themeDidChanged can be called again when colors change.
 * setTitleColor overrides the title color only until the next theme pass.
 */
package com.peltara.dwell.screens.settings.cells;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.databinding.ItemSettingBinding;
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

public final class SettingsInfoCell extends RelativeLayout implements ColorThemable {
    public static final int $stable = 8;
    private ItemSettingBinding binding;
    private boolean showArrow;
    private boolean showSeparator;
    private String subtitleText;
    private String titleText;

    // Forwards clicks on the row content to the cell itself
    public static final void handleRowClick(SettingsInfoCell cell, View view) {
        cell.callOnClick();
    }

    public SettingsInfoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.showArrow = true;
        this.showSeparator = true;
        this.titleText = "";
        this.subtitleText = "";
        this.binding = ItemSettingBinding.inflate(LayoutInflater.from(context), this, true);
        // Resolves the styleable against the current theme. When an attribute is absent, the arrow
        // and separator are shown and the texts are empty.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingsInfoCell, 0, 0);
        try {
            setShowArrow(typedArray.getBoolean(R.styleable.SettingsInfoCell_showArrow, true));
            setShowSeparator(typedArray.getBoolean(R.styleable.SettingsInfoCell_showSeparator, true));
            String title = typedArray.getString(R.styleable.SettingsInfoCell_titleText);
            // getString returns null for a missing attribute, and the empty string keeps the
            // stored text non-null.
            if (title == null) {
                title = "";
            }
            setTitleText(title);
            String subtitle = typedArray.getString(R.styleable.SettingsInfoCell_subTitleText);
            if (subtitle == null) {
                subtitle = "";
            }
            setSubtitleText(subtitle);
            // The array is recycled here on success and in the catch on failure, so it is released
            // whether configuration succeeds or throws.
            typedArray.recycle();
            this.binding.rlContent.setOnClickListener(view -> handleRowClick(this, view));
        } catch (Throwable th) {
            typedArray.recycle();
            throw th;
        }
    }

    private final void setShowArrow(boolean show) {
        this.showArrow = show;
        // A hidden arrow takes no space.
        this.binding.arrowRight.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private final void setShowSeparator(boolean show) {
        this.showSeparator = show;
        this.binding.separator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final ItemSettingBinding getBinding() {
        return this.binding;
    }

    public final String getSubtitleText() {
        return this.subtitleText;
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
     * Swapping the binding leaves the click routing and texts on the old views.
     */
    public final void setBinding(ItemSettingBinding itemSettingBinding) {
        this.binding = itemSettingBinding;
    }

    public final void setSubtitleText(String value) {
        this.subtitleText = value;
        this.binding.subtitle.setText(value);
    }

    /**
     * The color is not stored, so the next themeDidChanged resets the title to the label color.
     */
    public final void setTitleColor(int color) {
        this.binding.title.setTextColor(color);
    }

    public final void setTitleText(String value) {
        this.titleText = value;
        this.binding.title.setText(value);
    }

    /**
     * Repaints every themed part of the row, including the content background and the arrow tint,
     * from the palette at call time.
     */
    @Override // com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
    public void themeDidChanged() {
        TextView title = this.binding.title;
        title.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
        TextView subtitle = this.binding.subtitle;
        subtitle.setTextColor(DwellColor.INSTANCE.getSecondaryLabel().getValue());
        this.binding.separator.setBackgroundColor(DwellColor.INSTANCE.getTableViewSeparator().getValue());
        this.binding.rlContent.setBackgroundColor(DwellColor.INSTANCE.getGroupedCellBackground().getValue());
        ImageView imageView = this.binding.arrowRight;
        imageView.setImageTintList(ColorStateList.valueOf(DwellColor.INSTANCE.getSecondaryTint().getValue()));
    }
}
