/*
 * Item cell for small cards. It looks up the artwork, title and card views in the item view,
 * reports a fixed TILE artwork size, and exposes these views through the getters the base item
 * cell overrides. configure lets the base class bind the item, then tints the card background by
 * theme. In dark theme the tint is black at 40% alpha; in light theme it is the extra-light paper
 * color.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.small_card_layout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.BaseAppSectionItemCell;
import com.peltara.dwell.utils.usx_parser.reader_themes.AppColorKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors;
import com.google.android.material.card.MaterialCardView;

/**
 * SmallCardCell
 *
 * The small card cell UI
 */
public final class SmallCardCell extends BaseAppSectionItemCell {

    private ImageView artwork;
    private MaterialCardView contentCard;
    private TextView titleLabel;
    /**
     * These are never assigned, so they stay null. This card has no subtitle, lock icon
     * or duration view, and the base class receives null for each.
     */
    private TextView subTitleLabel;
    /**
     * Unlike the other two, lockIcon can be replaced later through setLockIcon.
     */
    private ImageButton lockIcon;
    private TextView durationLabel;

    /**
     * Set to TILE in the constructor and never changed; getArtworkSize returns it.
     */
    private final ArtworkSize artworkSize;

    public SmallCardCell(View itemView) {
        super(itemView);
        // The item view must contain views with these ids. Otherwise findViewById returns null,
        // and the @NonNull getters would hand that null on.
        artwork = itemView.findViewById(R.id.artwork);
        titleLabel = itemView.findViewById(R.id.tvTitleLabel);
        contentCard = itemView.findViewById(R.id.contentCard);
        artworkSize = ArtworkSize.TILE;
    }

    // region configure
    @Override
    public void configure(AppPageSectionItemEntity obj) {
        // The base binding runs first and the tint is applied after it on each bind, so a recycled
        // card shows the theme that is current when it is rebound. For example, 0.4F gives black
        // at 40% opacity.
        super.configure(obj);
        // setup Card style
        this.contentCard.setCardBackgroundColor(
          (DwellColor.INSTANCE.isDarkTheme()
                  ? AppColorKt.withAlpha(AppColors.INSTANCE.getBlack(), 0.4F)
                  : AppColors.INSTANCE.getPaperExtraLight()
          ).getValue()
        );
    }
    // endregion

    // region getter, setter
    @Override
    @NonNull
    public ImageView getArtwork() {
        return artwork;
    }

    @Override
    @NonNull
    public TextView getTitleLabel() {
        return titleLabel;
    }

    @Override
    @Nullable
    public TextView getSubTitleLabel() {
        return subTitleLabel;
    }

    @Override
    @Nullable
    public ImageButton getLockIcon() {
        return lockIcon;
    }

    @Override
    @Nullable
    public TextView getDurationLabel() {
        return durationLabel;
    }

    /**
     * Each setter replaces the cached view, and the matching getter returns whatever was set last.
     */
    public void setArtwork(@NonNull ImageView artwork) {
        this.artwork = artwork;
    }

    public void setTitleLabel(@NonNull TextView titleLabel) {
        this.titleLabel = titleLabel;
    }

    public void setLockIcon(@Nullable ImageButton lockIcon) {
        this.lockIcon = lockIcon;
    }

    @Override
    public ArtworkSize getArtworkSize() {
        return artworkSize;
    }

    /**
     * Returns the card found in the constructor, or the one passed to setContentCard.
     */
    public final MaterialCardView getContentCard() {
        return contentCard;
    }

    public final void setContentCard(MaterialCardView materialCardView) {
        this.contentCard = materialCardView;
    }
    // endregion
}
