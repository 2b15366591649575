/*
 * Callbacks for a reorderable list: deleting, selecting and moving items, and persisting the
 * order.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo;

public interface SortableListDelegate {
    void deleteItem(int index);

    /**
     * Does nothing unless an implementation overrides it.
     */
    default void deleteItemByStableId(String id) {
    }

    void didSelectItem(int index);

    void moveItem(int from, int to);

    void saveQueueState();

    final class DefaultImpls {
    }
}
