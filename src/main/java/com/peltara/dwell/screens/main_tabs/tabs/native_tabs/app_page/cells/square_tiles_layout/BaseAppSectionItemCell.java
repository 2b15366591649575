package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.managers.media_player.protocols.Artworkable;
import com.peltara.dwell.models.v2.AppPageKt;
import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.AddNewPlaylistViewModelKt;
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork;
import com.peltara.dwell.utils.StringUtilsKt;
import com.peltara.dwell.utils.image_utils.DwellPicasso;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.peltara.dwell.utils.usx_parser.reader_themes.colors.AppColors;

import java.util.List;

import kotlin.UByte$0;

/**
 * Shared binding for section item cells; subclasses supply the views and any of them may be null,
 * since every access is null-checked.
 */
public abstract class BaseAppSectionItemCell extends PlainTableCell<AppPageSectionItemEntity> {

    public abstract ImageView getArtwork();

    public abstract TextView getSubTitleLabel();

    public abstract TextView getTitleLabel();

    private TextView subSubTitleLabel;
    private TextView durationLabel;
    private ImageButton lockIcon;
    private PlaylistArtworkView playlistArtwork;

    private final ArtworkSize artworkSize = ArtworkSize.TILE;

    /**
     * Only the base fields are left unset here; subclasses find their own views and override the
     * getters, which is what configure calls.
     */
    public BaseAppSectionItemCell(@NonNull View view) {
        super(view);
    }

    public ArtworkSize getArtworkSize() {
        return artworkSize;
    }

    public TextView getSubSubTitleLabel() {
        return subSubTitleLabel;
    }

    public void setSubSubTitleLabel(TextView subSubTitleLabel) {
        this.subSubTitleLabel = subSubTitleLabel;
    }

    public TextView getDurationLabel() {
        return durationLabel;
    }

    public ImageButton getLockIcon() {
        return lockIcon;
    }

    public PlaylistArtworkView getPlaylistArtwork() {
        return playlistArtwork;
    }

    public void setPlaylistArtwork(PlaylistArtworkView playlistArtwork) {
        this.playlistArtwork = playlistArtwork;
    }

    @Override
    public void configure(@NonNull AppPageSectionItemEntity item) {
        TextView titleLabel = getTitleLabel();
        if (titleLabel != null) {
            // Colours are reset on every bind because a recycled holder may still carry another
            // item's styling.
            UByte$0.m(DwellColor.INSTANCE, titleLabel);
        }
        TextView subTitleLabel = getSubTitleLabel();
        if (subTitleLabel != null) {
            UByte$0.m$1(DwellColor.INSTANCE, subTitleLabel);
        }
        TextView subSubTitleLabel = getSubSubTitleLabel();
        if (subSubTitleLabel != null) {
            UByte$0.m$1(DwellColor.INSTANCE, subSubTitleLabel);
        }
        TextView durationTextView = getDurationLabel();
        if (durationTextView != null) {
            durationTextView.setTextColor(Color.WHITE);
        }
        View icon;
        // Unlocked items show the duration only when it is above zero and always hide the lock;
        // locked items show the lock and never the duration.
        if (UserState.INSTANCE.isUnLocked(item)) {
            if (item.getDuration() > 0) {
                TextView durationTextView1 = getDurationLabel();
                if (durationTextView1 != null) {
                    durationTextView1.setText(StringUtilsKt.prettyDuration(item.getDuration()));
                }
                icon = getDurationLabel();
                if (icon != null) {
                    ViewExtensionsKt.show(icon);
                }
            } else {
                icon = getDurationLabel();
                if (icon != null) {
                    ViewExtensionsKt.hide(icon);
                }
            }
            icon = getLockIcon();
            if (icon != null) {
                ViewExtensionsKt.hide(icon);
            }
        } else {
            icon = getLockIcon();
            if (icon != null) {
                ViewExtensionsKt.show(icon);
            }
            icon = getDurationLabel();
            if (icon != null) {
                ViewExtensionsKt.hide(icon);
            }
        }
        TextView titleLabel1 = getTitleLabel();
        if (titleLabel1 != null) {
            titleLabel1.setText(item.getTitle());
        }
        TextView subTitleLabel1 = getSubTitleLabel();
        if (subTitleLabel1 != null) {
            subTitleLabel1.setText(item.getSubTitle());
        }
        String subSubTitle = item.getSubSubTitle();
        // A null or empty sub-subtitle hides the label, so an old value on a recycled view never
        // shows through.
        if (subSubTitle != null && subSubTitle.length() != 0) {
            TextView subSubTitleLabel1 = getSubSubTitleLabel();
            if (subSubTitleLabel1 != null) {
                ViewExtensionsKt.show(subSubTitleLabel1);
            }
            TextView subSubTitleLabel2 = getSubSubTitleLabel();
            if (subSubTitleLabel2 != null) {
                subSubTitleLabel2.setText(item.getSubSubTitle());
            }
        } else {
            TextView subSubTitleLabel3 = getSubSubTitleLabel();
            if (subSubTitleLabel3 != null) {
                ViewExtensionsKt.hide(subSubTitleLabel3);
            }
        }
        ImageView artwork = getArtwork();
        if (artwork != null) {
            // Experience items load with a transparent colour instead of the item's primary
            // colour.
            String primaryColor = item.isExperience() ? AppColors.INSTANCE.getTransparentHex() : item.getPrimaryColor();
            Uri imageURL = AppPageKt.artworkURL(item, getArtworkSize());
            DwellPicasso.INSTANCE.loadInto(artwork, imageURL, primaryColor);
        }
        List<Artworkable> artworkData = item.getArtworkData();
        // Without artwork data the playlist artwork view is left untouched and may still show the
        // previous item's artwork.
        if (artworkData != null) {
            PlayListArtwork artworkState = AddNewPlaylistViewModelKt.artworkState(artworkData, getArtworkSize());
            if (artworkState != null) {
                PlaylistArtworkView playlistArtworkView = getPlaylistArtwork();
                if (playlistArtworkView != null) {
                    playlistArtworkView.updateArtwork(artworkState);
                }
            }
        }
        View itemView = this.itemView;
        // The content description is set on the whole row for accessibility on every bind.
        itemView.setContentDescription(HorizontalSquareTileCellKt.contentDescription(item));
    }
}
