/*
 * Serves log files from the logs cache folder to other apps by URI, read-only. Both openFile and
 * query go through fileFor, which maps the URI's last path segment to a file in that folder and
 * throws FileNotFoundException for anything else. query answers only the display name and size
 * columns, and every file reports type text/plain. Inserts, deletes and updates change nothing.
 */
package com.peltara.dwell.utils.dwell_cache

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

/**
 * Read-only provider that hands the files of [FileCache.logsCache] (the bug-report log
 * attachment) to the mail app: content://AUTHORITY/<fileName>.
 */
class DwellLogsProvider : ContentProvider() {

    companion object {
        const val AUTHORITY = "com.peltara.dwell.logsprovider"
    }

    override fun onCreate(): Boolean = true

    private fun fileFor(uri: Uri): File {
        val ctx = context ?: throw FileNotFoundException(uri.toString())
        val name = uri.lastPathSegment ?: throw FileNotFoundException(uri.toString())
        val dir = FileCache.logsCache(ctx).cacheDir
        // A name such as "../x" would put the file's parent outside the folder, so the
        // canonical-path check below refuses it.
        val file = File(dir, name)
        // Only files directly inside the logs folder are served.
        if (file.parentFile?.canonicalPath != dir.canonicalPath || !file.exists()) {
            throw FileNotFoundException(uri.toString())
        }
        return file
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val file = fileFor(uri)
        // The two OpenableColumns let receiving apps show the name and size; the projection
        // argument is ignored.
        val cursor = MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
        cursor.addRow(arrayOf<Any>(file.name, file.length()))
        return cursor
    }

    override fun getType(uri: Uri): String = "text/plain"

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
