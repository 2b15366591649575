/*
 * Binds a section item to a cell that shows only artwork and a title. It runs the base configure
 * first and then rounds the artwork corners. The constructor looks up just those two views and
 * fixes the artwork size as TILE. The overridden getters expose these views to
 * BaseAppSectionItemCell.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.small_circle_layout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.BaseAppSectionItemCell;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;

/**
 * Cell with only artwork and a title; the subtitle, duration and lock slots are never assigned, so
 * they always return null and the base configure skips them.
 */
public final class SmallCircleCell extends BaseAppSectionItemCell {
    /**
     * Final and set once in the constructor, so getArtworkSize returns TILE for every instance.
     */
    private final ArtworkSize artworkSize;

    @Override
    public ImageView getArtwork() {
        return artwork;
    }

    @NonNull
    @Override
    public ArtworkSize getArtworkSize() {
        return artworkSize;
    }

    private ImageView artwork;
    private TextView titleLabel;

    private TextView subTitleLabel;

    private TextView durationLabel;

    private ImageButton lockIcon;

    public SmallCircleCell(@NonNull View view) {
        super(view);
        artwork = (ImageView) view.findViewById(R.id.artwork);
        titleLabel = (TextView) view.findViewById(R.id.tvTitleLabel);
        artworkSize = ArtworkSize.TILE;
    }

    /**
     * Swapping the artwork view here also changes which view configure rounds, since configure
     * reads it through getArtwork.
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

    @Override
    public TextView getDurationLabel() {
        return durationLabel;
    }

    @Override
    public ImageButton getLockIcon() {
        return lockIcon;
    }

    public void setLockIcon(ImageButton lockIcon) {
        this.lockIcon = lockIcon;
    }

    @Override
    public void configure(@NonNull AppPageSectionItemEntity item) {
        super.configure(item);

        // Runs after super.configure, so the rounding applies to the artwork view after the base
        // class has bound the item. The value 35 is passed to roundCorners unchanged.
        ViewExtensionsKt.roundCorners(getArtwork(), 35);
    }
}
