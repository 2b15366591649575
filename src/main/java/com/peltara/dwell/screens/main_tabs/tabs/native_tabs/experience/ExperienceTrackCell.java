/*
 * Holds the views of one experience row and fills them from an Experience: the listen-on text as
 * the title, the experience title as the subtitle, and a formatted voiceover duration. The views
 * are looked up once in the constructor. Configure recolors them from the current theme each time
 * it runs, so a theme change shows on the next bind. The action and play buttons are exposed for
 * the adapter to wire, since this cell attaches no listeners itself.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.series.Experience;
import com.peltara.dwell.utils.StringUtilsKt;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;

/**
 * Table row representing a single experience track inside a series. Shows
 * the "listen on" text, title and duration plus an actions button and a
 * play button.
 */
public final class ExperienceTrackCell extends RecyclerView.ViewHolder {
    public static final int $stable = 8;

    private final TextView tvTitle;
    private final TextView tvSubTitle;
    private final TextView tvDuration;
    private final MaterialButton actionBtn;
    private final MaterialButton playBtn;
    private final View separator;

    public ExperienceTrackCell(@NonNull View itemView) {
        // Each lookup runs once per holder. The row layout must contain all six ids, or configure
        // will dereference a null field.
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle123);
        tvSubTitle = itemView.findViewById(R.id.tvSubTitle);
        tvDuration = itemView.findViewById(R.id.tvDuration);
        actionBtn = itemView.findViewById(R.id.actionBtn);
        playBtn = itemView.findViewById(R.id.playButton);
        separator = itemView.findViewById(R.id.separator);
    }

    /** Applies themed colors and populates the cell. */
    public void configure(@NonNull Experience experience) {
        // Colors are read from the theme on every bind, not cached, so recycled rows always use
        // the current palette.
        tvTitle.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
        tvSubTitle.setTextColor(DwellColor.INSTANCE.getSecondaryLabel().getValue());
        tvDuration.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
        actionBtn.setIconTint(ColorStateList.valueOf(DwellColor.INSTANCE.getSecondaryTint().getValue()));
        playBtn.setIconTint(ColorStateList.valueOf(DwellColor.INSTANCE.getSecondaryTint().getValue()));
        separator.setBackgroundColor(DwellColor.INSTANCE.getTableViewSeparator().getValue());

        tvTitle.setText(experience.getUserFrienlylistenOn());
        // The title view is hidden when the listen-on text is empty, leaving only the subtitle and
        // duration.
        ViewExtensionsKt.showHide(tvTitle, experience.getUserFrienlylistenOn().length() > 0);
        tvSubTitle.setText(experience.getTitle());
        tvDuration.setText(StringUtilsKt.prettyDuration(experience.getVoiceover().getDuration()));
    }

    public final MaterialButton getActionBtn() { return actionBtn; }
    public final MaterialButton getPlayBtn() { return playBtn; }
    public final View getSeparator() { return separator; }
}
