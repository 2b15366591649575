/*
 * Base holder that owns one MutableLiveData; subclasses post values to it, and observers subscribe
 * through liveData().
 */
package com.peltara.dwell.managers.media_player.states.ld_objects;

import androidx.lifecycle.MutableLiveData;

public class LiveDataObject<T> {
    public static final int $stable = 8;
    private final MutableLiveData<T> ld = new MutableLiveData<>();

    public final MutableLiveData<T> liveData() {
        return this.ld;
    }
}
