/*
 * Keeps downloaded files in a music cache directory through one process-wide instance. Prefetching
 * checks whether the final file exists and, if not, queues a download on a five-thread pool. Each
 * download streams into a temp file and then renames it to the final name, so only finished
 * downloads appear under that name. Cache cleaning runs on the same pool, so it can overlap with
 * downloads. Lookups, URIs and deletes act on the cache directly, on the caller's thread.
 */
package com.peltara.dwell.utils.dwell_cache

import android.content.Context
import android.net.Uri
import com.peltara.dwell.DwellApplication
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DwellCache private constructor(context: Context) {

    private val fileCache: FileCache = FileCache.musicCache(context)
    /**
     * At most five downloads or cleanups run at once, and further tasks wait in the pool's queue.
     */
    private val executorService: ExecutorService = Executors.newFixedThreadPool(5)
    internal var context = context

    private fun downloadFile(url: String, fileName: String): File? {

        fileCache.createIfNotExist()

        var file: File? = null
        val tempFile = fileCache.getTempFile(fileName)

        try {
            val uri = URL(url)
            val httpConnection = uri.openConnection() as HttpURLConnection
            // Connect and read each give up after 30 seconds, and the error goes to the catch
            // below.
            httpConnection.connectTimeout = 30000
            httpConnection.readTimeout = 30000
            httpConnection.instanceFollowRedirects = true
            val inputStream = httpConnection.inputStream
            val os = FileOutputStream(tempFile)
            Utils.INSTANCE.copyStream(inputStream, os)
            os.close()
            // The file takes its final name only after the stream is fully copied and closed.
            tempFile.renameTo(fileCache.getFile(fileName))
            file = tempFile
        }
        catch (e: Throwable) {
            e.printStackTrace()
            // A partial temp file is removed, and the final name is never created, so a later
            // prefetch tries again.
            if (tempFile.exists()) {
                tempFile.delete()
            }
            e.message
        }
        return file
    }

    private fun queueFile(url: String, fileName: String) {
        val fileToLoad = FileToLoad(url = url, fileName = fileName)
        executorService.submit(FilesLoader(fileToLoad))
    }

    @Suppress("unused")
    fun cachedFileURL(fileName: String): Uri {
        return Uri.fromFile(fileCache.getFile(fileName))
    }

    @Suppress("unused")
    fun clearCache() {
        executorService.submit(CacheCleaner(fileCache))
    }

    @Suppress("unused")
    fun deleteFile(fileName: String) {
        fileCache.deleteFile(fileName = fileName)
    }

    fun fileExist(fileName: String): Boolean {
        return fileCache.fileExists(fileName)
    }

    @Suppress("unused")
    fun preferetch(url: String, fileName: String) {

        // Only the final file counts. A download still in progress is not seen, so a repeat call
        // before it finishes queues another one.
        if (fileExist(fileName = fileName)) {
            return //already cached
        }
        queueFile(url, fileName = fileName)
    }

    companion object {
        /**
         * Built on the first shared() call from the application context. Kotlin's default lazy
         * makes that creation synchronized.
         */
        private val instance by lazy { DwellCache(DwellApplication.appContext) }
        fun shared() = instance
    }

    inner class CacheCleaner(private val cacheToClean: FileCache?) : Runnable {
        override fun run() {
            cacheToClean?.cleanCacheIfNeed()
        }
    }

    inner class FileToLoad(var url: String, var fileName: String)

    /**
     * downloadFile handles its own errors, and this catch only logs anything that escapes it.
     */
    inner class FilesLoader constructor(private val fileToLoad: FileToLoad) : Runnable {
        override fun run() {
            try {
                downloadFile(fileToLoad.url, fileToLoad.fileName)
            }
            catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }
}
