/*
 * Wraps a Runnable so that running the wrapper hands the inner task to the given Executor instead
 * of calling it directly.
 */
package com.peltara.dwell.managers.media_player.utils;

import java.util.concurrent.Executor;

public final class CustomThreadRunnable implements Runnable {
    public static final int $stable = 8;
    private final Executor executor;
    private final Runnable runnable;

    public CustomThreadRunnable(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

    public final Executor getExecutor() {
        return this.executor;
    }

    public final Runnable getRunnable() {
        return this.runnable;
    }

    @Override
    public void run() {
        // Each run submits the same inner Runnable again.
        this.executor.execute(this.runnable);
    }
}
