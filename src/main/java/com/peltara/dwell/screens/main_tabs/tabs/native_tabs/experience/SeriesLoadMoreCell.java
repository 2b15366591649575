package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.R;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

/**
 * Simple "load more" cell shown in the series list when the model's
 * {@code showLoadMore} flag is set.
 */
public final class SeriesLoadMoreCell extends RecyclerView.ViewHolder {
    public static final int $stable = 8;

    private final TextView tvTitle;
    private final View separator;

    public SeriesLoadMoreCell(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        separator = itemView.findViewById(R.id.separator);
    }

    /** Applies themed colors to the cell. */
    public void configure() {
        tvTitle.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
        separator.setBackgroundColor(DwellColor.INSTANCE.getTableViewSeparator().getValue());
    }

    public final TextView getTvTitle() { return tvTitle; }
    public final View getSeparator() { return separator; }
}
