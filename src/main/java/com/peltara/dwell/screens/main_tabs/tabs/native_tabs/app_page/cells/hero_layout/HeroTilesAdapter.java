/*
 * Adapter for hero tiles that creates HeroTileCell views from one layout, binds them through the
 * base adapter, and adds a lock-icon handler on each bind. The handler looks up the delegate at
 * tap time and passes the tap on as longPressDidSelect.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.hero_layout;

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

public final class HeroTilesAdapter extends PlainTableAdapter<HeroTileCell, AppPageSectionItemEntity> {
    public static final int $stable = 8;

    @NotNull
    @Override
    public HeroTileCell holder(@NotNull View view) {
        return new HeroTileCell(view);
    }

    @Override
    public void onCustomBindViewHolder(@NotNull HeroTileCell cell, AppPageSectionItemEntity entity, int position) {
        // Keep this call first, so the base binding is done before the extra listener is attached.
        super.onCustomBindViewHolder(cell, entity, position);
        ImageButton lockIcon = cell.getLockIcon();
        if (lockIcon != null) {
            lockIcon.setOnClickListener((view) -> {
                // Fetched when the lock is tapped, not at bind time, so a delegate that is set or
                // cleared later is honoured.
                WeakReference<PlainTableDelegate<HeroTileCell, AppPageSectionItemEntity>> delegate = HeroTilesAdapter.this.getDelegate();
                if (delegate != null) {
                    PlainTableDelegate<HeroTileCell, AppPageSectionItemEntity> pr = delegate.get();
                    if (pr != null) {
                        // Lock taps reuse the long-press callback, so the delegate cannot tell
                        // them apart from a long press on the tile.
                        pr.longPressDidSelect(cell, entity, position);
                    }
                }
            });
        }

    }

    @Override
    public int resourceId(int viewType) {
        return R.layout.item_horizontal_hero_tile_cell;
    }

    public HeroTilesAdapter(@NotNull List<AppPageSectionItemEntity> items) {
        // The caller's list is copied into a new ArrayList.
        super(new ArrayList(items));
    }
}
