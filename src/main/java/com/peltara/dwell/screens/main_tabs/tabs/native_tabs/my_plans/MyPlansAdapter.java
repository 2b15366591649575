/*
 * Gives the PlainTableAdapter base plan cells for UpNextDataModel rows: every position inflates
 * the same card layout, list changes are diffed with AppPageSectionItemDiff, and the delegate is
 * held only by a weak reference.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.active_listening_plan_layout.AppPageSectionItemDiff;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel;

import java.lang.ref.WeakReference;
import java.util.List;

public final class MyPlansAdapter extends PlainTableAdapter<MyPlanCell, UpNextDataModel> {
    public static final int $stable = 8;

    public MyPlansAdapter(
            PlainTableDelegate<MyPlanCell, UpNextDataModel> delegate
    ) {
        super(null);

        // Wrapping the delegate in a WeakReference means the adapter does not keep it alive.
        this.setDelegate(new WeakReference<>(delegate));

    }

    @Override
    public DiffUtil.Callback diffCallback(List<? extends UpNextDataModel> old, List<? extends UpNextDataModel> current) {
        return new AppPageSectionItemDiff(old, current);
    }

    @Override
    public int resourceId(int position) {
        return R.layout.item_my_listening_plan_cell;
    }

    @Override
    public int getItemViewType(int position) {
        // Both view types use the same layout; giving position 0 its own type only keeps the first
        // row's holders in a separate RecyclerView recycle pool.
        return position == 0 ? 0 : 1;
    }

    @Override
    public MyPlanCell holder(View itemView) {
        return new MyPlanCell(itemView);
    }
}
