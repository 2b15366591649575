/*
 * Holds the views of a horizontal square tile and hands them to BaseAppSectionItemCell through
 * overridden getters. The constructor looks up six views by id once. Setters let a caller or
 * subclass replace most of the views. durationLabel is final and has no setter, so it keeps the
 * view found at construction. The class has no binding logic of its own.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltara.dwell.R;

public class HorizontalSquareTileCell extends BaseAppSectionItemCell {
    private ImageView artwork;
    private TextView titleLabel;
    private TextView subTitleLabel;
    /**
     * With no setter and a final modifier, getDurationLabel always returns the view looked up from
     * duration_label.
     */
    private final TextView durationLabel;
    private TextView subSubTitleLabel;
    private ImageButton lockIcon;

    public HorizontalSquareTileCell(@NonNull View view) {
        super(view);
        ImageView artworkView = (ImageView) view.findViewById(R.id.artwork);
        this.artwork = artworkView;
        TextView infoLabelView = (TextView) view.findViewById(R.id.infoLabel);
        // The title slot is filled from the infoLabel id, so a layout used with this cell must
        // give its title view that id.
        this.titleLabel = infoLabelView;
        TextView subTitleLabelView = (TextView) view.findViewById(R.id.subTitleLabel);
        this.subTitleLabel = subTitleLabelView;
        TextView durationLabelView = (TextView) view.findViewById(R.id.duration_label);
        this.durationLabel = durationLabelView;
        // Without a cast, the type is inferred from the field. If the layout lacks the id,
        // findViewById returns null and so does the getter.
        this.subSubTitleLabel = view.findViewById(R.id.subSubTitleLabel);
        this.lockIcon = view.findViewById(R.id.lockIcon);
    }

    @Override
    public ImageView getArtwork() {
        return artwork;
    }

    /**
     * Replaces the view that getArtwork returns. It does not touch the view hierarchy.
     */
    public void setArtwork(ImageView artwork) {
        this.artwork = artwork;
    }

    @Override
    public TextView getTitleLabel() {
        return titleLabel;
    }

    public void setTitleLabel(TextView titleLabel) {
        this.titleLabel = titleLabel;
    }

    @Override
    public TextView getSubTitleLabel() {
        return subTitleLabel;
    }

    public void setSubTitleLabel(TextView subTitleLabel) {
        this.subTitleLabel = subTitleLabel;
    }

    @Override
    public TextView getDurationLabel() {
        return durationLabel;
    }

    @Override
    public TextView getSubSubTitleLabel() {
        return subSubTitleLabel;
    }

    public void setSubSubTitleLabel(TextView subSubTitleLabel) {
        this.subSubTitleLabel = subSubTitleLabel;
    }

    @Override
    public ImageButton getLockIcon() {
        return lockIcon;
    }

    public void setLockIcon(ImageButton lockIcon) {
        this.lockIcon = lockIcon;
    }


}
