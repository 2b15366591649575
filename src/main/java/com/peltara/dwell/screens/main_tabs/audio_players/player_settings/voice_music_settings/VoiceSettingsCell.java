/*
 * Binds one VoiceSettingsItem into a voice-settings row. The row gets theme colours from
 * DwellColor; title, info and language texts; a checkmark shown only for an active item; and a
 * leading country marker. The marker is either a flag image or a text flag, and it is chosen again
 * on each bind. The adapter toggles the top separator separately through showSeparator.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell;
import com.peltara.dwell.utils.FlagIconHelper;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;


public final class VoiceSettingsCell extends PlainTableCell<VoiceSettingsItem> {
    public static final int $stable = 8;
    private final ImageView checkMark;
    private final TextView flagLabel;
    private final ImageView iconImage;
    private final TextView infoLabel;
    private final TextView languageLabel;
    private final RelativeLayout rootView;
    private final View topSeparator;
    private final TextView titleLabel;

    /**
     * The views are looked up once here and reused for every item this holder is rebound to.
     */
    public VoiceSettingsCell(View view) {
        super(view);
        this.flagLabel = (TextView) view.findViewById(R.id.flagLabel);
        this.iconImage = (ImageView) view.findViewById(R.id.iconImage);
        this.titleLabel = (TextView) view.findViewById(R.id.title_label);
        this.infoLabel = (TextView) view.findViewById(R.id.info_label);
        this.languageLabel = (TextView) view.findViewById(R.id.languageLabel);
        this.checkMark = (ImageView) view.findViewById(R.id.checkmark_icon);
        this.topSeparator = view.findViewById(R.id.topSeparator);
        this.rootView = (RelativeLayout) view.findViewById(R.id.root);
    }

    @Override // com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
    public void configure(VoiceSettingsItem model) {
        View view;
        TextView textView = this.titleLabel;
        DwellColor dwellColor = DwellColor.INSTANCE;
        // Colours are reapplied on each bind so the row follows whatever DwellColor returns at
        // that moment.
        textView.setTextColor(dwellColor.getLabel().getValue());
        this.infoLabel.setTextColor(dwellColor.getSecondaryLabel().getValue());
        this.languageLabel.setTextColor(dwellColor.getSecondaryLabel().getValue());
        this.topSeparator.setBackgroundColor(dwellColor.getTableViewSeparator().getValue());
        this.rootView.setBackgroundColor(dwellColor.getSheetBackground().getValue());
        this.titleLabel.setText(model.getTitle());
        this.infoLabel.setText(model.getInfo());
        this.languageLabel.setText(model.languageToDisplay());
        setChecked(model.getActive());
        // With no flag text, the label is hidden and the icon image is shown unchanged, keeping
        // whatever image it last held. With flag text, a bundled image for the country code takes
        // priority, and the text label is used only when FlagIconHelper returns null. For example,
        // a non-empty flag string whose code has no resource hides the image and shows that
        // string.
        if (model.getCoutryFlag().length() == 0) {
            ViewExtensionsKt.hide(this.flagLabel);
            view = this.iconImage;
        } else {
            Integer flagImageResource = FlagIconHelper.INSTANCE.flagImageResource(model.getCoutryCode());
            if (flagImageResource == null) {
                ViewExtensionsKt.hide(this.iconImage);
                this.flagLabel.setText(model.getCoutryFlag());
                view = this.flagLabel;
            } else {
                ViewExtensionsKt.hide(this.flagLabel);
                this.iconImage.setImageResource(flagImageResource.intValue());
                view = this.iconImage;
            }
        }
        // The chosen view is shown last, after the other one has been hidden, so exactly one of
        // the two ends up visible.
        ViewExtensionsKt.show(view);
    }

    public final void setChecked(boolean isChecked) {
        // GONE rather than INVISIBLE is used, so an unchecked row gives up the checkmark's space.
        this.checkMark.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    public final void showSeparator(boolean show) {
        ViewExtensionsKt.showHide(this.topSeparator, show);
    }
}
