/*
 * A header row with a title, an optional subtitle and a spacer view. The title uses the reader's
 * header typeface and the subtitle uses the ordinary reader typeface, and both are label-coloured.
 * configure fills in the text and uses the same empty-subtitle test for both the spacer's and the
 * subtitle's visibility, so the row's layout follows whether a subtitle exists.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.databinding.ItemReaderHeaderCellBinding;
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderHeader;
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings;
import com.peltara.dwell.utils.ext.ViewExtKt;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

public final class ReaderHeaderCell extends RecyclerView.ViewHolder {

    private final ItemReaderHeaderCellBinding binding;
    private final TextView tvTitle;
    private final TextView tvSubtitle;
    private final View vSpacer;

    public ReaderHeaderCell(ItemReaderHeaderCellBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        tvTitle = binding.tvTitle;
        tvSubtitle = binding.tvSubtitle;
        vSpacer = binding.vSpacer;

        ViewExtKt.setTextColor(tvTitle, DwellColor.INSTANCE.getLabel());
        ViewExtKt.setTextColor(tvSubtitle, DwellColor.INSTANCE.getLabel());

        // The title and subtitle get different typefaces: headerTitleTypeFace() for the title and
        // the general reader typeface for the subtitle.
        tvTitle.setTypeface(ReaderSettings.INSTANCE.headerTitleTypeFace());
        tvSubtitle.setTypeface(ReaderSettings.INSTANCE.getTypeface());
    }

    /**
     * Both typefaces and the title colour are refreshed on every bind. The subtitle colour is set
     * only in the constructor.
     */
    public void configure(ReaderHeader data) {
        tvTitle.setTypeface(ReaderSettings.INSTANCE.headerTitleTypeFace());
        tvSubtitle.setTypeface(ReaderSettings.INSTANCE.getTypeface());
        ViewExtKt.setTextColor(tvTitle, DwellColor.INSTANCE.getLabel());

        tvTitle.setText(data.getTitle());
        tvSubtitle.setText(data.getSubTitle());

        // The test is true for a null or zero-length subtitle. It goes to showHide for the spacer
        // and hideShow for the subtitle, so the two views take opposite visibility. For example, a
        // subtitle of "" yields true for both calls.
        ViewExtensionsKt.showHide(vSpacer, data.getSubTitle() == null || data.getSubTitle().length() == 0);
        ViewExtensionsKt.hideShow(tvSubtitle, data.getSubTitle() == null || data.getSubTitle().length() == 0);
    }

    public ItemReaderHeaderCellBinding getBinding() {
        return binding;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvSubtitle() {
        return tvSubtitle;
    }

    public View getVSpacer() {
        return vSpacer;
    }
}
