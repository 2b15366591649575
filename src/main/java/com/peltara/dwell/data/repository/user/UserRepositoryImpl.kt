/*
 * Keeps the signed-in user consistent across the remote API, the local database cache and the
 * global UserState flags. Each network call goes through executeCall and asRequestResult, and the
 * mapping lambda converts the remote user with asDomain, stores it and mirrors its settings into
 * UserState and the voice artist rows. leaveFamily and leaveGroup capture the returned user inside
 * the lambda and apply it only after the result reports success. Logout and account deletion reset
 * UserState and empty the users table, while the username prompt flag lives in preferences instead
 * of the database.
 */
package com.peltara.dwell.data.repository.user

import androidx.lifecycle.LiveData
import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.data.models.remote.user.DwellUserRemote
import com.peltara.dwell.data.models.remote.user_playlist.bodies.UpdateUserNameBody
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class UserRepositoryImpl(
    val api: DwellAPIInterface,
    val db: DwellDataBase,
    val preferenceUtils: PreferenceUtils
) : UserRepository {

    /**
     * The entity returned from the lambda becomes the result's data; caching, UserState updates
     * and voice artist re-flagging all happen inside that lambda, so they track whether
     * asRequestResult invokes it.
     */
    override suspend fun syncUser() : RequestResult<DwellUserEntity> {
        return api
            .getUser()
            .executeCall()
            .asRequestResult{ dwellUserEntity ->
                val entity = dwellUserEntity.asDomain()
                // Update global user preferences
                UserState.showApocrypha = entity.showApocrypha
                UserState.enabledVAs = entity.enabledVoiceoverArtistIds
                db.dwellUsersDao().insert(entity)
                updateEnabledVoiceoverArtists(entity.enabledVoiceoverArtistIds)
                entity
            }
    }

    override suspend fun updateUserName(body: UpdateUserNameBody): RequestResult<DwellUserEntity> {
        return api
            .updateUserName(body)
            .executeCall()
            .asRequestResult { dwellUserEntity ->
                val entity = dwellUserEntity.asDomain()
                db.dwellUsersDao().insert(entity)
                entity
            }
    }

    //Grab the current user in database cache or sync cached if there are none
    override suspend fun currentUser(): DwellUserEntity? {
        // An empty cache, for example right after processLogout, triggers a network sync, so this
        // call can cost a round trip.
        return db.dwellUsersDao().currentUser() ?: syncUser().data()
    }

    override fun currentUserLiveData(): LiveData<DwellUserEntity> {
        return db.dwellUsersDao().userLiveData()
    }

    /**
     * Resets the same two UserState fields that syncUser and updateUser set, so in-memory flags do
     * not outlive the deleted user row.
     */
    override suspend fun processLogout() {
        // Clear global user preferences
        UserState.showApocrypha = false
        UserState.enabledVAs = emptyList()
        db.dwellUsersDao().deleteAll()
    }


    override fun hasSeenUserNamePrompt(): Boolean {
        return preferenceUtils.getBoolean(hasSeenUsernamePromptKey)
    }

    override suspend fun markThatUserSeenUsernamePrompt() {
        preferenceUtils.savePreferences(hasSeenUsernamePromptKey, true)
    }

    override suspend fun leaveFamily(): RequestResult<Unit> {
        // The operation is typed RequestResult<Unit>, so the remote user is smuggled out of the
        // lambda through this local variable rather than returned as data.
        var user : DwellUserRemote? = null

        val operation = api.leaveFamilyPlan().executeCall().asRequestResult {
            user  = it
        }

        if (operation.successful()) {
            // user stays null if the lambda never ran, in which case nothing is written.
            user?.let { this.updateUser(it) }
        }

        return operation
    }

    override suspend fun leaveGroup(): RequestResult<Unit> {
        var user : DwellUserRemote? = null

        val operation = api.leaveGroup().executeCall().asRequestResult{
            user  = it
        }

        if (operation.successful()) {
            user?.let { this.updateUser(it) }
        }

        return operation
    }

    override suspend fun deleteAccount(): RequestResult<Unit> {
        // The empty lambda discards the response body, leaving only the success state.
        val operation = api.deleteAccount().executeCall().asRequestResult { }

        // Clear the local user data once the account is deleted
        if (operation.successful()) {
            this.processLogout()
        }

        return operation
    }

    /**
     * Repeats syncUser's side effects for a user returned by another endpoint.
     */
    private fun updateUser(userRemoteResponse: DwellUserRemote) {
        val user = userRemoteResponse.asDomain()
        // Update global user preferences
        UserState.showApocrypha = user.showApocrypha
        UserState.enabledVAs = user.enabledVoiceoverArtistIds
        this.db.dwellUsersDao().insert(user)
        this.updateEnabledVoiceoverArtists(user.enabledVoiceoverArtistIds)
    }

    /**
     * Rewrites every voice artist row: with enabled [2, 5] and rows 1, 2, 3, row 2 becomes enabled
     * and rows 1 and 3 become disabled.
     */
    private fun updateEnabledVoiceoverArtists(enabled: List<Long>) {
        val vas = this.db.voiceArtistsInfoDao().findAll()
        vas.forEach { it.enabled = enabled.contains(it.id )}
        this.db.voiceArtistsInfoDao().insert(vas)
    }

    override suspend fun createNoCardTrial(): Boolean {
        val response = api.getNoCardTrial().executeCall()
        response.toString()

        // The cached user is refreshed whether or not the trial request succeeded, and this sync's
        // own outcome is ignored.
        syncUser()

        return when (response) {
            is ApiSuccesResponse -> true
            else -> false
        }
    }

    override suspend fun getNoCardTrialSubscriptionDaysLeft(): Result<Int> {
        val user = currentUser()
        // Uses the first active subscription whose platform is "no_card"; a missing user or no
        // match yields a failure.
        val noCardSubscription = user?.activeSubscriptions?.find { it.platform == "no_card" }
            ?: return Result.failure(Throwable("No no-card trial subscription found"))

        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)
            // The expiry string is read as UTC because the pattern treats the trailing Z as a
            // literal, not a zone.
            sdf.timeZone = TimeZone.getTimeZone("UTC")

            val expirationDate = sdf.parse(noCardSubscription.expiresAt)
            val daysLeft = expirationDate?.let {
                val currentTimeMillis = System.currentTimeMillis()
                val expirationTimeMillis = it.time
                val timeDifferenceMillis = expirationTimeMillis - currentTimeMillis

                // Partial days round up: 36 hours left gives 1.5 and then 2; an expired or
                // exactly-now date gives 0, as does a null parse result.
                if (timeDifferenceMillis > 0) {
                    val millisecondsInADay = 24 * 60 * 60 * 1000.0
                    val daysDouble = timeDifferenceMillis.toDouble() / millisecondsInADay
                    kotlin.math.ceil(daysDouble).toInt()
                } else {
                    0
                }
            } ?: 0

            return Result.success(daysLeft)
        } catch (e: Exception) {
            // Parsing errors collapse into this generic message and the caught exception is not
            // attached.
            return Result.failure(Throwable("Failed to parse subscription expiry date"))
        }
    }


    companion object {
        /**
         * Preference key under which the username prompt flag is stored and read.
         */
        const val hasSeenUsernamePromptKey = "hasSeenUsernamePromptKey"
    }
}
