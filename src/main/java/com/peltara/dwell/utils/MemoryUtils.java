/*
 * Heap checks built on fresh MemoryState snapshots. One method tells whether enough heap remains
 * for a screenshot; the other gathers formatted memory sizes when low memory is reported.
 */
package com.peltara.dwell.utils;


import com.peltara.dwell.utils.data_formatters.DwellDataFormaterImpl;

public final class MemoryUtils {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.peltara.dwell.utils.MemoryUtils INSTANCE = new MemoryUtils();
    
    private MemoryUtils() {
        super();
    }
    
    public final boolean hasEnoughHeapMemoryForScreenshot() {
        // Requires more than 10 percent of the max heap to be available; with max 512 MB and 40 MB
        // available the ratio is about 0.078, so it returns false.
        return remainingMemoryPercentage() > 0.1;
    }
    
    public final void onLowMemory() {
        logMemoryState("onLowMemory");
    }
    
    /**
     * Takes its own snapshot and formats max, used and available with humamReadableFileSize.
     */
    private final void logMemoryState(java.lang.String action) {
        Runtime runtime = Runtime.getRuntime();
        MemoryState state = new MemoryState(runtime);
        DwellDataFormaterImpl formatter = new DwellDataFormaterImpl();
        String max = formatter.humamReadableFileSize(state.getMaxAvailableMemory());
        String used = formatter.humamReadableFileSize(state.getUsedMemory());
        String available = formatter.humamReadableFileSize(state.getAvailableMemory());
        new StringBuilder("\nAction:").append(action).append("\nMax:").append(max).append("\nUsed:").append(used).append("\nAvailable:").append(available);
    }
    
    private final double remainingMemoryPercentage() {
        MemoryState state = new MemoryState(Runtime.getRuntime());
        // The cast to double avoids integer division, which would give 0 for any available amount
        // below the max.
        return (double) state.getAvailableMemory() / state.getMaxAvailableMemory();
    }
}
