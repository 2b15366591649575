package com.peltara.dwell.data.repository.impl.player_mode;

/**
 * Reader mode carries no extra state.
 */
public final class ReadMode extends PlayerMode {
    public static final int $stable = 0;

    public ReadMode() {
        super(null);
    }
}
