/*
 * Adapter for the horizontal up-next row. It inflates item_active_listening_plan_cell for every
 * view type and creates ActiveListeningPlanCell holders, each given the item delegate that is
 * current when the holder is made.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.active_listening_plan_layout;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.ActivePlanSectionDelegate;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel;

import java.util.ArrayList;
import java.util.List;

public final class ActiveListeningPlanLayoutAdapter extends PlainTableAdapter<ActiveListeningPlanCell, UpNextDataModel> {
    @Override
    public DiffUtil.Callback diffCallback(List<? extends UpNextDataModel> oldItems, List<? extends UpNextDataModel> newItems) {
        return new AppPageSectionItemDiff(oldItems, newItems);
    }

    private ActivePlanSectionDelegate itemDelegate;

    public final ActivePlanSectionDelegate getItemDelegate() {
        return this.itemDelegate;
    }

    public final void setItemDelegate(ActivePlanSectionDelegate activePlanSectionDelegate) {
        this.itemDelegate = activePlanSectionDelegate;
    }

    public ActiveListeningPlanLayoutAdapter(List<? extends UpNextDataModel> upNextItems) {
        // The items are copied into a new ArrayList, so later changes to the caller's list do not
        // change the adapter's list.
        super(new ArrayList(upNextItems));
    }

    @Override
    public boolean hasCustomDelegate() {
        return true;
    }

    @Override
    public int resourceId(int viewType) {
        return R.layout.item_active_listening_plan_cell;
    }

    @Override
    public ActiveListeningPlanCell holder(View view) {
        // Holders created before setItemDelegate keep the delegate they were created with.
        ActiveListeningPlanCell activeListeningPlanCell = new ActiveListeningPlanCell(view);
        activeListeningPlanCell.setDelegate(itemDelegate);
        return activeListeningPlanCell;
    }
}
