/*
 * Builds a bug-report attachment by merging the numbered log files in the app's logs cache into
 * one text file in that cache. It then appends a snapshot of voice, music, playback, user and
 * device settings, and returns a content URI for the file from FileProvider. buildLogAttachmentUri
 * is the entry point; debugData and currentUser read the injected repos at the moment it runs. The
 * merged file is deleted and rebuilt on every call, so reports never pile up across calls.
 */
package com.peltara.dwell.screens.settings

import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.peltara.dwell.BuildConfig
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.providers.DwellAudioSettings
import com.peltara.dwell.utils.dwell_cache.DwellFilesHelper
import com.peltara.dwell.utils.dwell_cache.FileCache

/**
 * The repositories are only queried while a report is built, so each report reflects the values
 * current at that call.
 */
class BugReportLogBuilder(
    private val userLocalRepo: UserLocalRepo,
    private val preferedVoiceRepo: PreferedVoiceRepo,
    private val preferedMusicRepo: PreferedMusicRepo,
    private val audioSettings: DwellAudioSettings,
) {
    companion object {
        private val LOGS_ARCHIVE_NAME = "appLogs.txt"
        private val LOG_NUM_PREFIX = "log."

        /**
         * "log.3" becomes "3" and parses, so it matches. "appLogs.txt" is left unchanged and fails
         * to parse, so the merged file never merges itself. A bare number such as "7" also
         * matches, because removePrefix leaves it as is.
         */
        private fun isLogFileName(name: String): Boolean {
            return name.removePrefix(LOG_NUM_PREFIX).toIntOrNull() != null
        }
    }

    /**
     * Produces plain text in a fixed section order, rebuilt on each call from live repository
     * values.
     */
    private fun debugData(): String {
        var res = ""
        res += "--------------------------------------------------------------------------------\n"
        res += "VOICE SETTINGS: "
        res += " Voice locked: ${preferedVoiceRepo.isVoiceLocked()}}\n"
        res += "  Prefered Voice: ${preferedVoiceRepo.preferedID()}\n"
        res += "  Random Voice State: ${preferedVoiceRepo.randomItemStates().map { it.description() }.joinToString(", ")}\n"
        res += "--------------------------------------------------------------------------------\n"
        res += "MUSIC SETTINGS:"
        res += "  Prefered Album: ${preferedMusicRepo.preferedID()}\n"
        res += "  Random Music State: ${preferedMusicRepo.randomItemStates().map { it.description() }.joinToString(", ")}\n"
        res += "--------------------------------------------------------------------------------\n"
        res += "REPEATE MODE SETTINGS:\n"
        res += " REPEATE IS ON: ${audioSettings.repeatModeRepo.isActive()}\n"
        res += " REPEATE MODE OPTION: ${audioSettings.repeatModeRepo.mode().name}\n"
        res += "--------------------------------------------------------------------------------\n"
        res += "SILENT REFLECTION SETTINGS:\n"
        res += "SILENT REFLECTION IS ON: ${audioSettings.reflectionStateRepo.active()}\n"
        res += "SILENT REFLECTION TIME: ${audioSettings.reflectionStateRepo.getReflectionTime()}\n"
        res += "--------------------------------------------------------------------------------\n"
        res += "PLAYER VOICE SETTINGS:\n"
        res += "PLAYBACKRATE VALUE: ${audioSettings.getRate()}\n"
        res += "MUSIC VOLUME VALUE: ${audioSettings.getMusicVolume()}\n"
        res += "VOICE VOLUME VALUE: ${audioSettings.getVoiceVolume()}\n"
        res += "--------------------------------------------------------------------------------\n"
        res += "--------------------------------------------------------------------------------\n"
        res += "USER:"
        // currentUser() reloads the user from the repository on each of these three reads.
        res += "  id: ${currentUser().id}\n"
        res += "  hasActiveSubscription: ${userLocalRepo.hasActiveSubscription()}\n"
        res += "  subscriptionName: ${currentUser().subscriptionName}\n"
        res += "  subscriptionPlatformString: ${currentUser().subscriptionPlatformString}\n"
        res += "  isLoggedIn: ${userLocalRepo.isUserLoggedIn()}\n"
        res += "--------------------------------------------------------------------------------\n"
        res += "DEVICE:"
        res += "  versionCode: ${BuildConfig.VERSION_CODE}\n"
        res += "  versionName: ${BuildConfig.VERSION_NAME}\n"
        res += "  SystemVersion API Level: ${Build.VERSION.SDK_INT}\n"
        res += "  device: ${Build.MODEL}\n"
        res += "--------------------------------------------------------------------------------\n"
        return res
    }

    /**
     * The old merged file is removed first because every later write appends. Without that
     * removal, the previous report would sit at the top of the new one. logArchiveFile is only a
     * path, so it still names the rebuilt file.
     */
    fun buildLogAttachmentUri(): Uri {
        val context = DependencyProvider.appContext()
        val logsCache = FileCache.logsCache(context)
        val logArchiveFile = logsCache.getFile(LOGS_ARCHIVE_NAME)

        val fileHelper = DwellFilesHelper(logsCache)
        fileHelper.removeFile(LOGS_ARCHIVE_NAME)

        // Numbered log files ("log.<n>"), ordered by their number
        val logsLocalPaths: MutableList<String> = mutableListOf()
        // listFiles() returns null when the directory can't be listed; the list then stays empty
        // and only the settings snapshot is written. The numeric sort puts "log.10" after "log.2",
        // which a plain string sort would not.
        logsCache.cacheDir.listFiles()?.let {
            it.filter { file -> isLogFileName(file.name) }
                .sortedBy { file -> file.name.removePrefix(LOG_NUM_PREFIX).toInt() }
                .mapNotNull { file -> logsLocalPaths.add(file.name) } }

        // Each log that loads gets a "<name> logs" header line followed by its bytes. A file whose
        // load returns null is skipped, header included.
        logsLocalPaths.forEach { fileName ->
            val logData = fileHelper.loadDataFromFile(fileName)
            logData?.let {
                fileHelper.saveDataToFile(LOGS_ARCHIVE_NAME, "$fileName logs \n".toByteArray(), true)
                fileHelper.saveDataToFile(LOGS_ARCHIVE_NAME, logData, true)
            }
        }

        // The snapshot is always written last, so the attachment exists even when no log files are
        // found.
        fileHelper.saveDataToFile(LOGS_ARCHIVE_NAME, debugData().encodeToByteArray(), true)

        // FileProvider requires this authority to match a declared provider and the file to lie
        // under one of its configured paths, otherwise getUriForFile throws.
        return FileProvider.getUriForFile(context, "com.peltara.dwell.fileprovider",logArchiveFile)
    }

    private fun currentUser() = userLocalRepo.getUser()
}
