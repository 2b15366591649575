/*
 * Holds the header views of a series and fills them from a SeriesDataModel. It applies themed
 * colors, the description, artwork loaded together with the primary color, and the visibility of
 * the play-today button, the introduction button and the companion-verses row. The views are found
 * once in the constructor. Configure runs on every bind and sets each view state it touches,
 * including the switch position, so a recycled header shows no leftover state. It attaches no
 * listeners; the adapter wires the two buttons and the switch through the getters.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.data.SeriesDataModel;
import com.peltara.dwell.utils.image_utils.DwellPicasso;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Header section for the series details list: shows the artwork, the
 * description, and the play-today / introduction / companion-verses controls.
 */
public final class SeriesHeaderCell extends RecyclerView.ViewHolder {
    public static final int $stable = 8;

    private final View vSep;
    private final LinearLayout llRoot;
    private final ImageView artwork;
    private final TextView descriptionLabel;
    private final ConstraintLayout clCompanionVersesContainer;
    private final TextView tvPlayCompanionVerses;
    private final SwitchMaterial switchPlayCompanionVerses;
    private final TextView tvPlayCompanionVersesMsg;
    private final MaterialButton mbPlayToday;
    private final MaterialButton mbPlayIntroduction;

    public SeriesHeaderCell(@NonNull View itemView) {
        super(itemView);
        vSep = itemView.findViewById(R.id.vSep);
        llRoot = itemView.findViewById(R.id.llRoot);
        artwork = itemView.findViewById(R.id.artwork);
        descriptionLabel = itemView.findViewById(R.id.descriptionLabel);
        clCompanionVersesContainer = itemView.findViewById(R.id.clCompanionVersesContainer);
        tvPlayCompanionVerses = itemView.findViewById(R.id.tvPlayCompanionVerses);
        switchPlayCompanionVerses = itemView.findViewById(R.id.switchCompanionVerses);
        tvPlayCompanionVersesMsg = itemView.findViewById(R.id.tvPlayCompanionVersesMsg);
        mbPlayToday = itemView.findViewById(R.id.mbPlayToday);
        mbPlayIntroduction = itemView.findViewById(R.id.mbPlayIntroduction);
    }

    /** Applies themed colors and populates the cell with series metadata. */
    public void configure(@NonNull SeriesDataModel model) {
        vSep.setBackgroundColor(DwellColor.INSTANCE.getAdaptiveSeparator().getValue());
        llRoot.setBackgroundColor(DwellColor.INSTANCE.getSecondaryBackground().getValue());
        clCompanionVersesContainer.setBackgroundColor(DwellColor.INSTANCE.getGroupedCellBackground().getValue());
        descriptionLabel.setTextColor(DwellColor.INSTANCE.getSecondaryLabel().getValue());
        tvPlayCompanionVerses.setTextColor(DwellColor.INSTANCE.getSecondaryLabel().getValue());
        tvPlayCompanionVersesMsg.setTextColor(DwellColor.INSTANCE.getLabel().getValue());

        descriptionLabel.setText(model.getDesc());

        // The artwork URL and the primary color are handed to the image loader in a single call.
        DwellPicasso.INSTANCE.loadInto(artwork, model.getArtworkUrl(), model.getPrimaryColor());

        // Play today only appears when the model has a today experience. The introduction button
        // only appears when the series reports a valid introduction track.
        ViewExtensionsKt.showHide(mbPlayToday, model.getTodayExperience() != null);
        // The label is built from the title, so a title of Psalms gives "What is Psalms?". It is
        // set even when the button ends up hidden.
        mbPlayIntroduction.setText("What is " + model.getTitle() + "?");
        ViewExtensionsKt.showHide(mbPlayIntroduction, model.getSeries().hasValidIntroductionTrack());

        // The companion-verses row is hidden when the model has no companion verses, but the
        // switch below still receives its checked state.
        ViewExtensionsKt.showHide(clCompanionVersesContainer, model.getHasCompanionVerses());
        // This can fire a listener left from an earlier bind. The adapter's listener ignores the
        // change because the switch is not being pressed.
        switchPlayCompanionVerses.setChecked(model.getPlayCompanionVerses());
    }

    public final MaterialButton getMbPlayToday() { return mbPlayToday; }
    public final MaterialButton getMbPlayIntroduction() { return mbPlayIntroduction; }
    public final SwitchMaterial getSwitchPlayCompanionVerses() { return switchPlayCompanionVerses; }
}
