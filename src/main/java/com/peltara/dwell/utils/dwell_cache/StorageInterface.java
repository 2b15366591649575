/*
 * Declares one method that returns a storage file name string.
 */
package com.peltara.dwell.utils.dwell_cache;

public interface StorageInterface {
    String storageFileName();
}
