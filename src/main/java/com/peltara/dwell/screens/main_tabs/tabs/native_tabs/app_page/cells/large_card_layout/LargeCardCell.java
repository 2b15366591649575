/*
 * Large card cell that finds its artwork, title and MaterialCardView by id and lets the base cell
 * bind the entity. After the base binding, configure sets the card background from the current
 * theme. The artwork size is fixed to TILE for the base cell's use.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.large_card_layout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.BaseAppSectionItemCell;
import com.peltara.dwell.utils.usx_parser.reader_themes.AppColorKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors;
import com.google.android.material.card.MaterialCardView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Large card cell showing only artwork and a title. Subtitle, duration and lock are always null and
 * are never assigned, so they always return null.
 */
public final class LargeCardCell extends BaseAppSectionItemCell {
    /**
     * Set once in the constructor to ArtworkSize.TILE and returned by getArtworkSize.
     */
    private final ArtworkSize artworkSize;
    public static final int $stable = 8;
    @Nullable
    private ImageView artwork;
    @NotNull
    private TextView titleLabel;
    /**
     * Has no setter and is not assigned in the constructor, so getSubTitleLabel returns null; the
     * same holds for durationLabel and getDurationLabel.
     */
    @Nullable
    private TextView subTitleLabel;
    @Nullable
    private TextView durationLabel;
    @NotNull
    private MaterialCardView contentCard;
    /**
     * Not looked up by id, so it stays null unless setLockIcon is called.
     */
    @Nullable
    private ImageButton lockIcon;

    @Override
    public void configure(@NotNull AppPageSectionItemEntity item) {
        // The base configure runs first, and the background below is applied after it.
        super.configure(item);
        // In a dark theme the card is black at 0.4 alpha; otherwise it uses the paper extra light
        // colour. This is evaluated on every configure, so a theme change shows once the cell is
        // rebound.
        int cc = (DwellColor.INSTANCE.isDarkTheme() ? AppColorKt.withAlpha(AppColors.INSTANCE.getBlack(), 0.4F) : AppColors.INSTANCE.getPaperExtraLight()).getValue();
        this.contentCard.setCardBackgroundColor(cc);
    }

    @Nullable
    @Override
    public ImageView getArtwork() {
        return this.artwork;
    }
    @NotNull
    @Override
    public ArtworkSize getArtworkSize() {
        return this.artworkSize;
    }

    public void setArtwork(@Nullable ImageView artwork) {
        this.artwork = artwork;
    }
    @NotNull
    @Override
    public TextView getTitleLabel() {
        return this.titleLabel;
    }

    public void setTitleLabel(@NotNull TextView titleLabel) {
        this.titleLabel = titleLabel;
    }
    @Nullable
    @Override
    public TextView getSubTitleLabel() {
        return this.subTitleLabel;
    }
    @Nullable
    @Override
    public TextView getDurationLabel() {
        return this.durationLabel;
    }
    @NotNull
    public final MaterialCardView getContentCard() {
        return this.contentCard;
    }

    /**
     * Replaces the card that configure colours; the new view receives its background on the next
     * configure.
     */
    public final void setContentCard(@NotNull MaterialCardView contentCard) {
        this.contentCard = contentCard;
    }
    @Nullable
    @Override
    public ImageButton getLockIcon() {
        return this.lockIcon;
    }

    public void setLockIcon(@Nullable ImageButton lockIcon) {
        this.lockIcon = lockIcon;
    }

    public LargeCardCell(@NotNull View itemView) {
        super(itemView);
        this.artwork = itemView.findViewById(R.id.artwork);
        // titleLabel and contentCard are declared not-null, so the inflated layout must contain
        // tvTitleLabel and contentCard, while artwork may be absent.
        this.titleLabel = itemView.findViewById(R.id.tvTitleLabel);
        this.contentCard = itemView.findViewById(R.id.contentCard);
        this.artworkSize = ArtworkSize.TILE;
    }
}
