/*
 * Walks a download cursor and collects every download that the subclass's isValidDownload rejects.
 * The scan is gated by threshHoldRepo: when ignoreThreshHold is false and the repo is not active,
 * an empty list is returned and the cursor is left untouched. After a full scan the repo is
 * updated, whether or not anything was found.
 */
package com.peltara.dwell.managers.offline_mode.downloads_helper

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadCursor

import com.peltara.dwell.data.repository.impl.UpdatePeriodThreshHoldRepo

import java.util.ArrayList

abstract class DownloadsStateBaseValidator(private val cursor: DownloadCursor, val threshHoldRepo: UpdatePeriodThreshHoldRepo = DownloadsValidatorThreshHold()) {
    var ignoreThreshHold: Boolean = false

    abstract fun isValidDownload(download: Download): Boolean
    private fun allDownloadsToDelete(): List<Download> {
        val toDelete = ArrayList<Download>()
        // The cursor is consumed and never reset, so a second scan on the same instance finds no
        // rows.
        while (cursor.moveToNext()) {
            val download = cursor.download
            if (!isValidDownload(download)) {
                toDelete.add(download)
            }
        }
        threshHoldRepo.update()
        return toDelete
    }

    private fun downloadsToDeleteIfMeetThreshHold(): List<Download> {
        if (!threshHoldRepo.isActive) return ArrayList()
        return allDownloadsToDelete()
    }

    fun downloadsToDelete(): List<Download> {
        return if (ignoreThreshHold) allDownloadsToDelete() else downloadsToDeleteIfMeetThreshHold()
    }


}
