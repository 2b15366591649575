package com.peltara.dwell.data.databases.daos;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

public final class RemindersDaoKt {
    /**
     * Stops the LiveData from emitting when a new value equals the previous one, so repeated Room
     * updates with the same value do not reach observers twice.
     */
    public static final <T> LiveData<T> distinct(LiveData<T> data) {
        return Transformations.distinctUntilChanged(data);
    }
}
