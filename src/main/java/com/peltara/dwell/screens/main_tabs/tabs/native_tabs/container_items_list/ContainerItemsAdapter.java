/*
 * Binds container item models to table-style cells through the shared page-list adapter. Taps on
 * each cell's action button and lock icon become calls on a delegate that is held only through a
 * weak reference. If that delegate is null or has been released, taps are silently ignored.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.dwell.databinding.ContainerItemTableStyleCellBinding;
import com.peltara.dwell.screens.base.common.plain_pagelist_adapter.PlainPageListAdapter;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate;

import java.lang.ref.WeakReference;

/**
 * Adapter for container items.
 *
 * Wires the custom cell and the delegate bridge for action-button / lock-icon taps.
 */
public final class ContainerItemsAdapter extends PlainPageListAdapter<ContainerItemDataModel, ContainerItemCell> {
    public static final int $stable = 8;

    public ContainerItemsAdapter(@Nullable FavoritesAdapterDelegate delegate) {
        super();
        // The delegate may be null. Each tap reads the weak reference again rather than keeping
        // the delegate captured, so a cleared reference simply turns taps into no-ops.
        setDelegate(new WeakReference<PlainTableDelegate<ContainerItemCell, ContainerItemDataModel>>(delegate));
    }

    @NonNull
    @Override
    public ContainerItemCell holder(@NonNull View view) {
        // Wraps a view that is already inflated, whereas onCreateViewHolder inflates a new one.
        return new ContainerItemCell(ContainerItemTableStyleCellBinding.bind(view));
    }

    @NonNull
    @Override
    public ContainerItemCell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The false argument leaves attaching to the parent to the RecyclerView.
        return new ContainerItemCell(ContainerItemTableStyleCellBinding.inflate(inflater, parent, false));
    }

    @Override
    public int resourceId(int viewType) {
        return com.peltara.dwell.R.layout.container_item_table_style_cell;
    }

    @Override
    public void onCustomBindViewHolder(@NonNull ContainerItemCell holder,
                                       @NonNull ContainerItemDataModel item,
                                       int position) {
        // The base binding runs first, then the listeners are set again on every bind. Cells are
        // recycled, so re-setting them keeps each lambda's item and position current.
        super.onCustomBindViewHolder(holder, item, position);
        // The action button is routed to longPressDidSelect, which a FavoritesAdapterDelegate
        // turns into showAdditionalActions.
        holder.getActionBtn().setOnClickListener(v -> {
            PlainTableDelegate<ContainerItemCell, ContainerItemDataModel> delegate =
                    getDelegate() != null ? getDelegate().get() : null;
            if (delegate != null) delegate.longPressDidSelect(holder, item, position);
        });
        ImageButton lockButton = holder.getLockIcon();
        // The lock icon can be null, so its listener is only attached when it exists. Its tap goes
        // to didSelect, which the favorites delegate maps to playAction.
        if (lockButton != null) {
            lockButton.setOnClickListener(v -> {
                PlainTableDelegate<ContainerItemCell, ContainerItemDataModel> delegate =
                        getDelegate() != null ? getDelegate().get() : null;
                if (delegate != null) delegate.didSelect(holder, item, position);
            });
        }
    }
}
