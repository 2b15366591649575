/*
 * A row that shows a section header's content in the reader header text colour, with the reader's
 * current font size and typeface. The colour is set at construction and again in configure,
 * together with the text and font values from ReaderSettings.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.databinding.ItemReaderSectionHeaderCellBinding;
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderSectionHeader;
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings;
import com.peltara.dwell.utils.ext.ViewExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

public final class ReaderSectionHeaderCell extends RecyclerView.ViewHolder {

    private final ItemReaderSectionHeaderCellBinding binding;
    private final TextView tvTitle;
    private final LinearLayout llRoot;

    public ReaderSectionHeaderCell(ItemReaderSectionHeaderCellBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        tvTitle = binding.tvTitle;
        llRoot = binding.llRoot;

        ViewExtKt.setTextColor(tvTitle, DwellColor.INSTANCE.getReadHeaderText());
    }

    /**
     * The text comes from getContent(), not a title, and size and typeface are re-read from
     * ReaderSettings on each bind so changed settings apply when rows rebind.
     */
    public void configure(ReaderSectionHeader readerSectionHeader) {
        ViewExtKt.setTextColor(tvTitle, DwellColor.INSTANCE.getReadHeaderText());
        tvTitle.setText(readerSectionHeader.getContent());
        tvTitle.setTextSize(ReaderSettings.INSTANCE.getFontSize());
        tvTitle.setTypeface(ReaderSettings.INSTANCE.getTypeface());
    }

    public ItemReaderSectionHeaderCellBinding getBinding() {
        return binding;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public LinearLayout getLlRoot() {
        return llRoot;
    }
}
