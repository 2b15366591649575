/*
 * Backs the settings screen: it gathers user, playback and storage details for display, clears
 * cached data, and builds the mail intents for feedback and bug reports. Screen values are filled
 * inside AppExecutors.async or runAsync blocks and handed back through postValue on LiveData
 * fields, so observers receive them later. Each LiveData getter starts a new fetch on every call
 * and returns the same holder. Cache clearing moves cacheCellTitleLiveData from IDLE to IN_PROCESS
 * to DONE, and a timer sets it back to IDLE. The bug report writes a log file, and the mail intent
 * attaches that file through a content URI.
 */
package com.peltara.dwell.screens.settings

import android.net.Uri
import android.os.Build
import android.text.Html
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepo
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.providers.DwellAudioSettings
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.managers.offline_mode.clearCache
import com.peltara.dwell.managers.user_data_sync_manager.KeyedValuesRepo
import com.peltara.dwell.managers.user_data_sync_manager.KeyedValuesRepoImpl
import com.peltara.dwell.models.User
import com.peltara.dwell.utils.AppExecutors
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.data_formatters.DwellDataFormater
import com.peltara.dwell.utils.dwell_cache.DwellFilesHelper
import com.peltara.dwell.utils.dwell_cache.DwellLogsProvider
import com.peltara.dwell.utils.dwell_cache.FileCache
import com.peltara.dwell.utils.runAsync
import java.util.Timer
import java.util.TimerTask

/**
 * Every dependency comes in through the constructor except keyedValuesRepo and audioSettings,
 * which are created inside the class.
 */
class DwellSettingsViewModel(
    private var queueManager: AudioQueueManager,
    private var userLocalRepo: UserLocalRepo,
    private var preferedVoiceRepo: PreferedVoiceRepo,
    private var preferedMusicRepo: PreferedMusicRepo,
    private val listeningTimeRepo: ListeningTimeRepo,
    private val offlineStorageInfo: OfflineStorageInfo,
    private val dwellDataBase: DwellDataBase,
    private val formatter: DwellDataFormater
) : ViewModel() {

    /**
     * Created here rather than passed in; it supplies the feedback and bug-report addresses, and
     * built-in defaults are used when a key has no value.
     */
    val keyedValuesRepo: KeyedValuesRepo = KeyedValuesRepoImpl()
    private val offlineSizeLiveData = MutableLiveData<String>()
    private val userData = MutableLiveData<UserData>()
    /**
     * Public and mutable so the screen can observe it; after init, only clearCache and the timer
     * in clearCacheFinised change it.
     */
    val cacheCellTitleLiveData = MutableLiveData<CacheState>()
    /**
     * Carries the finished IntentModel for either mail action; both builders post to it.
     */
    val sendEmailIntent = SingleLiveEvent<IntentModel>()

    /**
     * Built on first read, which happens only in debugData while a bug report is assembled.
     */
    val audioSettings: DwellAudioSettings by lazy { DwellAudioSettings() }

    fun showPurchaseState(): Boolean = false

    init {
        // Uses value rather than postValue so the cell shows IDLE as soon as the view model
        // exists; LiveData allows setting value only on the main thread, so this constructor must
        // run there.
        cacheCellTitleLiveData.value = CacheState.IDLE
    }

    /**
     * Each call queues a new fetch. Observers first see whatever was last posted, then the new
     * UserData, and repeated calls return the same LiveData.
     */
    fun userDataLiveData(): LiveData<UserData> {
        fetchUserData()
        return userData
    }

    /**
     * Follows the same pattern as userDataLiveData: it starts a size lookup and returns the shared
     * holder, which stays empty until the first result is posted.
     */
    fun offineModeSizeLiveDada(): LiveData<String> {
        fetchOfflineSize()
        return offlineSizeLiveData
    }

    /**
     * Order matters for the cell title: IN_PROCESS is posted first, and DONE is posted once the
     * file cache and network cache table are cleared but before OfflineManager's own clearCache
     * runs, so the cell can read DONE while that last step is still going.
     */
    fun clearCache() {
        cacheCellTitleLiveData.postValue(CacheState.IN_PROCESS)
        AppExecutors.async {
            FileCache.clearAllCachedData()
            // Clears the network cache rows but keeps artworks, as the DAO method's name
            // describes.
            dwellDataBase.networkCacheDao().clearAllExpeptArtworks()
            clearCacheFinised()
            OfflineManager.shared().clearCache()
        }
    }

    fun string(resId: Int): String = ResourceUtils.string(resId)

    /**
     * Builds the mail directly and posts it, whereas the bug report is built inside runAsync.
     * feedBackEmail is called three times, so each field queries keyedValuesRepo again.
     */
    fun generateFeedBackIntent() {
        val emailModel = IntentModel()
        val body = "\n\n\n" +
                "\n--------------------" +
                "\nVersion name: 1.7.4" +
                "\nVersion code: 176" +
                "\nUser ID: ${currentUser().id}"
        val subject = ""

        emailModel.subject = subject
        emailModel.body = body
        emailModel.email = feedBackEmail()
        // The subject is empty here, so the mailto link carries an empty subject parameter; the
        // body passes through Html.fromHtml before it is placed in the link.
        emailModel.sendUrl = "mailto:${feedBackEmail()}?subject=${emailModel.subject}&body=${Html.fromHtml(emailModel.body)}"
        emailModel.viewUrl = "https://app.example/help"
        emailModel.chooserTitle = "Send Feedback to ${feedBackEmail()}"
        sendEmailIntent.postValue(emailModel)
    }

    /**
     * All of the work, including rebuilding the log file, runs in the runAsync block, and the
     * intent is posted only after the file is fully written.
     */
    fun generateReportBugIntent() {
        runAsync {
            val emailModel = IntentModel()
            var body = "What Happened?\n\n\n" +
                    "\nWhat Should Have Happened?\n\n\n\n\n\n" +
                    "--------------------" +
                    "\nVersion name: 1.7.4"
            body += "\nVersion code: 176"
            body += "\nUser ID: ${currentUser().id}"
            emailModel.subject = "Bug Report"
            emailModel.body = body
            emailModel.isReportedBug = true
            emailModel.email = reportBugEmail()
            emailModel.sendUrl = "mailto:${reportBugEmail()}?subject=${emailModel.subject}&body=${Html.fromHtml(emailModel.body)}"
            emailModel.viewUrl = "https://app.example/help"
            emailModel.chooserTitle = "Send Bug Report to ${reportBugEmail()}"

            // Content provider stuff

            val fileName = "appLogs.txt"

            // The URI names the same fileName that the helper writes below; if one changes without
            // the other, the provider would be asked for a file that was never built.
            emailModel.attachmentUri = Uri.parse("content://${DwellLogsProvider.AUTHORITY}/$fileName")

            // The helper works in the logs cache directory of the app context, where log.0 to
            // log.2 are read and appLogs.txt is written.
            val dwellFileHelper = DwellFilesHelper(FileCache.logsCache(DependencyProvider.appContext()))

            // remove logs file
            dwellFileHelper.removeFile(fileName)

            // Each of log.0, log.1 and log.2 is copied only when it loads as non-null, and a
            // header naming it goes first; for example, if only log.1 exists, the file holds one
            // header and its bytes, followed by the debug data.
            val log0 = dwellFileHelper.loadDataFromFile("log.0")
            if (log0 != null) {
                dwellFileHelper.saveDataToFile(fileName, "log.0 logs \n".toByteArray(), true)
                dwellFileHelper.saveDataToFile(fileName, log0, true)
            }
            val log1 = dwellFileHelper.loadDataFromFile("log.1")
            if (log1 != null) {
                dwellFileHelper.saveDataToFile(fileName, "log.1 logs \n".toByteArray(), true)
                dwellFileHelper.saveDataToFile(fileName, log1, true)
            }
            val log2 = dwellFileHelper.loadDataFromFile("log.2")
            if (log2 != null) {
                dwellFileHelper.saveDataToFile(fileName, "log.2 logs \n".toByteArray(), true)
                dwellFileHelper.saveDataToFile(fileName, log2, true)
            }

            // The settings and account snapshot goes last, after all log sections.
            val data = debugData().toByteArray()
            dwellFileHelper.saveDataToFile(fileName, data, true)

            sendEmailIntent.postValue(emailModel)
        }
    }

    /**
     * Any double-quote characters in the stored value are removed; when the key has no value, the
     * built-in default address is used.
     */
    private fun feedBackEmail(): String {
        return keyedValuesRepo.getValueFor("feedback_email")?.replace("\"", "")
            ?: "hello@app.example"
    }

    /**
     * Uses the same lookup as feedBackEmail, with its own key and default.
     */
    private fun reportBugEmail(): String {
        return keyedValuesRepo.getValueFor("bug_report_email")?.replace("\"", "")
            ?: "bugs@app.example"
    }

    /**
     * Reads the offline storage size in bytes and posts it as the human-readable string that
     * formatter returns.
     */
    private fun fetchOfflineSize() {
        AppExecutors.async {
            val offlineCacheSize = offlineStorageInfo.offlineStorageSizeInBytes
            val readableSize = formatter.humamReadableFileSize(offlineCacheSize)
            offlineSizeLiveData.postValue(readableSize)
        }
    }

    /**
     * Gathers every display field into a new UserData and posts it in a single call, so observers
     * never receive a partly filled object.
     */
    private fun fetchUserData() {
        AppExecutors.async {
            val newUserData = UserData()
            newUserData.totalListeningTime = totalTime()
            newUserData.userPlan = userPlan()
            newUserData.userEmail = currentUser().email
            newUserData.currentVoice = currentVoice()
            newUserData.currentMusic = currentMusic()
            newUserData.currentMusic = currentMusic()
            userData.postValue(newUserData)
        }
    }

    /**
     * DONE stays for 2000 ms, then a TimerTask posts IDLE so the cell returns to its normal title.
     * A new Timer is created on each call.
     */
    private fun clearCacheFinised() {
        cacheCellTitleLiveData.postValue(CacheState.DONE)
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                cacheCellTitleLiveData.postValue(CacheState.IDLE)
            }
        }, 2000)
    }

    /**
     * The total listening time is widened to Long before humamReadableTimeHHMM formats it.
     */
    private fun totalTime(): String =
        formatter.humamReadableTimeHHMM(listeningTimeRepo.totalListeningTime().toLong())

    private fun currentUser(): User = userLocalRepo.user

    /**
     * The result is the settings_plan resource text, a space, then the user's subscriptionName.
     */
    private fun userPlan(): String = string(R.string.settings_plan) + " ${currentUser().subscriptionName}"

    private fun currentMusic(): String = queueManager.currentMusicAlbumTitle()

    /**
     * Adds the locked label when the voice is locked; for a locked voice titled Ava, the result is
     * the settings_locked_to text, a space, then Ava, and when unlocked it is just Ava.
     */
    private fun currentVoice(): String {
        val queueManager: AudioQueueManager = queueManager
        val voiceName = queueManager.preferedVoiceTitle()
        return if (preferedVoiceRepo.isVoiceLocked()) {
            "${string(R.string.settings_locked_to)} $voiceName"
        } else {
            voiceName
        }
    }

    /**
     * Builds the plain-text snapshot of settings, user and device that is appended to the
     * bug-report file; every value is read from the repos, audioSettings and Build at call time.
     */
    private fun debugData(): String {
        var report = "--------------------------------------------------------------------------------"
        report += "\nVOICE SETTINGS:"
        report += "  Voice locked: ${preferedVoiceRepo.isVoiceLocked()}}\n"
        report += "  Prefered Voice: ${preferedVoiceRepo.preferedID()}\n"
        report += "  Random Voice State: ${preferedVoiceRepo.randomItemStates().map { it.description() }.joinToString(separator = ", ")}\n"
        report += "--------------------------------------------------------------------------------\n"
        report += "MUSIC SETTINGS:"
        report += "  Prefered Album: ${preferedMusicRepo.preferedID()}\n"
        report += "  Random Music State: ${preferedMusicRepo.randomItemStates().map { it.description() }.joinToString(separator = ", ")}\n"
        report += "--------------------------------------------------------------------------------\n"
        report += "REPEATE MODE SETTINGS:\n"
        report += " REPEATE IS ON: ${audioSettings.repeatModeRepo.isActive()}\n"
        report += " REPEATE MODE OPTION: ${audioSettings.repeatModeRepo.mode().name}\n"
        report += "--------------------------------------------------------------------------------\n"
        report += "SILENT REFLECTION SETTINGS:\n"
        report += "SILENT REFLECTION IS ON: ${audioSettings.reflectionStateRepo.active()}\n"
        report += "SILENT REFLECTION TIME: ${audioSettings.reflectionStateRepo.reflectionTime}\n"
        report += "--------------------------------------------------------------------------------\n"
        report += "PLAYER VOICE SETTINGS:\n"
        report += "PLAYBACKRATE VALUE: ${audioSettings.rate}\n"
        report += "MUSIC VOLUME VALUE: ${audioSettings.musicVolume}\n"
        report += "VOICE VOLUME VALUE: ${audioSettings.voiceVolume}\n"
        report += "--------------------------------------------------------------------------------\n"
        report += "--------------------------------------------------------------------------------\n"
        report += "USER:"
        report += "  id: ${currentUser().id}\n"
        report += "  hasActiveSubscription: ${userLocalRepo.hasActiveSubscription()}\n"
        report += "  subscriptionName: ${currentUser().subscriptionName}\n"
        report += "  subscriptionPlatformString: ${currentUser().subscriptionPlatformString}\n"
        report += "  isLoggedIn: ${userLocalRepo.isUserLoggedIn()}\n"
        // The token itself is never written to the attached log file
        report += "  accessToken: ${userLocalRepo.getUserToken()?.let { "***" }})\n"
        report += "--------------------------------------------------------------------------------\n"
        report += "DEVICE:"
        report += "  versionCode: 176\n"
        report += "  versionName: 1.7.4\n"
        report += "  SystemVersion API Level: ${Build.VERSION.SDK_INT}\n"
        report += "  device: ${android.os.Build.MODEL}\n"
        report += "--------------------------------------------------------------------------------\n"

        return report
    }

    /**
     * A plain holder posted by fetchUserData; each field stays empty until that fetch fills it.
     */
    class UserData {
        var userEmail: String = ""
        var userPlan: String = ""
        var totalListeningTime: String = ""
        var currentVoice: String = ""
        var currentMusic: String = ""
    }

    /**
     * The payload for sendEmailIntent. attachmentUri is set and isReportedBug is true only for bug
     * reports; feedback mails leave them null and false.
     */
    class IntentModel {
        var isReportedBug: Boolean = false
        var body: String = ""
        var subject: String = ""
        var sendUrl: String = ""
        var viewUrl: String = ""
        var chooserTitle: String = ""
        var email = ""
        var attachmentUri: Uri? = null
    }
}
