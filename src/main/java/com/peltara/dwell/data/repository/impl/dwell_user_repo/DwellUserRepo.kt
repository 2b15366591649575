/*
 * Holds the signed-in user as a single shared instance, saving it into preferences as Gson JSON
 * and keeping the access token as a separate string. On creation it loads the saved user, or an
 * empty User, and posts it to a LiveData. update() and updateSuspend() fetch the user from the
 * server and store it, post an update event when it changed, then push the time zone and listening
 * time back. A 401 response posts a logout event instead. Subscription queries read the in-memory
 * user.
 */
package com.peltara.dwell.data.repository.impl.dwell_user_repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.billing.RevenueCatBilling
import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.DwellApiClient
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.api.utils.RequestBodyHelper
import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepo
import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepoImpl
import com.peltara.dwell.events.DwellUserWasUpdatedEvent
import com.peltara.dwell.events.LogoutEvent
import com.peltara.dwell.managers.high_value_user_tracker.HighValueUserTrackerManager
import com.peltara.dwell.models.User
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserSubscriptionListener
import com.peltara.dwell.utils.NumberUtils
import com.peltara.dwell.utils.lowerCase
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.text.DateFormat
import java.util.Locale
import java.util.TimeZone

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DwellUserRepo private constructor() : UserLocalRepo, KoinComponent {
    private val webService: DwellAPIInterface = DwellApiClient.dwellAPI()
    private val pUtils = PreferenceUtils.shared()
    private val listeningTimeRepo: ListeningTimeRepo = ListeningTimeRepoImpl()
    /**
     * Lets only one update() fetch run at a time. It is cleared after the fetch callback, and
     * again after the follow-up upload.
     */
    private var isUpdating = false
    /**
     * Assigned by loadSavedUser() in init before anything reads it.
     */
    private lateinit var currentUser: User
    private val userLD: MutableLiveData<User?>

    companion object {
        // Created on the first shared() call. Kotlin's default lazy is synchronized, so
        // construction happens once.
        private val instance: DwellUserRepo by lazy { DwellUserRepo() }

        fun getCurrentUserId(): Long {
            // Falls back to 0 when NumberUtils.parseLong returns null for the user's id.
            return shared().userId ?: 0L
        }

        fun checkTimeZoneAndUpdate() {
            val user = shared().getUser()
            val timeZone = TimeZone.getDefault().id

            // Uploads only when the stored zone ID differs from the device default. The in-memory
            // user is changed in place but not re-saved to preferences here.
            if (user.timeZone != timeZone) {
                user.timeZone = timeZone
                shared().sendUpdateCurrentUser(user)
            }
        }

        fun shared() = instance

        const val ACCESS_TOKEN = "ACCESS_TOKEN"
        const val CURRENT_USER = "CURRENT_USER"
    }

    /**
     * loadSavedUser() must run first so currentUser is set before it is posted. postValue delivers
     * on the main thread later, so observers receive the user asynchronously.
     */
    init {
        loadSavedUser()
        userLD = MutableLiveData()
        userLD.postValue(currentUser)
    }

    /**
     * Logged in means a non-empty token. Logout and a corrupt saved user both store an empty
     * token.
     */
    override fun isUserLoggedIn(): Boolean = getUserToken().isNotEmpty()
    override fun getUser(): User = currentUser
    val userId: Long?
        get() = NumberUtils.parseLong(getUser().id)
    override fun getUserToken(): String = pUtils.getString(ACCESS_TOKEN)
    override fun setUserToken(token: String) {
        pUtils.savePreferences(ACCESS_TOKEN, token)
    }

    override fun hasActiveSubscription(): Boolean {
        val user = getUser()
        // Once the token is cleared, a cached user with an active subscription still reads as
        // false.
        if (user == null || !isUserLoggedIn()) {
            return false
        }

        return user.isHasActiveSubscription
    }

    override fun hasActiveTrial(): Boolean {
        return currentUser.isInTrialPeriod
    }

    override fun isPaidUser(): Boolean {
            val user = getUser()
            if (user == null || !isUserLoggedIn()) {
                return false
            }

            // A trial counts as an active subscription but not as paid.
            return user.isHasActiveSubscription && !user.isInTrialPeriod
        }

    override fun isGroupContentAvailable(): Boolean {
        return getUser().groupContentAvailable ?: false
    }

    /**
     * Order matters here. Lifetime wins over trial, and trial wins over plain subscribed. Without
     * an active subscription, having used a trial gives TRIAL_FINISHED.
     */
    override fun subscriptionState(): SubscriptionState {
        return if (hasActiveSubscription()) {
            when {
                isLifeTime() -> SubscriptionState.LIFETIME
                isOnTrial() -> SubscriptionState.TRIAL
                else -> SubscriptionState.SUBSCRIBED
            }
        } else {
            when {
                hasFinishedTrial() -> SubscriptionState.TRIAL_FINISHED
                else -> SubscriptionState.UNSUBSCRIBED
            }
        }
    }

    override fun isLifeTime(): Boolean {
            val subscriptionName = currentUser.subscriptionName
            // Matches any subscription name containing "lifetime" after lowerCase().
            return subscriptionName.lowerCase().contains("lifetime")
        }

    override fun groupName(): String = getUser().groupName ?: ""

    override fun totalListeningTime(): Int = listeningTimeRepo.totalListeningTime()

    override fun isGoogleSubscription(): Boolean {
        val status = currentUser.subscriptionPlatformString.lowerCase()
        return status == "google"
    }

    /**
     * Clears the token and the saved JSON but leaves currentUser in memory, so getUser() returns
     * the old object until it is replaced.
     */
    override fun logOut() {
        setUserToken("")
        saveCurrentUserToDevice(null)
        RevenueCatBilling.shared.logout()
        get<HighValueUserTrackerManager>().reset()
    }

    override fun trialLength(): Int = 7
    override fun trialDay(): Int = 4

    private fun isOnTrial(): Boolean {
        return currentUser.isInTrialPeriod
    }

    private fun hasFinishedTrial(): Boolean {
        return currentUser.isHasUsedTrial
    }

    override fun nextRenewableDate(): String {
        // Returns "" when there is no renewal date; otherwise formats it in the English medium
        // date style.
        val nextSubscriptionRenewalDate = currentUser.nextSubscriptionRenewalDate ?: return ""

        val pattern = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH)
        return pattern.format(nextSubscriptionRenewalDate)
    }

    override fun updateCurrentUser(user: User) {
        setUser(user)
        update()
    }

    /**
     * Posts the updated event every time, whereas update() posts it only when the fetched user
     * differs.
     */
    fun updateCurrentUserStatus(user: User) {
        updateCurrentUser(user)
        sendUserWasUpdatedEvent()
    }

    override fun update() {
        // A second call while a fetch is in flight returns immediately without being queued.
        if (isUpdating) {
            return
        }
        isUpdating = true
        webService.fetchCurrentUser().apply {
            enqueueCall { response ->
                val statusCode = response.code
                when {
                    response.isSuccessful && response.body != null -> {
                        val oldUser = currentUser
                        setUser(response.body)
                        // oldUser is the previous object. It is compared with isEqual before the
                        // time zone is overwritten.
                        if (!oldUser.isEqual(currentUser)) {
                            sendUserWasUpdatedEvent()
                        }
                        // The device zone is set after the comparison, so a difference in zone
                        // alone does not raise the event. The zone is then uploaded together with
                        // the listening time.
                        currentUser.timeZone = TimeZone.getDefault().id
                        sendUpdateCurrentUser(currentUser)
                    }

                    statusCode == 401 -> {
                        sendLogoutEvent()
                    }

                    else -> {
                        fetchCurrentUserFailed(response.errorMsg)
                    }
                }
                isUpdating = false
            }
        }
    }

    /**
     * Handles the response the same way as update() but ignores isUpdating. It suspends until the
     * fetch callback runs; the follow-up upload is not awaited.
     */
    override suspend fun updateSuspend() {
        suspendCoroutine { continuation ->
            webService.fetchCurrentUser().enqueueCall { response ->
                when {
                    response.isSuccessful && response.body != null -> {
                        val oldUser = currentUser
                        setUser(response.body)
                        if (!oldUser.isEqual(currentUser)) {
                            sendUserWasUpdatedEvent()
                        }
                        currentUser.timeZone = TimeZone.getDefault().id
                        sendUpdateCurrentUser(currentUser)
                    }

                    response.code == 401 -> {
                        sendLogoutEvent()
                    }

                    else -> {
                        fetchCurrentUserFailed(response.errorMsg)
                    }
                }
                continuation.resume(Unit)
            }
        }
    }

    override fun userLiveData(): LiveData<User?> {
        return userLD
    }

    private fun setUser(newUser: User) {
        currentUser = newUser
        saveCurrentUserToDevice(newUser)
        // The token is replaced only when the response carries one, so a payload without a token
        // keeps the stored token.
        if (newUser.accessToken.isNotEmpty()) {
            setUserToken(newUser.accessToken)
        }
    }

    private fun saveCurrentUserToDevice(user: User?) {
        // A null user stores an empty string, which getSavedUserInstance() reads back as no user.
        val json = if (user != null) {
            Gson().toJson(user)
        } else ""

        pUtils.savePreferences(
            CURRENT_USER, json
        )
    }

    private fun getSavedUserInstance(): User? {
        val string = pUtils.getString(CURRENT_USER)
        if (string.isEmpty()) {
            return null
        }
        // Malformed JSON clears the token and the saved user, so the repo starts logged out with
        // an empty User.
        return try {
            Gson().fromJson(string, User::class.java)
        } catch (e: JsonSyntaxException) {
            forceLogout()
            null
        }
    }

    private fun loadSavedUser() {
        currentUser = getSavedUserInstance() ?: User()
    }

    private fun forceLogout() {
        setUserToken("")
        saveCurrentUserToDevice(null)
    }

    private fun fetchCurrentUserFailed(errorMsg: String?) {
    }

    private fun sendUserWasUpdatedEvent() {
        EventBus.getDefault().post(DwellUserWasUpdatedEvent())

        UserSubscriptionListener.update(hasActiveSubscription())
    }

    private fun sendLogoutEvent() {
        EventBus.getDefault().post(LogoutEvent())
    }

    // Pushes the user's time zone and total Android listening time to the server
    private fun sendUpdateCurrentUser(user: User) {
        // Builds a form body such as
        // user[time_zone]=Europe/Paris&user[total_seconds_listened_android]=3600.
        val paramsBabble = "user[time_zone]=" + user.timeZone
        val listeningTimeParamsBabble = "user[total_seconds_listened_android]=" + listeningTimeRepo.totalListeningTime()
        val params = RequestBodyHelper.paramsBody(paramsBabble + "&" + listeningTimeParamsBabble)
        // The callback clears isUpdating whatever the result.
        webService.updateCurrentUser(user.id, params).enqueueCall {
            isUpdating = false
        }
    }
}
