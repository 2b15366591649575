/*
 * Runs one-time migrations when the app starts with a newer build, keyed on the version code
 * stored in preferences. upgradeIfNeed reads the stored code, where 0 means nothing was stored
 * yet, and records the new-user flag. It starts a backup of old data and, for an existing install
 * on another version, runs the gated steps in upgrade. It then saves 272 so later launches skip
 * the migrations. Most steps compare the old version to a fixed threshold, and several run
 * asynchronously.
 */
package com.peltara.dwell.managers.dwell_upgrade_manager

import android.content.Context
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.utils.AppExecutors
import com.peltara.dwell.utils.dwell_cache.DwellFilesHelper
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.managers.offline_mode.clearCache
import com.peltara.dwell.managers.offline_mode.increaseSegmentsReferenceCount
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

object DwellUpgradeManager : KoinComponent {

    private const val APP_VERSION_CODE_KEY = "APP_VERSION_CODE_KEY"
    private const val NEW_USER_FOR_TIPS_KEY = "NEW_USER_FOR_TIPS_KEY"

    val pUtils by inject<PreferenceUtils>()
    val context: Context
        get() = get()

    /**
     * Flag stored as 0 when unset, 1 for a new user and 2 for an existing one.
     */
    val isNewUserForTips: Boolean
        get() = pUtils.getInt(NEW_USER_FOR_TIPS_KEY, 0) == 1

    /**
     * The version is saved only after the steps below, because captureNewUserForTipsIfNeeded needs
     * the unsaved value to tell a fresh install (0) apart from an upgrade.
     */
    fun upgradeIfNeed() {
        val currentVersion = pUtils.getInt(APP_VERSION_CODE_KEY, 0)
        captureNewUserForTipsIfNeeded(currentVersion)
        backupVAsDataIfNeed(currentVersion)
        if (currentVersion != 0 && currentVersion != 272) {
            upgrade(currentVersion, 272)
        }
        pUtils.savePreferences(APP_VERSION_CODE_KEY, 272)
    }

    private fun captureNewUserForTipsIfNeeded(currentVersion: Int) {
        // Returns early once the flag is set, so the first launch decides it for good.
        if (pUtils.getInt(NEW_USER_FOR_TIPS_KEY, 0) != 0) return
        val isNewUser = currentVersion == 0
        val isNewUserForTips = if (isNewUser) 1 else 2
        pUtils.savePreferences(NEW_USER_FOR_TIPS_KEY, isNewUserForTips)
    }

    fun backupVAsDataIfNeed(currentVersion: Int) {
        // A fresh install also passes this check, since 0 is below 148.
        if (currentVersion < 148) {
            runAsync {
                get<VoiceOverHelper>().loadBackupData()
            }
        }
    }

    /**
     * Example: from version 100, settings migration and download validation are skipped.
     * deleteOldData forces the For You page update and resets the cookie state. Duplicate cleanup
     * (below 117) and the refetch (119 or less) both run.
     */
    private fun upgrade(oldVersion: Int, newVersion: Int) {
        migrateRandomSettings(oldVersion)
        deleteOldData(oldVersion)
        validateDownloadsAfterFix(oldVersion)
        clearDownloadsDuplicates(oldVersion)
        refetchAllDataFromNovember2021ToSupportCalendarBasedPlansIfNeed(oldVersion)
    }

    fun refetchAllDataFromNovember2021ToSupportCalendarBasedPlansIfNeed(oldVersion: Int) {
        if (oldVersion > 119) return
        get<CalendarBasedDataFetcher>().fetchCalendarBasedData()
    }

    fun clearDownloadsDuplicates(oldVersion: Int) {
        if (oldVersion < 117) {
            runAsync {
                get<DownloadsDuplicatesCleaner>().cleanDuplicates()
            }
        }
    }

    fun setForYouPageForceToUpdate() {
        pUtils.savePreferences("FORCE_UPDATE_FOR_YOU_PAGE", true)
    }

    private fun migrateRandomSettings(oldVersion: Int) {
        if (oldVersion < 60) {
            get<PreferedVoiceRepo>().migrateOldSettings()
            get<PreferedMusicRepo>().migrateOldSettings()
        }
    }

    private fun validateDownloadsAfterFix(oldVersion: Int) {
        if (oldVersion <= 97) {
            runAsync {
                OfflineManager.shared().clearCache()
                OfflineManager.shared().increaseSegmentsReferenceCount()
            }
        }
    }

    private fun deleteOldData(oldVersion: Int) {
        // A when runs only its first matching branch, so versions below 60 delete only the first
        // list and 60 to 63 only the second.
        when {

            oldVersion < 60 -> {
                deleteFiles(
                    listOf(
                        "downloadQueue.json",
                        "playerQueue.json",
                        "voiceArtistsList.json"
                    )
                )
            }

            oldVersion < 64 -> {
                deleteFiles(listOf("voiceArtistsListNew.json"))
            }
        }

        // These checks are separate ifs, so an old version can match several of them.
        if (oldVersion < 83) {
            deleteFiles(
                listOf(
                    "voiceArtistsListV1.json",
                    "musicAbums.json"
                )
            )
            deleteOldDb()
        }

        if (oldVersion < 114) {
            setForYouPageForceToUpdate()
            resetWebViewCookiesState()
        }
    }

    private fun resetWebViewCookiesState() {
        pUtils.savePreferences("webCookiesState", false)
    }

    private fun deleteFiles(listOfFileNames: List<String>) {
        // Deletion runs off the caller's thread. Each file has its own try, so one failure does
        // not stop the rest.
        AppExecutors.async {
            listOfFileNames.forEach {
                try {
                    DwellFilesHelper.shared().storageFile(it).delete()
                } catch (e: Exception) {
                    e.message
                }
            }
        }
    }

    /**
     * Runs on the caller's thread and deletes the database file only when it exists.
     */
    fun deleteOldDb() {
        try {
            val file = context.getDatabasePath("app_database")
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
