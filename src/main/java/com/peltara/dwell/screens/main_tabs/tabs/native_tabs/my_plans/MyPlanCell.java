/*
 * Fills one plan card from an UpNextDataModel: the constructor finds the child views and paints
 * them once with the current DwellColor values, and configure, run on each bind, writes the title,
 * subtitle, progress, header visibility and artwork. Theme colours are set only in the
 * constructor, so a holder keeps the colours it had when it was created.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel;
import com.peltara.dwell.utils.image_utils.DwellPicasso;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

public final class MyPlanCell extends PlainTableCell<UpNextDataModel> {
    public static final int $stable = 8;

    private final ImageView artwork;
    private final ProgressBar progressBar;
    private final TextView headerLabel;
    private final TextView subTitleLabel;
    private final TextView titleLabel;
    private final RelativeLayout root;

    /**
     * Runs on every bind of a recycled holder, so each view it touches gets a value on every
     * branch and nothing is left over from the previous item.
     */
    @Override
    public void configure(UpNextDataModel model) {
        this.titleLabel.setText(model.planTitle());

        if (model.completed()) {
            this.subTitleLabel.setText("Completed");
        } else {
            String shortListenOn = model.shortListenOn();
            // nextUp is read only when shortListenOn is empty, because a non-empty shortListenOn
            // wins anyway.
            AudioTracksContainer nextUp = shortListenOn.length() > 0 ? null : model.nextUp();
            // Precedence is shortListenOn if non-empty, else the next track's subtitle when there
            // is a next track and its subtitle is non-null, else the model's own subtitle; e.g. an
            // empty shortListenOn with a nextUp whose subtitle is null falls through to
            // model.subTitle().
            String subTitle = (shortListenOn.length() > 0
            ?
            shortListenOn :
                    (nextUp != null ?
                            nextUp.getSubTitle() != null ? nextUp.getSubTitle() : model.subTitle()
                    :
                    model.subTitle()));

            this.subTitleLabel.setText(subTitle);
        }

        progressBar.setProgress(model.progress());
        // Visibility depends on showProgress alone, and the progress value above is set even when
        // the bar ends up hidden.
        ViewExtensionsKt.showHide(progressBar, model.showProgress());

        int index = model.index();

        // The header label shows only for the item whose model index is 0, which is the model's
        // own index and not the adapter position.
        if (index == 0) {
            ViewExtensionsKt.show(headerLabel);
        } else {
            ViewExtensionsKt.hide(headerLabel);
        }

        DwellPicasso.INSTANCE.loadInto(
                artwork,
                Uri.parse(model.planArtworkUrl(ArtworkSize.LANDSCAPE)),
                model.primaryColor()
        );
    }

    public MyPlanCell(View itemView) {
        super(itemView);

        this.titleLabel = itemView.findViewById(R.id.infoLabel);
        this.subTitleLabel = itemView.findViewById(R.id.subTitleLabel);
        this.artwork = itemView.findViewById(R.id.artwork);
        this.progressBar = itemView.findViewById(R.id.progress_bar);
        this.headerLabel = itemView.findViewById(R.id.headerLabel);
        this.root = itemView.findViewById(R.id.root);

        // Colours are read once here, so later changes to DwellColor do not reach a holder that
        // already exists.
        DwellColor color = DwellColor.INSTANCE;
        headerLabel.setTextColor(color.getLabel().getValue());
        titleLabel.setTextColor(color.getLabel().getValue());
        subTitleLabel.setTextColor(color.getSecondaryLabel().getValue());
        // Progress uses the slider min tint and the background the slider max tint, so the filled
        // and empty parts are told apart.
        progressBar.setSecondaryProgressTintList(ColorStateList.valueOf(color.getSliderMinTint().getValue()));
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(color.getSliderMaxTint().getValue()));
        progressBar.setProgressTintList(ColorStateList.valueOf(color.getSliderMinTint().getValue()));
        ViewExtensionsKt.roundCorners(root, 4);
        root.setBackgroundColor(color.getSecondaryBackground().getValue());

    }
}
