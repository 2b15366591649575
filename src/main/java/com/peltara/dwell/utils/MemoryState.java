/*
 * Captures a single snapshot of the JVM heap from a Runtime; the values do not change after
 * construction.
 */
package com.peltara.dwell.utils;

public final class MemoryState {
    public static final int $stable = 0;
    private final long maxAvailableMemory;
    private final long totalAllocatedMemory;
    private final long totalFreeAllocatedMemory;
    private final long usedMemory;
    private final long availableMemory;
    
    public MemoryState(@org.jetbrains.annotations.NotNull()
    java.lang.Runtime runtime) {
        super();
        maxAvailableMemory = runtime.maxMemory();
        totalAllocatedMemory = runtime.totalMemory();
        totalFreeAllocatedMemory = runtime.freeMemory();
        // Used memory is the allocated part that is not free, and available memory is the maximum
        // minus that. E.g. max 512 MB, total 200 MB and free 50 MB give used 150 MB and available
        // 362 MB.
        usedMemory = totalAllocatedMemory - totalFreeAllocatedMemory;
        availableMemory = maxAvailableMemory - usedMemory;
    }
    
    public final long getMaxAvailableMemory() {
        return maxAvailableMemory;
    }
    
    public final long getUsedMemory() {
        return usedMemory;
    }
    
    public final long getAvailableMemory() {
        return availableMemory;
    }
}
