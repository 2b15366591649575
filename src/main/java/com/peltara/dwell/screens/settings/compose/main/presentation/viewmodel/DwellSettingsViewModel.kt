/*
 * Backs the settings screen by gathering user, listening-time, voice, music and offline-storage
 * figures on background threads and posting them into LiveData that the screen observes. The
 * screen calls userDataLiveData and offineModeSizeLiveDada, and each call starts a fresh fetch and
 * returns the same holder, so every call refreshes the value. It also builds feedback and
 * bug-report email models, delivered through a SingleLiveEvent, runs a rate-limited force sync,
 * and clears caches while stepping a cache-state value through in-process, done and idle. The
 * subscription title is computed at construction and again whenever a user-updated event arrives
 * on the default EventBus, which this object joins in init and leaves in onCleared.
 */
package com.peltara.dwell.screens.settings.compose.main.presentation.viewmodel

import android.net.Uri
import android.text.Html
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepo
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo
import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepo
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.events.DwellUserWasUpdatedEvent
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.managers.media_player.providers.DwellAudioSettings
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.managers.offline_mode.clearCache
import com.peltara.dwell.managers.user_data_sync_manager.KeyedValuesRepo
import com.peltara.dwell.managers.user_data_sync_manager.KeyedValuesRepoImpl
import com.peltara.dwell.models.User
import com.peltara.dwell.screens.settings.BugReportLogBuilder
import com.peltara.dwell.screens.settings.OfflineStorageInfo
import com.peltara.dwell.utils.AppExecutors
import com.peltara.dwell.utils.AppInfoUtils
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.data_formatters.DwellDataFormater
import com.peltara.dwell.utils.dwell_cache.FileCache
import com.peltara.dwell.utils.runAsync
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * All collaborators come in through the constructor, and the ViewModel reports back to the screen
 * only through the LiveData fields below.
 */
class DwellSettingsViewModel(
    private val queueManager: AudioQueueManager,
    private val userLocalRepo: UserLocalRepo,
    private val userRepository: UserRepository,
    private val preferedVoiceRepo: PreferedVoiceRepo,
    private val preferedMusicRepo: PreferedMusicRepo,
    private val listeningTimeRepo: ListeningTimeRepo,
    private val offlineStorageInfo: OfflineStorageInfo,
    private val dwellDataBase: DwellDataBase,
    private val formatter: DwellDataFormater,
) : ViewModel() {

    /**
     * Written only from a background executor with postValue, so the value lands on the main
     * thread some time after the call that asked for it.
     */
    private val offlineSizeLiveData = MutableLiveData<String>()
    private val userData = MutableLiveData<UserData>()
    /**
     * Set to IDLE in init, then moved to IN_PROCESS, DONE and back to IDLE two seconds later by
     * clearCache.
     */
    val cacheCellTitleLiveData = MutableLiveData<CacheState>()
    val subscriptionCellTitleLiveData = MutableLiveData<String>()
    /**
     * Both email generators post their finished model here, and the bug-report one posts from a
     * background task.
     */
    val sendEmailIntent = SingleLiveEvent<IntentModel>()
    /**
     * Guards forceSync against overlapping runs and stays true from the request until onResetTitle
     * has run and the reset reaches the main thread.
     */
    var syncInProcess = MutableLiveData<Boolean>(false)

    /**
     * Read once at construction and never written again, so later changes to the user do not reach
     * this value.
     */
    val isAnonymous: LiveData<Boolean> = MutableLiveData(userLocalRepo.user.isAnonymous)

    val keyedValuesRepo: KeyedValuesRepo = KeyedValuesRepoImpl()

    /**
     * Created on first read, at the latest when the bug-report log builder needs it.
     */
    val audioSettings: DwellAudioSettings by lazy { DwellAudioSettings() }

    /**
     * Shares the same audioSettings instance that the screen reads.
     */
    private val bugReportLogBuilder: BugReportLogBuilder by lazy {
        BugReportLogBuilder(userLocalRepo, preferedVoiceRepo, preferedMusicRepo, audioSettings)
    }

    init {
        cacheCellTitleLiveData.value = CacheState.IDLE
        userLocalRepo.user.toString()
        updateSubscriptionName()
        // Must be matched by the unregister in onCleared, or the default bus would keep holding
        // this ViewModel and delivering events to it.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this on the posting thread by default, which does not matter here because the
     * refresh moves itself onto IO.
     */
    @Subscribe
    fun onEvent(event: DwellUserWasUpdatedEvent) {
        updateSubscriptionName()
    }

    /**
     * Each call queues another size read and returns the same LiveData, so an observer first gets
     * any earlier value and then the fresh one.
     */
    fun offineModeSizeLiveDada(): LiveData<String> {
        fetchOfflineSize()
        return offlineSizeLiveData
    }

    private fun currentUser(): User {
        return userLocalRepo.user
    }

    fun userDataLiveData(): LiveData<UserData> {
        fetchUserData()
        return userData
    }

    /**
     * The repository total is widened to Long and formatted as hours and minutes text.
     */
    private fun totalTime(): String {
        val totalListeningTimeS = listeningTimeRepo.totalListeningTime()
        return formatter.humamReadableTimeHHMM(totalListeningTimeS.toLong())
    }

    /**
     * When the voice is locked, the title gets the localized locked-to label in front, so a title
     * "Calm" becomes that label, a space and "Calm". Otherwise the plain title is returned.
     */
    private fun currentVoice(): String {
        val voiceTitle = queueManager.preferedVoiceTitle()

        if (preferedVoiceRepo.isVoiceLocked) {
            return "${string(R.string.settings_locked_to)} $voiceTitle"
        }

        return voiceTitle
    }

    private fun currentMusic(): String {
        val musicTitle = queueManager.currentMusicAlbumTitle()
        return musicTitle
    }

    /**
     * Strips every double quote from the stored value, so a stored "\"x\"" becomes x, and uses a
     * fixed address when the key is absent.
     */
    private fun reportBugEmail(): String {
        var rawEmail = keyedValuesRepo.getValueFor("bug_report_email")

        if (rawEmail != null) {
            rawEmail = rawEmail.replace("\"", "")
        } else {
            rawEmail = "bugs@app.example"
        }
        return rawEmail
    }

    /**
     * Follows the same rules as reportBugEmail, with its own key and fallback address.
     */
    private fun feedBackEmail(): String {
        var rawEmail = keyedValuesRepo.getValueFor("feedback_email")

        if (rawEmail != null) {
            rawEmail = rawEmail.replace("\"", "")
        } else {
            rawEmail = "feedback@app.example"
        }
        return rawEmail
    }

    /**
     * Joins the localized plan label and the locally cached subscription name. Unlike the
     * subscription cell title, it applies no family or free-plan mapping.
     */
    private fun userPlan(): String {
        return "${string(R.string.settings_plan)} ${currentUser().subscriptionName}"
    }


    //# ######### #GENERATE EMAIL INTENDS#############
    fun generateFeedBackIntent() {
        // Runs on the calling thread, unlike the bug-report generator, and still posts the result
        // with postValue.
        val model = IntentModel()

        //###**********Generating send email body text
        var bodyText = "\n\n\n\n--------------------" +
                             "\nVersion name: 2026.8.2" +
                             "\nVersion code: 272"

        bodyText += "\nUser ID: ${currentUser().id}"

        bodyText += "\nModel: ${AppInfoUtils.deviceModel}"

        val osVersion = AppInfoUtils.osVersion



        bodyText += "\nOS Version: $osVersion"

        // The subject is empty, so the mailto link contains "?subject=&body=".
        model.subject = ""

        model.body = bodyText

        model.email = feedBackEmail()

        // feedBackEmail is read again here and for the chooser title, so each read goes back to
        // the keyed values store.
        val sendUrl = "mailto:" + feedBackEmail() + "?subject=" + model.subject + "&body=" + Html.fromHtml(model.body)

        val viewUrl = "https://app.example/help"

        model.sendUrl = sendUrl

        model.viewUrl = viewUrl

        model.chooserTitle = "Send Feedback to ${feedBackEmail()}"

        sendEmailIntent.postValue(model)
    }

    fun generateReportBugIntent() {
        // Runs inside runAsync, unlike feedback, so the log attachment is built away from the
        // calling thread.
        runAsync(this) {
            val model = IntentModel()

            //###**********Generating send email body text
            var bodyText = "What Happened?\n\n\n\nWhat Should Have Happened?\n\n\n\n\n\n--------------------" +
                                   "\nVersion name: 2026.8.2" +
                                   "\nVersion code: 272"

            bodyText += "\nUser ID: ${currentUser().id}"

            bodyText += "\nModel: ${AppInfoUtils.deviceModel}"


            val osVersion = AppInfoUtils.osVersion

            bodyText += "\nOS Version: $osVersion"

            model.subject = "Bug Report"

            model.body = bodyText

            // Lets the screen tell a bug-report model from a feedback model.
            model.isReportedBug = true

            model.email = reportBugEmail()

            val sendUrl = "mailto:" + reportBugEmail() +  "?subject=" + model.subject + "&body=" + Html.fromHtml(model.body)

            val viewUrl = "https://app.example/help"

            model.sendUrl = sendUrl

            model.viewUrl = viewUrl

            model.chooserTitle = "Send Bug Report to ${reportBugEmail()}"

            // The attachment is built after every text field, so building the log delays only the
            // final post.
            model.attachmentUri = bugReportLogBuilder.buildLogAttachmentUri()

            sendEmailIntent.postValue(model)
        }
    }

    /**
     * onResetTitle runs on both paths. For example, a click 120000 ms after the last real sync
     * takes the cooldown path because 120000 < 300000, while a click at 300000 ms or later starts
     * a sync and records the new time.
     */
    fun forceSync(onResetTitle: () -> Unit) {

        // Reading and writing value with setValue requires the main thread, so forceSync must be
        // called from it.
        if(syncInProcess.value == true) return

        syncInProcess.value = true

        val cTime = System.currentTimeMillis()

        //There is a 5 minute cool down for sync: a repeated click within it makes no sync call,
        //it only resets the title and the sync state after a short delay.
        if (cTime - DwellApplication.lastTimeUserMakeForceSync < 300000L) {
            // The three-second wait keeps the in-progress state visible even though no sync runs.
            viewModelScope.launch {
                delay(3000L)

                onResetTitle()

                withContext(Dispatchers.Main) {
                    syncInProcess.value = false
                }
            }

            return
        }

        // The timestamp is stored before the sync finishes, so the cooldown counts from the
        // request and is shared app-wide through DwellApplication.
        DwellApplication.lastTimeUserMakeForceSync = cTime

        DependencyProvider.syncManager().forceSyncDown {
            onResetTitle()

            // The flag is reset on Main because setValue requires the main thread, whichever
            // thread delivers the callback.
            viewModelScope.launch(Dispatchers.Main) {
                syncInProcess.value = false
            }
        }
    }

    /**
     * Every field is computed on the background executor and posted as one object, so the screen
     * never sees a partly filled UserData.
     */
    private fun fetchUserData() {
        AppExecutors.async {
            val userData = UserData()

            userData.totalListeningTime = totalTime()
            userData.userPlan = userPlan()
            userData.userEmail = currentUser().email
            userData.currentVoice = currentVoice()
            userData.currentMusic = currentMusic()
            userData.currentMusic = currentMusic()
            this@DwellSettingsViewModel.userData.postValue(userData)
        }
    }

    private fun fetchOfflineSize() {
        AppExecutors.async {
            val offlineSizeS = offlineStorageInfo.offlineStorageSizeInBytes
            // Turns the raw byte count into size text for the cell.
            val humanReadable = formatter.humamReadableFileSize(offlineSizeS)
            offlineSizeLiveData.postValue(humanReadable)
        }
    }

    fun clearCache() {
        // IN_PROCESS is posted before the work is queued, so the cell changes at once.
        cacheCellTitleLiveData.postValue(CacheState.IN_PROCESS)

        AppExecutors.async {
            FileCache.clearAllCachedData()

            dwellDataBase.networkCacheDao().clearAllExpeptArtworks()

            // DONE is posted before the offline manager clears its cache, so the cell can show
            // done while that last step is still running.
            clearCacheFinised()

            OfflineManager.shared().clearCache()
        }
    }

    /**
     * Posts DONE, then a one-off Timer posts IDLE 2000 ms later. postValue is needed because the
     * timer's own thread is not the main thread.
     */
    private fun clearCacheFinised() {
        cacheCellTitleLiveData.postValue(CacheState.DONE)

        Timer().schedule(
            object : TimerTask() {
                override fun run() {
                    cacheCellTitleLiveData.postValue(CacheState.IDLE)
                }
            },
            2000L
        )
    }

    private fun updateSubscriptionName() {
        // Each event launches its own job, so when several overlap, whichever finishes last sets
        // the title.
        viewModelScope.launch(Dispatchers.IO) {
            // Русский: Получаем название подписки асинхронно
            // English: Fetch subscription name asynchronously
            val subscriptionName = getSubscriptionName()

            // Русский: Возвращаем результат в основной поток
            // English: Return result to the main thread
            withContext(Dispatchers.Main) {
                subscriptionCellTitleLiveData.value = subscriptionName
            }
        }
    }

    // Русский: Получаем отображаемое пользователю название подписки с проверкой на Family Plan
    // English: Get user-facing subscription name with Family Plan check
    private suspend fun getSubscriptionName(): String? {
        // May be null, and a null result skips the family check.
        val userDto = userRepository.currentUser()

        // Русский: Проверяем наличие family subscription в списке активных подписок
        // English: Check for family subscription in active subscriptions list
        val activeSubscriptions = userDto?.activeSubscriptions
        // Any active subscription with a non-null family subscription yields "Family Plan", so the
        // order of the list does not change the result.
        if (!activeSubscriptions.isNullOrEmpty()) {
            for (subscription in activeSubscriptions) {
                if (subscription.familySubscription != null) {
                    return "Family Plan"
                }
            }
        }

        // Русский: Проверяем, содержит ли название подписки "Exploring Dwell"
        // English: Check if subscription name contains "Exploring Dwell"
        if (currentUser().subscriptionName.contains("Exploring Dwell")) {
            return "Free Plan"
        }

        // Русский: Возвращаем стандартное название подписки
        // English: Return default subscription name
        return currentUser().subscriptionName
    }


    /**
     * Used by currentVoice and userPlan for their localized labels.
     */
    fun string(resId: Int): String {
        return ResourceUtils.string(resId)
    }


    /**
     * A mutable holder that the two generators fill field by field. Feedback leaves attachmentUri
     * null.
     */
    class IntentModel {
        var isReportedBug: Boolean = false
        var body: String = ""
        var subject: String = ""
        var sendUrl: String = ""
        var viewUrl: String = ""
        var chooserTitle: String = ""
        var email: String = ""
        var attachmentUri: Uri? = null
    }

    /**
     * Holds only preformatted display text for the settings cells.
     */
    class UserData {
        var userEmail: String = ""
        var userPlan: String = ""
        var totalListeningTime: String = ""
        var currentVoice: String = ""
        var currentMusic: String = ""
    }
}
