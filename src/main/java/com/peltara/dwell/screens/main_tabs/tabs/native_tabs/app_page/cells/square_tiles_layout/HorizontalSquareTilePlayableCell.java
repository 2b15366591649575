/*
 * Square tile variant that adds a PlaylistArtworkView. It declares its own private field for every
 * view and overrides each getter and setter to use them. As a result, the fields the parent fills
 * in super(view) are not reached through these methods. The constructor lets the parent do its
 * lookups first, then repeats them for its own fields and adds the playlist artwork.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView;

public final class HorizontalSquareTilePlayableCell extends HorizontalSquareTileCell {
    private PlaylistArtworkView playlistArtwork;
    private ImageView artwork;
    private TextView titleLabel;
    private TextView subTitleLabel;
    /**
     * Final, and assigned only in the constructor from duration_label.
     */
    private final TextView durationLabel;
    private TextView subSubTitleLabel;
    private ImageButton lockIcon;


    public HorizontalSquareTilePlayableCell(@NonNull View view) {
        super(view);
        // The cast throws ClassCastException if the view with id playlistartwork is not a
        // PlaylistArtworkView.
        this.playlistArtwork = (PlaylistArtworkView) view.findViewById(R.id.playlistartwork);
        this.titleLabel = (TextView) view.findViewById(R.id.infoLabel);
        this.subTitleLabel = (TextView) view.findViewById(R.id.subTitleLabel);
        this.durationLabel = (TextView) view.findViewById(R.id.duration_label);
        this.subSubTitleLabel = (TextView) view.findViewById(R.id.subSubTitleLabel);
        this.lockIcon = (ImageButton) view.findViewById(R.id.lockIcon);
    }

    /**
     * Reads this class's field, not the parent's. Code that calls getArtwork sees only what this
     * subclass holds.
     */
    @Override
    public ImageView getArtwork() {
        return artwork;
    }

    @Override
    public void setArtwork(ImageView artwork) {
        this.artwork = artwork;
    }

    @Override
    public TextView getTitleLabel() {
        return titleLabel;
    }

    /**
     * The parent's setter is overridden, so calls on this instance write the subclass field and
     * leave the parent's private field as set in its constructor.
     */
    @Override
    public void setTitleLabel(TextView titleLabel) {
        this.titleLabel = titleLabel;
    }

    @Override
    public TextView getSubTitleLabel() {
        return subTitleLabel;
    }

    @Override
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

    @Override
    public void setSubSubTitleLabel(TextView subSubTitleLabel) {
        this.subSubTitleLabel = subSubTitleLabel;
    }

    @Override
    public ImageButton getLockIcon() {
        return lockIcon;
    }

    @Override
    public void setLockIcon(ImageButton lockIcon) {
        this.lockIcon = lockIcon;
    }

    /**
     * Returns the view looked up from playlistartwork, or whatever setPlaylistArtwork stored last.
     */
    @Override
    public PlaylistArtworkView getPlaylistArtwork() {
        return playlistArtwork;
    }

    @Override
    public void setPlaylistArtwork(PlaylistArtworkView playlistArtwork) {
        this.playlistArtwork = playlistArtwork;
    }
}
