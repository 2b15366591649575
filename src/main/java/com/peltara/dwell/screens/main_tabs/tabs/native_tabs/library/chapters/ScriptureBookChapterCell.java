/*
 * Binds one chapter row of a scripture book list: the constructor finds the chapter label and
 * rounds its corners once, and configure fills the label from a ChapterDataModel on every bind.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters;

import android.view.View;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;


public final class ScriptureBookChapterCell extends PlainTableCell<ChapterDataModel> {
    public static final int $stable = 8;

    private TextView chapterLabel;

    public ScriptureBookChapterCell(View itemView) {
        super(itemView);

        chapterLabel = itemView.findViewById(R.id.chapterLabel);
        ViewExtensionsKt.roundCorners(chapterLabel, 24);
    }

    @Override
    public void configure(ChapterDataModel data) {
        chapterLabel.setText(data.getChapterName());
        // Screen readers hear the book name before the chapter name, so a bare chapter number is
        // not announced out of context.
        chapterLabel.setContentDescription(data.getBookName() + " " + data.getChapterName());

        chapterLabel.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
    }
}
