/*
 * Adapter over a list of section items. Every row uses the small card layout with a SmallCardCell
 * holder, and binding is left to the base adapter.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.small_card_layout;

import android.view.View;

import androidx.annotation.NonNull;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * SmallCardAdapter
 * <p>
 * Render the Small Cards Section
 */
public final class SmallCardAdapter extends PlainTableAdapter<SmallCardCell, AppPageSectionItemEntity> {

    /**
     * The list is copied into a new ArrayList, so later changes to the caller's list do not reach
     * the adapter.
     */
    public SmallCardAdapter(List<AppPageSectionItemEntity> dataSource) {
        super(new ArrayList<>(dataSource));
    }

    // region adapter
    @Override
    public int resourceId(int viewType) {
        // viewType is ignored, so every row gets the same layout.
        return R.layout.item_small_card_cell;
    }

    @Override
    public SmallCardCell holder(View view) {
        return new SmallCardCell(view);
    }

    @Override
    public void onCustomBindViewHolder(@NonNull SmallCardCell holder, AppPageSectionItemEntity obj, int position) {
        super.onCustomBindViewHolder(holder, obj, position);
    }
    // endregion
}
