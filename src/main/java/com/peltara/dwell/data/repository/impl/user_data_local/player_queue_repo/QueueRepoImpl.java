/*
 * Base class for a persisted play queue. It keeps the items in a CopyOnWriteArrayList and the
 * current position in a QueuePosition. The position is restored from preferences in the
 * constructor, while subclasses supply loading and saving of the items through loadQueue and
 * saveQueueState. Reads go through getItem and currentItem, which return null past the end, and
 * validateState resets the position when it points beyond the list.
 */
package com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo;

import com.peltara.dwell.data.api.utils.PreferenceUtils;
import com.peltara.dwell.utils.CollectionExtensionsKt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

public abstract class QueueRepoImpl<T> {
    public static final int $stable = 8;
    public QueuePosition currentPosition;
    private PreferenceUtils pUtils;
    /**
     * The copy-on-write list allows iteration while items are added, removed or moved.
     */
    private CopyOnWriteArrayList<T> queueItems = new CopyOnWriteArrayList<>();

    /**
     * The same identifier names the preference store and the key under which the saved position is
     * found.
     */
    public QueueRepoImpl(String preferencesIdentifier) {
        PreferenceUtils preferenceUtils = new PreferenceUtils(preferencesIdentifier);
        this.pUtils = preferenceUtils;
        setCurrentPosition(QueuePosition.Companion.savedPosition(preferenceUtils, preferencesIdentifier));
    }

    private final T getItem(int position) {
        // getOrNull returns null for any index outside the list, negative ones included.
        return CollectionsKt.getOrNull(this.queueItems, position);
    }

    public abstract void loadQueue();

    public abstract void saveQueueState();

    /**
     * Inserts the item just after the current one and advances the index onto it. For example,
     * with index 2 and 5 items it inserts at 3 and the index becomes 3. This method does not call
     * saveQueueState itself.
     */
    public final void addAfterCurrent(T item) {
        int containerIndex = getCurrentPosition().getContainerIndex();
        if (this.queueItems.isEmpty()) {
            this.queueItems.add(item);
        } else {
            int i = containerIndex + 1;
            // This handles an index beyond the list. For example, with index 7 and 5 items, i is
            // clamped to 5, the index is set to 4, the item is appended at 5, and the increment
            // then moves the index to 5.
            if (i > count()) {
                i = count();
                getCurrentPosition().setContainerIndex(i - 1);
            }
            this.queueItems.add(i, item);
        }
        // With a single item, the index is reset so that it points at that item rather than being
        // incremented.
        if (count() == 1) {
            getCurrentPosition().resetContainerIndex();
        } else {
            getCurrentPosition().incrementContainerIndex();
        }
    }

    public final void addToQueue(T item) {
        this.queueItems.add(item);
        saveQueueState();
    }

    public final List<T> allItems() {
        // Returns the live list itself, so callers see later changes to the queue.
        return this.queueItems;
    }

    public final int count() {
        return this.queueItems.size();
    }

    public T currentItem() {
        // An index at or past the end gives null, so a stale saved position yields no current
        // item.
        if (getCurrentPosition().getContainerIndex() >= count()) {
            return null;
        }
        return getItem(getCurrentPosition().getContainerIndex());
    }

    public void deleteItem(int position) {
        // Positions at or past the end are ignored.
        if (position < this.queueItems.size()) {
            this.queueItems.remove(position);
        }
    }

    public final QueuePosition getCurrentPosition() {
        QueuePosition queuePosition = this.currentPosition;
        if (queuePosition != null) {
            return queuePosition;
        }
        return null;
    }

    public final int getElapsedTime() {
        return getCurrentPosition().getElapsedTime();
    }

    public final PreferenceUtils getPUtils() {
        return this.pUtils;
    }

    public final CopyOnWriteArrayList<T> getQueueItems() {
        return this.queueItems;
    }

    public final boolean isEmpty() {
        return count() == 0;
    }

    public void load() {
        loadQueue();
    }

    public final void moveItem(int from, int to) {
        CollectionExtensionsKt.moveItem(this.queueItems, from, to);
    }

    public final void saveElapsedTime(long elapsedTime) {
        // Updates the elapsed time and persists the position straight away.
        getCurrentPosition().setElapsedTime((int) elapsedTime);
        getCurrentPosition().savePosition();
    }

    public final void setCurrentPosition(QueuePosition queuePosition) {
        this.currentPosition = queuePosition;
    }

    public final void setPUtils(PreferenceUtils preferenceUtils) {
        this.pUtils = preferenceUtils;
    }

    public final void setQueueItems(CopyOnWriteArrayList<T> copyOnWriteArrayList) {
        this.queueItems = copyOnWriteArrayList;
    }

    public void validateState() {
        // This catches an index beyond the last item. For an empty queue, size - 1 is -1, so any
        // index of 0 or more triggers the reset.
        if (getCurrentPosition().getContainerIndex() > this.queueItems.size() - 1) {
            getCurrentPosition().reset();
        }
    }
}
