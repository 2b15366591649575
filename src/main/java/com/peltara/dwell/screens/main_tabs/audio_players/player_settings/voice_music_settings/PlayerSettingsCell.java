/*
 * Binds one SettingsItem into a checkmark row that can have a section header above it. The
 * constructor looks up the three views once. configure copies the title, info, checked state,
 * selection and tag onto the CheckMarkView. It then shows the header only when the header title is
 * non-empty and paints the header with colours read from DwellColor. The adapter calls
 * showSeparator right after the base binding step to toggle the row's divider.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CheckMarkView;
import com.peltara.dwell.utils.ext.ViewExtKt;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

public final class PlayerSettingsCell<T extends SettingsItem> extends PlainTableCell<T> {
    public static final int $stable = 8;
    private final CheckMarkView checkMark;
    private final FrameLayout flHeader;
    private final TextView tvHeader;

    public PlayerSettingsCell(View view) {
        super(view);
        this.checkMark = (CheckMarkView) view.findViewById(R.id.checkMarkView);
        this.flHeader = (FrameLayout) view.findViewById(R.id.flHeader);
        this.tvHeader = (TextView) view.findViewById(R.id.tvHeader);
    }

    public final void showSeparator(boolean show) {
        this.checkMark.setShowSeparator(show);
    }

    @Override // com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
    public void configure(T model) {
        this.checkMark.setTitle(model.getTitle());
        this.checkMark.setInfo(model.getInfo());
        this.checkMark.setChecked(model.getActive());
        this.checkMark.getRoot().setSelected(model.getSelected());
        this.checkMark.setTag(model.getTag());
        // An empty header title, which is the item's default, hides the header frame, while any
        // non-empty text, even a single space, shows it. A null header title fails here on
        // length().
        ViewExtensionsKt.showHide(this.flHeader, model.getHeaderTitle().length() > 0);
        this.tvHeader.setText(model.getHeaderTitle());
        TextView textView = this.tvHeader;
        DwellColor dwellColor = DwellColor.INSTANCE;
        // Colours are read from DwellColor on every bind, not at construction, so a rebound row
        // reflects whatever DwellColor returns at that moment.
        ViewExtKt.setTextColor(textView, dwellColor.getSecondaryLabel());
        this.flHeader.setBackgroundColor(dwellColor.getSecondaryBackground().getValue());
    }
}
