/*
 * Holds a context, executor, file cache and file helper that are set from outside, and offers
 * cache operations that pass work to them. The setters must run before the operations. Each getter
 * returns the raw field, so an unset collaborator comes back as null and the call that uses it
 * throws NullPointerException. clearCache hands a CacheCleaner to the executor so cleaning runs
 * off the calling thread. fileExist, cachedFileURL and deleteFile call the file cache directly,
 * and fileURL asks the helper.
 */
package com.peltara.dwell.utils.dwell_cache;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;


import java.util.concurrent.ExecutorService;


public class BaseCache {
    public static final int $stable = 8;
    public Context context;
    public ExecutorService executorService;
    public FileCache fileCache;
    public DwellFilesHelper helper;

    /**
     * Returns quietly on any thread other than the main looper's thread. On the main thread it
     * throws IllegalStateException naming the given task.
     */
    public final void assertNotMainThread(String task) {
        if (!Looper.getMainLooper().isCurrentThread()) {
            return;
        }
        throw new IllegalStateException("Cannot invoke " + task + " on a main thread");
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        return null;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final FileCache getFileCache() {
        FileCache fileCache = this.fileCache;
        if (fileCache != null) {
            return fileCache;
        }
        return null;
    }

    public final void setFileCache(FileCache fileCache) {
        this.fileCache = fileCache;
    }

    public final ExecutorService getExecutorService() {
        ExecutorService executorService = this.executorService;
        if (executorService != null) {
            return executorService;
        }
        return null;
    }

    public final void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public final DwellFilesHelper getHelper() {
        DwellFilesHelper helper = this.helper;
        if (helper != null) {
            return helper;
        }
        return null;
    }

    public final void setHelper(DwellFilesHelper helper) {
        this.helper = helper;
    }

    /**
     * Returns as soon as the cleaner is queued. The cleaning itself happens later on an executor
     * thread, using the file cache read at submit time.
     */
    public final void clearCache() {
        getExecutorService().submit(new CacheCleaner(getFileCache()));
    }

    public final boolean fileExist(String fileName) {
        return getFileCache().fileExists(fileName);
    }

    public final String fileURL(String fileName) {
        return getHelper().fileURL(fileName);
    }

    /**
     * Uri.fromFile does not check that the file exists, so this returns a file Uri even for a name
     * that is not cached.
     */
    public final Uri cachedFileURL(String fileName) {
        return Uri.fromFile(getFileCache().getFile(fileName));
    }

    public final void deleteFile(String fileName) {
        getFileCache().deleteFile(fileName);
    }

    public final class CacheCleaner implements Runnable {
        private FileCache cacheToClean;

        public CacheCleaner(FileCache cacheToClean) {
            this.cacheToClean = cacheToClean;
        }

        @Override
        public void run() {
            FileCache cacheToClean = this.cacheToClean;
            // A null cache makes the run do nothing instead of failing on the executor thread.
            if (cacheToClean != null) {
                cacheToClean.cleanCacheIfNeed();
            }
        }
    }
}
