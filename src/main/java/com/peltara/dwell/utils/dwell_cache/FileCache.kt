/*
 * Keeps a folder of cached files under app storage and trims it against a byte limit. The
 * companion's factories build named caches under either the context's cache directory or filesDir,
 * and each constructor creates the folder if it is missing. Callers turn names into Files through
 * getFile or getTempFile. cleanCacheIfNeed sums the folder with folderSize and deletes the oldest
 * top-level entries until the total falls below maxSize().
 */
package com.peltara.dwell.utils.dwell_cache

import android.content.Context
import android.net.Uri
import com.peltara.dwell.DwellApplication
import java.io.File
import java.util.Arrays
import kotlin.io.deleteRecursively

class FileCache {

    /**
     * Put in front of names by getTempFile, so a file still being written sits beside its finished
     * name under a different name.
     */
    private var tempPrefix: String = "downloading_"
    val cacheDir: File
    /**
     * Compared against byte totals from folderSize. A value of 0 is replaced by defCacheSize() in
     * maxSize().
     */
    private var maxSize: Long

    companion object {
        private fun create(context: Context, uniqueName: String, maxSize: Long): FileCache {
            return FileCache(context, uniqueName, maxSize)
        }

        /**
         * Lets the factories that take no parameter build caches from the application context.
         */
        fun context(): Context {
            return DwellApplication.appContext
        }


        /**
         * Each limit is compared against the byte sums that folderSize returns.
         */
        private fun musicCacheSize() = 400000000L
        private fun downloadsCacheSize() = 1000000000L
        private fun usxCacheSize() = 300000000L
        private fun imagesCacheSize() = defCacheSize()
        private fun defCacheSize() = 100000000L


        fun musicCache(context: Context): FileCache {
            return FileCache(context, "cachedFiles", musicCacheSize())
        }
        /**
         * Built under filesDir rather than the context's cache directory, and clearAllCachedData
         * does not delete it.
         */
        fun offlineMusicDataCache(): FileCache {
            return FileCache(context().filesDir, "offlineMusicDataCache", downloadsCacheSize())
        }
        fun userDataCache(): FileCache {
            return FileCache(context().filesDir, "userDataCache", defCacheSize())
        }
        
        fun imagesCache(context: Context): FileCache {
            return FileCache(context, "cachedImages", imagesCacheSize())
        }

        fun metaDataCache(context: Context): FileCache {
            return FileCache(context, "metaDataFiles", defCacheSize())
        }
        fun usxCache(context: Context): FileCache {
            return FileCache(context, "usxCache", usxCacheSize())
        }
        fun networkCache(context: Context): FileCache {
            return FileCache(context, "networkCache", defCacheSize())
        }
        fun logsCache(context: Context): FileCache {
            return FileCache(context.filesDir, "dwell_logs", defCacheSize())
        }
        /**
         * Sums File.length of plain files and recurses into any other entry. A folder that cannot
         * be listed adds 0. Example: files of 10 and 5 bytes plus a subfolder holding 20 bytes
         * give 35.
         */
        fun folderSize(directory: File): Long {
            var length: Long = 0
            for (file in directory.listFiles() ?: arrayOf()) {
                var cFolderSize = file.length()
                if (!file.isFile) cFolderSize = folderSize(file)
                length += cFolderSize
            }
            return length
        }
        /**
         * Removes only the music, metadata, network and image folders themselves. Each factory
         * call recreates its folder in the constructor before it is deleted here.
         */
        fun clearAllCachedData() {
            val context = context()
            musicCache(context).deleteRecursively()
            metaDataCache(context).deleteRecursively()
            networkCache(context).deleteRecursively()
            imagesCache(context).deleteRecursively()
        }
    }
    /**
     * The mkdirs result is not checked, so a folder that could not be made only shows up later
     * through failed file operations.
     */
    constructor(context: Context, folder: String, maxSize: Long) {
        cacheDir = File(context.cacheDir, folder)
        this.maxSize = maxSize
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
    }
    
    constructor(dir: File, folder: String, maxSize: Long) {
        cacheDir = File(dir, folder)
        this.maxSize = maxSize
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
    }

    /**
     * Needed after deleteRecursively on the same instance, because the constructor is the only
     * other place the folder is created.
     */
    fun createIfNotExist() {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
    }

    /**
     * Blank names return false at once instead of being resolved against cacheDir.
     */
    fun fileExists(fileName: String): Boolean {
        if (fileName.isBlank()) return false
        val file = getFile(fileName)
        val exist = file.exists()
        return exist
    }

    fun maxSize(): Long {
        return if (this.maxSize == 0L) defCacheSize() else this.maxSize
    }
    fun fileURL(fileName: String): String {
        return Uri.fromFile(getFile(fileName)).toString()
    }
    fun getFile(fileName: String): File {
        return File(cacheDir, fileName)
    }

    fun getTempFile(fileName: String): File {
        return File(cacheDir, tempPrefix + fileName)
    }

    /**
     * File.delete does not remove a non-empty directory, and its result is ignored here.
     */
    fun deleteFile(fileName: String) {
        val file = File(cacheDir, fileName)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Removes cacheDir itself, not just its contents, so createIfNotExist must run before this
     * instance is written to again.
     */
    fun deleteRecursively() {
        try {
            cacheDir.deleteRecursively()
        } catch (e: Exception) {
            // a failed cleanup is ignored
        }
    }

    /**
     * Example: limit 100, with A(40 bytes, oldest), B(30) and C(50) totalling 120. A is deleted,
     * giving 80, which is below 100, so the loop returns. Only top-level entries are deleted.
     */
    fun cleanCacheIfNeed() {
        var cacheSize = folderSize(cacheDir)
        if (cacheSize >= maxSize()) {
            val sortedOldFiles = cacheDir.listFiles()
            // oldest files first
            Arrays.sort(sortedOldFiles) { o1: File, o2: File ->
                val diff = o1.lastModified() - o2.lastModified()
                // Comparing signs avoids the overflow that turning the Long difference into an Int
                // could cause.
                if (diff > 0) 1 else if (diff == 0L) 0 else -1
            }
            for (file in sortedOldFiles) {
                if (cacheSize < maxSize()) {
                    return
                }
                val fileLength = file.length()
                // The size is reduced only when the delete succeeds, so an entry that could not be
                // removed does not count as freed space.
                if (file.delete()) cacheSize -= fileLength
            }
        }
    }

    /**
     * An indexOf of 0 means the name starts with prefix. Names are collected first and deleted
     * afterwards.
     */
    fun deleteFilesWithPrefix(prefix: String) {
        val list: ArrayList<String> = ArrayList()
        for (s in cacheDir.list() ?: arrayOf()) {
            if (s.indexOf(prefix) == 0) {
                list.add(s)
            }
        }
        for (path in list) {
            deleteFile(path)
        }
    }

    /**
     * Deletes the top-level entries but keeps cacheDir. Non-empty subfolders survive because
     * File.delete fails on them.
     */
    fun clear() {
        cacheDir.listFiles()?.forEach { it.delete() }
    }
}
