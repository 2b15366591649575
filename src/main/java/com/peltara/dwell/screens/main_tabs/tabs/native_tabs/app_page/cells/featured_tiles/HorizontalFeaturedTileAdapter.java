/*
 * Adapter for featured tiles that binds each cell through the base adapter and then wires the
 * cell's lock icon. A lock tap is reported to the adapter's weakly held PlainTableDelegate as a
 * long press, with the bound cell, entity and position.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.featured_tiles;

import android.view.View;
import android.widget.ImageButton;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class HorizontalFeaturedTileAdapter extends PlainTableAdapter<HorizontalFeaturedTileCell, AppPageSectionItemEntity> {
    public static final int $stable = 8;

    @NotNull
    @Override
    public HorizontalFeaturedTileCell holder(@NotNull View view) {
        return new HorizontalFeaturedTileCell(view);
    }

    @Override
    public void onCustomBindViewHolder(@NotNull HorizontalFeaturedTileCell cell, AppPageSectionItemEntity entity, int position) {
        // Base binding runs first; the lock listener is added afterwards on the same cell.
        super.onCustomBindViewHolder(cell, entity, position);
        ImageButton lockIcon = cell.getLockIcon();
        // Layouts without a lock icon skip the wiring.
        if (lockIcon != null) {
            // setOnClickListener replaces the listener from any earlier bind, so a recycled cell
            // reports only its current entity and position.
            lockIcon.setOnClickListener((view) -> {
                WeakReference<PlainTableDelegate<HorizontalFeaturedTileCell, AppPageSectionItemEntity>> delegate = HorizontalFeaturedTileAdapter.this.getDelegate();
                // The delegate is held by a WeakReference; if none is set or it has been
                // collected, the tap does nothing.
                if (delegate != null) {
                    PlainTableDelegate<HorizontalFeaturedTileCell, AppPageSectionItemEntity> pr = delegate.get();
                    if (pr != null) {
                        pr.longPressDidSelect(cell, entity, position);
                    }
                }
            });
        }
    }

    @Override
    public int resourceId(int viewType) {
        return R.layout.item_horizontal_featured_tile_cell;
    }

    public HorizontalFeaturedTileAdapter(@NotNull List<AppPageSectionItemEntity> items) {
        // Copies the items into a new ArrayList owned by the adapter.
        super(new ArrayList(items));
    }
}
