package com.peltara.dwell.data.repository.usx

import com.peltara.dwell.utils.dwell_cache.FileCache

import java.io.File
import java.security.MessageDigest

/**
 * Disk-cache I/O for USX files, layered over the shared [FileCache].
 *
 * Files are named by the SHA-256 hash of their key. Writes go through a temp file
 * that is then renamed into place.
 */
class UsxDiskStore(
    private val cache: FileCache
) {

    /**
     * Example: any key maps to 64 lowercase hex characters followed by ".usx".
     */
    private fun cacheKey(usxKey: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(usxKey.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) } + ".usx"

    /** A cache key is usable while its hashed file still exists on disk (no TTL/staleness). */
    fun hasCached(usxKey: String): Boolean = cache.fileExists(cacheKey(usxKey))

    /** Delete every cached file whose key is not in [neededKeys], plus old leftover temp files. */
    fun prune(neededKeys: Set<String>) {
        // Hash every needed key up front so each directory entry is checked against file names,
        // not raw keys.
        val neededFiles = neededKeys.mapTo(HashSet()) { cacheKey(it) }
        // Temp files are only removed once older than the cutoff, so a save that is
        // still in progress keeps its temp file.
        val staleTempCutoffMs = System.currentTimeMillis() - STALE_TEMP_AGE_MS
        cache.cacheDir.listFiles()?.forEach { file ->
            if (!file.isFile) return@forEach
            // Temp files never match a hashed name, so they are judged by age alone and never by
            // the needed set.
            val shouldDelete = if (file.name.startsWith("downloading_")) {
                file.lastModified() < staleTempCutoffMs
            } else {
                file.name !in neededFiles
            }
            if (shouldDelete) file.delete()
        }
    }

    /** Read current disk bytes for [usxKey] (no TTL/staleness concept — just does it exist). null if missing. */
    fun read(usxKey: String): ByteArray? {
        val file = cache.getFile(cacheKey(usxKey))
        if (!file.exists()) return null
        // Touching the modification time on read keeps recently used files looked-at by age.
        file.setLastModified(System.currentTimeMillis())
        return file.readBytes()
    }

    /** Write [bytes] to disk atomically, then enforce the cache size cap. */
    fun save(usxKey: String, bytes: ByteArray) {
        val cacheKey = cacheKey(usxKey)
        var tempFile: File? = null
        try {
            cache.createIfNotExist()
            tempFile = File.createTempFile("downloading_", ".tmp", cache.cacheDir)
            tempFile.writeBytes(bytes)
            val destination = cache.getFile(cacheKey)
            // An existing file is kept and the new bytes dropped, so the first complete write for
            // a key wins.
            if (!destination.exists()) {
                // A failed rename leaves no temp file behind; prune would otherwise remove it only
                // after ten minutes.
                if (!tempFile.renameTo(destination)) tempFile.delete()
            } else {
                tempFile.delete()
            }
        } catch (e: Exception) {
            tempFile?.delete()
        }
        cache.cleanCacheIfNeed()
    }

    private companion object {
        /**
         * Ten minutes, in milliseconds.
         */
        const val STALE_TEMP_AGE_MS = 10 * 60 * 1000L
    }
}
