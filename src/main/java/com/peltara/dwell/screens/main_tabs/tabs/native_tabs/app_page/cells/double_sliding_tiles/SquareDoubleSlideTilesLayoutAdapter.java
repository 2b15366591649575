/*
 * Adapter for rows of paired tiles, where each item is a Pair of entities rendered by
 * SquareDoubleSlideTileCell. Tile taps do not go through the base adapter's delegate: each cell
 * created by holder gets the itemDelegate that is current at that moment.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.double_sliding_tiles;

import android.view.View;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class SquareDoubleSlideTilesLayoutAdapter extends PlainTableAdapter<SquareDoubleSlideTileCell, Pair<? extends AppPageSectionItemEntity, ? extends AppPageSectionItemEntity>> {
    public static final int $stable = 8;
    private SectionItemDelegate itemDelegate;

    public SquareDoubleSlideTilesLayoutAdapter(@NotNull List<Pair<AppPageSectionItemEntity, AppPageSectionItemEntity>> items) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the adapter.
        super(new ArrayList(items));
    }

    @Override
    public boolean hasCustomDelegate() {
        return true;
    }

    @NotNull
    @Override
    public SquareDoubleSlideTileCell holder(@NotNull View view) {
        SquareDoubleSlideTileCell cell = new SquareDoubleSlideTileCell(view);
        // The delegate is captured only when the holder is created. Set itemDelegate before the
        // list creates its cells, since existing cells keep the old value.
        cell.setDelegate(this.itemDelegate);
        return cell;
    }

    @Override
    public int resourceId(int viewType) {
        // Every view type uses the same row layout, which supplies the stack that each cell fills.
        return R.layout.item_horizontal_double_square_tile_cell;
    }

    public final SectionItemDelegate getItemDelegate() {
        return this.itemDelegate;
    }

    public final void setItemDelegate(SectionItemDelegate itemDelegate) {
        this.itemDelegate = itemDelegate;
    }
}
