/*
 * Supplies chapter rows to a list by passing the row list to PlainTableAdapter, which gets the
 * item_chapter layout for every view type and wraps each inflated view in a
 * ScriptureBookChapterCell.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters;

import android.view.View;

import androidx.annotation.NonNull;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter;

import java.util.ArrayList;

public final class ScriptureBookChaptersAdapter extends PlainTableAdapter<ScriptureBookChapterCell, ChapterDataModel> {
    public static final int $stable = 8;

    public ScriptureBookChaptersAdapter(ArrayList<ChapterDataModel> rows) {
        super(rows);
    }

    @Override
    public int resourceId(int viewType) {
        return R.layout.item_chapter;
    }

    @NonNull
    @Override
    public ScriptureBookChapterCell holder(@NonNull View view) {
        return new ScriptureBookChapterCell(view);
    }
}
