package com.peltara.dwell.data.repository.impl.player_mode;

public final class PlayMode extends PlayerMode {
    public static final int $stable = 0;
    private final boolean readAlongMode;

    /**
     * Read-along only qualifies play mode; read mode carries no such flag.
     */
    public PlayMode(boolean readAlongMode) {
        super(null);
        this.readAlongMode = readAlongMode;
    }

    public final boolean getReadAlongMode() {
        return this.readAlongMode;
    }
}
