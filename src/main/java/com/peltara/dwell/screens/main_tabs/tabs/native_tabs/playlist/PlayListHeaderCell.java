/*
 * Holds the playlist header row built from its view binding. The constructor caches the artwork,
 * the description and the two buttons, and configure fills them from a PlayListDataModel on each
 * bind. The buttons are exposed so the adapter can attach click listeners, since this cell sets
 * none itself.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.databinding.ItemPlaylistHeaderBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data.PlayListDataModel;
import com.peltara.dwell.utils.image_utils.DwellPicasso;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;

public final class PlayListHeaderCell extends RecyclerView.ViewHolder {
    public static final int $stable = 8;

    private final ItemPlaylistHeaderBinding binding;
    private final MaterialButton playAllBtn;
    private final MaterialButton shuffleButton;
    private final ImageView artwork;
    private final TextView descriptionLabel;

    public final void configure(PlayListDataModel model) {
        // The text colour is applied again on every bind, so it picks up the current DwellColor
        // label value.
        this.descriptionLabel.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
        this.descriptionLabel.setText(model.getDesc());
        // Play-all and shuffle are driven by the same flag, so they are shown only in regular mode
        // and hidden together otherwise.
        ViewExtensionsKt.showHide(this.playAllBtn, model.isRegularMode());
        ViewExtensionsKt.showHide(this.shuffleButton, model.isRegularMode());

        DwellPicasso.INSTANCE.loadInto(this.artwork, model.getArtwork(), model.getPrimaryColor());
    }

    public final ItemPlaylistHeaderBinding getBinding() {
        return this.binding;
    }

    public final MaterialButton getPlayAllBtn() {
        return this.playAllBtn;
    }

    public final MaterialButton getShuffleButton() {
        return this.shuffleButton;
    }

    public PlayListHeaderCell(ItemPlaylistHeaderBinding bind) {
        super(bind.getRoot());

        this.binding = bind;
        this.artwork = bind.artwork;
        this.descriptionLabel = bind.descriptionLabel;
        this.playAllBtn = bind.playAll;
        this.shuffleButton = bind.shuffleButton;
    }
}
