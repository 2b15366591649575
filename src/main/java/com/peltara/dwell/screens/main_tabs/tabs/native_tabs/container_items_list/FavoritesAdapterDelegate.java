/*
 * Narrows the generic table delegate to two favorites actions. The default didSelect forwards the
 * model to playAction, and the default longPressDidSelect forwards it to showAdditionalActions,
 * dropping the cell and position. Implementers therefore only supply those two methods.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list;

import androidx.annotation.NonNull;

import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableDelegate;

/**
 * Delegate for {@link ContainerItemsAdapter} row actions.
 */
public interface FavoritesAdapterDelegate extends PlainTableDelegate<ContainerItemCell, ContainerItemDataModel> {

    @Override
    default void didSelect(@NonNull ContainerItemCell cell,
                           @NonNull ContainerItemDataModel model,
                           int position) {
        playAction(model);
    }

    @Override
    default void longPressDidSelect(@NonNull ContainerItemCell cell,
                                    @NonNull ContainerItemDataModel model,
                                    int position) {
        showAdditionalActions(model);
    }

    void playAction(@NonNull ContainerItemDataModel model);

    void showAdditionalActions(@NonNull ContainerItemDataModel model);
}
