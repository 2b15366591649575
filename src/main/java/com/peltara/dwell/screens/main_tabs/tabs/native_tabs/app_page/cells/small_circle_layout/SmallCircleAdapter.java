/*
 * Shows a list of app page section items as small circle cells. Every position uses the same
 * item_small_circle_cell layout, and each inflated view is wrapped in a SmallCircleCell.
 * PlainTableAdapter drives view creation and binding.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.small_circle_layout;

import android.view.View;

import androidx.annotation.NonNull;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SmallCircleAdapter extends PlainTableAdapter<SmallCircleCell, AppPageSectionItemEntity> {

    @Override
    public int resourceId(int position) {
        return R.layout.item_small_circle_cell;
    }

    @NonNull
    @Override
    public SmallCircleCell holder(@NonNull View view) {
        return new SmallCircleCell(view);
    }

    public SmallCircleAdapter(@NonNull List<AppPageSectionItemEntity> items) {
        // Copies the caller's list into a new ArrayList, so later adds or removes on the caller's
        // list do not change the adapter's rows.
        super(new ArrayList<>(items));

    }

    @Override
    public void onCustomBindViewHolder(@NonNull SmallCircleCell holder, @NonNull AppPageSectionItemEntity item, int position) {
        super.onCustomBindViewHolder(holder, item, position);
    }
}
