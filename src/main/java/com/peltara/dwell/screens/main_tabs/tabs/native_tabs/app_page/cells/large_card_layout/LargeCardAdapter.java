/*
 * Adapter that renders section entities as large cards through LargeCardCell, using one layout for
 * every view type.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.large_card_layout;

import android.view.View;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class LargeCardAdapter extends PlainTableAdapter<LargeCardCell, AppPageSectionItemEntity> {
    public static final int $stable = 8;

    @NotNull
    @Override
    public LargeCardCell holder(@NotNull View view) {
        return new LargeCardCell(view);
    }

    @Override
    public void onCustomBindViewHolder(@NotNull LargeCardCell cell, AppPageSectionItemEntity entity, int position) {
        // Only the base binding runs here. No lock handler is attached, and LargeCardCell's lock
        // icon stays null unless setLockIcon is called.
        super.onCustomBindViewHolder(cell, entity, position);
    }

    @Override
    public int resourceId(int viewType) {
        return R.layout.item_large_card_cell;
    }

    public LargeCardAdapter(@NotNull List<AppPageSectionItemEntity> items) {
        // The list is copied, so the adapter's items are independent of the caller's list.
        super(new ArrayList(items));
    }
}
