/*
 * Read-only view of a positioned list of items.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo;

import java.util.List;

public interface ObjectListDS<T> {
    List<T> allItems();

    /**
     * Unless overridden, every item counts as playable.
     */
    default List<T> allPlayableItems() {
        return allItems();
    }

    int count();

    T getItem(int position);

    boolean isEmpty();

    final class DefaultImpls {
    }
}
