/*
 * Declares one query that reports a storage size as a byte count.
 */
package com.peltara.dwell.screens.settings;

public interface OfflineStorageInfo {
    long getOfflineStorageSizeInBytes();
}
