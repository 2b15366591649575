/*
 * Maps integer seek-bar positions onto a list that the subclass supplies, along with the stored
 * value, a default and a save action. Positions are clamped into range, turned into values and
 * saved, and the stored value is turned back into a position.
 */
package com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source;

import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.PositionedSeekBarDataSource;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PositionedSeekBarDataSourceImpl<T> implements PositionedSeekBarDataSource<T> {

    public abstract List<T> values();

    public abstract T currentValue();

    public abstract T defaultValue$app_release();

    public abstract void save$app_release(T value);

    /**
     * Clamps into 0..lastIndex: with 8 values, -2 gives 0 and 12 gives 7. With an empty list it
     * returns -1, which getOrNull turns into null, so nothing is saved and the default is
     * returned.
     */
    private int validPosition(int position) {
        if (position < 0) return 0;
        if (position > CollectionsKt.getLastIndex(this.values()) - 1) return CollectionsKt.getLastIndex(this.values());

        return position;
    }

    public int currentPosition() {
        T value = currentValue();
        // A stored value absent from the list reports position 0 rather than -1.
        int index = values().indexOf(value);
        return index == -1 ? 0 : index;
    }

    public int positionsCount() {
        return values().size();
    }

    public void setPosition(int value) {
        T item = CollectionsKt.getOrNull(values(), validPosition(value));

        if (item != null) {
            save$app_release(item);
        }
    }

    public T getValueForPosition(int value) {
        T result = CollectionsKt.getOrNull(values(), validPosition(value));
        return result == null ? defaultValue$app_release() : result;
    }

    public List<T> allValues() {
        return values();
    }
}
