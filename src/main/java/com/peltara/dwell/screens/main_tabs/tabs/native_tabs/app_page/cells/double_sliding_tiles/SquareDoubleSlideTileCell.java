/*
 * Row cell that shows one or two square tiles side by side inside a LinearLayout found by id. On
 * each configure the container is emptied, one tile view is inflated per entity of the pair and
 * handed to a HorizontalSquareTileCell for binding, and tap, long-press and lock-icon listeners
 * are attached. Every listener forwards its own entity to the delegate, which the owning adapter
 * sets once when it creates the cell.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.double_sliding_tiles;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.HorizontalSquareTileCell;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;

public final class SquareDoubleSlideTileCell extends PlainTableCell<Pair<? extends AppPageSectionItemEntity, ? extends AppPageSectionItemEntity>> {
    public static final int $stable = 8;
    /**
     * Container that receives the tiles; its children are replaced on every configure.
     */
    private LinearLayout stack;
    /**
     * May be null; the listeners check it at tap time, so taps made before it is set are dropped.
     */
    private SectionItemDelegate delegate;

    public SquareDoubleSlideTileCell(@NotNull View itemView) {
        super(itemView);
        this.stack = itemView.findViewById(R.id.stack);
    }

    @Override
    public void configure(Pair<? extends AppPageSectionItemEntity, ? extends AppPageSectionItemEntity> item) {
        // Cells are reused, so the old tiles must go first; without this a rebind would append new
        // tiles after the previous row's tiles.
        this.stack.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.stack.getContext());
        AppPageSectionItemEntity first = item.getFirst();
        // Inflated with attachToRoot false so the stack's layout params apply, while
        // addAndConfigure does the single addView.
        View firstTileView = inflater.inflate(R.layout.item_horizontal_square_tile_cell, this.stack, false);
        this.addAndConfigure(first, firstTileView);
        AppPageSectionItemEntity second = item.getSecond();
        // A null second entity yields a one-tile row, for example the last row of an odd-length
        // list.
        if (second != null) {
            View secondTileView = inflater.inflate(R.layout.item_horizontal_square_tile_cell, this.stack, false);
            this.addAndConfigure(second, secondTileView);
        }

    }

    private void addAndConfigure(AppPageSectionItemEntity item, View layout) {
        this.stack.addView(layout);
        HorizontalSquareTileCell cell = new HorizontalSquareTileCell(layout);
        // Titles are capped at one line in this two-up layout.
        cell.getTitleLabel().setMaxLines(1);
        cell.configure(item);
        layout.setOnClickListener((view) -> {
            // The delegate is read from the field when the tap happens, not when the listener is
            // built, so a later setDelegate still takes effect.
            SectionItemDelegate delegate = SquareDoubleSlideTileCell.this.delegate;
            if (delegate != null) {
                delegate.didSelect(item);
            }
        });
        layout.setOnLongClickListener((v) ->  {
            SectionItemDelegate delegate = SquareDoubleSlideTileCell.this.delegate;
            if (delegate != null) {
                delegate.longPressSelect(item);
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });
        ImageButton lockIcon = cell.getLockIcon();
        if (lockIcon != null) {
            // A lock-icon tap goes to longPressSelect, the same path as a long press on the tile.
            lockIcon.setOnClickListener((view) -> {
                SectionItemDelegate delegate = SquareDoubleSlideTileCell.this.delegate;
                if (delegate != null) {
                    delegate.longPressSelect(item);
                }
            });
        }

    }


    public final SectionItemDelegate getDelegate() {
        return this.delegate;
    }

    public final void setDelegate(SectionItemDelegate delegate) {
        this.delegate = delegate;
    }
}
