/*
 * Reads and writes cached objects as files through a DwellFilesHelper built on the same FileCache.
 * Each load is marked outdated by comparing the file's modification time with a maximum age. Loads
 * still return the loaded data when it is stale, and the caller decides what to do from the
 * result's flags.
 */
package com.peltara.dwell.utils.dwell_cache;

import java.io.File;
import java.util.Date;
import java.util.List;

public final class DiskDataProvider implements IDiskDataProvider {
    public static final int $stable = 8;
    private final DwellFilesHelper helper;
    private final FileCache fileCache;

    public DiskDataProvider(FileCache fileCache) {
        this.helper = new DwellFilesHelper(fileCache);
        this.fileCache = fileCache;
    }

    @Override
    public <T> DataResult<T> loadObject(String key) {
        // 86400 seconds is one day.
        return loadObject(key, 86400);
    }

    @Override
    public <T> DataResult<T> loadObject(String key, int maxAgeSeconds) {
        File storageFile = fileCache.getFile(key);
        // Age is cut down to whole seconds. A file modified 90000 s ago with a limit of 86400 is
        // outdated, while one modified 86400.9 s ago is not. A missing file reports lastModified
        // 0, so it always reads as outdated.
        return new DataResult<>((new Date().getTime() - storageFile.lastModified()) / 1000 > ((long) maxAgeSeconds), helper.loadObjectFromFile(storageFile));
    }

    @Override
    public <T> ListResult<T> loadObjects(String key) {
        return loadObjects(key, 86400);
    }

    @Override
    public <T> ListResult<T> loadObjects(String key, int maxAgeSeconds) {
        File storageFile = fileCache.getFile(key);
        return new ListResult<>((new Date().getTime() - storageFile.lastModified()) / 1000 > ((long) maxAgeSeconds), helper.loadObjectsFromFile(storageFile));
    }

    @Override
    public <T> void saveObject(String key, T object) {
        // A null object is skipped, so saving null leaves any existing file unchanged.
        if (object != null) {
            helper.saveObjectToFile(key, object);
        }
    }

    @Override
    public <T> void saveObjects(String key, List<? extends T> list) {
        if (list != null) {
            helper.saveObjectsToFile(key, list);
        }
    }
}
