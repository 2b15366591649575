/*
 * Wraps one inflated action row. The constructor finds its title, two subtitle labels, icon,
 * separator and card by id and paints them once with the current DwellColor palette. Callers then
 * fill the row through the setters: subtitle visibility follows whether the text is non-empty, the
 * icon is shown or hidden by resource id, and an optional tint replaces the default secondary
 * tint.
 */
package com.peltara.dwell.screens.main_tabs.additional_action_dialog;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.card.MaterialCardView;

public final class ActionCell {
    public static final int $stable = 8;
    @org.jetbrains.annotations.NotNull()
    private final android.widget.TextView title;
    @org.jetbrains.annotations.NotNull()
    private final android.widget.TextView subTitle;
    @org.jetbrains.annotations.NotNull()
    private final android.widget.TextView subSubTitle;
    @org.jetbrains.annotations.NotNull()
    private final android.widget.ImageView icon;
    @org.jetbrains.annotations.NotNull()
    private final android.view.View separator;
    @org.jetbrains.annotations.NotNull()
    private final com.google.android.material.card.MaterialCardView cardRoot;
    
    /**
     * rootView must contain all six ids with matching view types. findViewById returns null for a
     * missing id, and the color calls below then throw; a view of the wrong type fails the cast.
     */
    public ActionCell(@org.jetbrains.annotations.NotNull()
    android.view.View rootView) {
        super();
        title = (TextView) rootView.findViewById(R.id.actionLabel);
        subTitle = (TextView) rootView.findViewById(R.id.actionSubTitleLabel);
        subSubTitle = (TextView) rootView.findViewById(R.id.actionSubSubTitleLabel);
        icon = (ImageView) rootView.findViewById(R.id.icon);
        separator = rootView.findViewById(R.id.separator);
        cardRoot = (MaterialCardView) rootView.findViewById(R.id.cardRoot);
        // Colors are read only here, so this class does not reapply a later palette change to an
        // existing cell.
        DwellColor color = DwellColor.INSTANCE;
        title.setTextColor(color.getLabel().getValue());
        subTitle.setTextColor(color.getSecondaryLabel().getValue());
        subSubTitle.setTextColor(color.getSecondaryLabel().getValue());
        icon.setImageTintList(ColorStateList.valueOf(color.getSecondaryTint().getValue()));
        separator.setBackgroundColor(color.getTableViewSeparator().getValue());
        cardRoot.setBackgroundColor(color.getSheetBackground().getValue());
    }
    
    @org.jetbrains.annotations.NotNull()
    public final android.widget.TextView getTitle() {
        return title;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final android.widget.TextView getSubTitle() {
        return subTitle;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final android.widget.TextView getSubSubTitle() {
        return subSubTitle;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final android.widget.ImageView getIcon() {
        return icon;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final android.view.View getSeparator() {
        return separator;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.google.android.material.card.MaterialCardView getCardRoot() {
        return cardRoot;
    }
    
    /**
     * showHide gets true only for non-empty text. The text is set even when empty, so an empty
     * call also clears any earlier text on the label.
     */
    public final void setSubTitle(@org.jetbrains.annotations.NotNull()
    java.lang.String text) {
        ViewExtensionsKt.showHide(subTitle, text.length() > 0);
        subTitle.setText(text);
    }
    
    /**
     * Follows the same rule as setSubTitle, for the second subtitle line.
     */
    public final void setSubSubTitle(@org.jetbrains.annotations.NotNull()
    java.lang.String body) {
        ViewExtensionsKt.showHide(subSubTitle, body.length() > 0);
        subSubTitle.setText(body);
    }
    
    // A non-positive resource id hides the icon
    public final void setIconResource(int resId) {
        if (resId > 0) {
            ViewExtensionsKt.show(icon);
            // show runs before the image is set, so an icon hidden by an earlier non-positive id
            // appears again.
            icon.setImageResource(resId);
            return;
        }
        ViewExtensionsKt.hide(icon);
    }
    
    /**
     * A null color leaves the current tint in place; by default that is the palette's secondary
     * tint set in the constructor.
     */
    public final void setIconTintColor(@org.jetbrains.annotations.Nullable()
    java.lang.Integer color) {
        if (color != null) {
            icon.setImageTintList(ColorStateList.valueOf(color.intValue()));
        }
    }
}
