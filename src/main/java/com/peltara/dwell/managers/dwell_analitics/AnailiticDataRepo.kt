/*
 * Buffers analytics events in a local JSON file and uploads them in batches. `addEvent` appends to
 * the current file and first moves it into the completed directory once it passes the size limit.
 * `synchronize` forces that move, then uploads each completed file while the device stays online.
 * A file is deleted after a successful send; after a failure a retry counter in its name is
 * raised, and the file is dropped at the limit.
 */
package com.peltara.dwell.managers.dwell_analitics

import com.peltara.dwell.data.api.DwellApiClient
import com.peltara.dwell.data.api.utils.RequestBodyHelper
import com.peltara.dwell.models.AnalyticsEvent
import com.peltara.dwell.utils.DwellLog
import com.peltara.dwell.utils.NetworkState
import com.peltara.dwell.utils.dwell_cache.DwellFilesHelper
import com.google.gson.Gson
import java.io.File
import java.util.Date
import java.util.regex.Pattern

class AnailiticDataRepo {

    private var currentFileName = "analitic_events.json"

    internal var helper: DwellFilesHelper = DwellFilesHelper.shared()

    private val completedDirectory: File = helper.storageDirectory("completed_analitic_events")

    /**
     * `File.length()` is in bytes, so rollover happens once the current file exceeds 100,000
     * bytes.
     */
    private val maxSize: Int get() = 100 * 1000

    private val currentFile: File get() = helper.storageFile(currentFileName)

    fun addEvent(event: AnalyticsEvent) {
        completeCurrentFileIfNeed(false)
        helper.appendObjectToFile(currentFileName, event)
    }

    /**
     * With `force` true any existing current file is moved, whatever its size; the new name is
     * `<epoch millis>_0.json`, which starts the retry counter at 0 and matches `isValidFileName`.
     */
    private fun completeCurrentFileIfNeed(force: Boolean) {
        val file = currentFile
        if (file.exists() && (file.length() > maxSize|| force)) {
            val completedName = Date().time
            val dstFile = File(completedDirectory.path + "/" + completedName + "_0.json")
            file.renameTo(dstFile)
        }
    }

    fun synchronize() {
        if (NetworkState.shared().isOffline) return

        // Forcing the move first means events still in the current file are included in this
        // upload pass.
        completeCurrentFileIfNeed(true)

        val files: Array<File> = completedDirectory.listFiles()!!
        for (file in files) {
            // Network state is checked before each file, so the loop stops part way if the
            // connection drops and the rest wait for the next call.
            if (NetworkState.shared().isOnline) {
                syncFile(file)
            } else {
                break
            }
        }
    }

    private fun syncFile(file: File) {

        val objects = helper.loadObjectsFromFile<AnalyticsEvent>(file)
        // A null result or an empty list both end here, so an unreadable or empty file is deleted
        // instead of being sent.
        if (objects?.isEmpty() != false) {
            file.delete()
            return
        }

        val params = "source=android&data=${Gson().toJson(objects)}"

        val body = RequestBodyHelper.paramsBody(params)

        val result = DwellApiClient.dwellAPI().sendAnalyticsEvents(body).executeCall()

        if (result.isSuccessful) {
            file.delete()
            DwellLog.cILog("sendAnalyticsEvents completed successfully")
        } else {
            incrementRetryCount(file)
            DwellLog.cILog("sendAnalyticsEvents failed")
        }
    }

    private fun isValidFileName(fileName: String): Boolean {
        return try {
            // Names written by `completeCurrentFileIfNeed` and `incrementRetryCount` have the form
            // `<digits>_<one digit>.json`; any other name fails the match and the file is deleted
            // by the caller.
            val pattern = Pattern.compile("""\d+_[0-9].json""") // \d+ - multi digit timestamp, single retry digit after '_'
            val matcher = pattern.matcher(fileName)
            return matcher.matches()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun incrementRetryCount(file: File) {
        val fileName = file.name
        if (isValidFileName(fileName).not()) {
            file.delete()
            return
        }

        // For `123_2.json` the part before the first dot is `123_2`, and the part after `_` gives
        // a retry count of 2.
        val retryCount = fileName.split(".").first().split("_")[1].toInt()

        // A file starts at 0 and is renamed to 1, 2 and 3 on failures, so it gets four upload
        // attempts and is deleted when the attempt at count 3 fails.
        if (retryCount == 3) { // delete file after 3 sync attempts
            file.delete()
            return
        }

        // The timestamp part contains only digits, so the suffix is the only place `_<count>` can
        // occur.
        val newName = fileName.replace("_${retryCount}", "_${retryCount + 1}")

        val dstFile = File(completedDirectory.path + "/" + newName)
        file.renameTo(dstFile)
    }
}
