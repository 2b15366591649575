/*
 * Declares the operations on the signed-in user: reading and syncing it, name and account changes,
 * trial checks, logout, and leaving a family or group.
 */
package com.peltara.dwell.data.repository.user

import androidx.lifecycle.LiveData

import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.user_playlist.bodies.UpdateUserNameBody

interface UserRepository {
    /**
     * The LiveData value type is non-null, while the suspend currentUser below may return null.
     */
    fun currentUserLiveData(): LiveData<DwellUserEntity>

    suspend fun currentUser(): DwellUserEntity?

    suspend fun syncUser(): RequestResult<DwellUserEntity>

    suspend fun updateUserName(body: UpdateUserNameBody): RequestResult<DwellUserEntity>

    suspend fun deleteAccount(): RequestResult<Unit>

    /**
     * Returns a plain Boolean instead of a RequestResult, so no error detail comes back.
     */
    suspend fun createNoCardTrial(): Boolean

    /**
     * Returns kotlin.Result, whose value may be a failure.
     */
    suspend fun getNoCardTrialSubscriptionDaysLeft(): Result<Int>

    suspend fun processLogout()

    suspend fun leaveFamily(): RequestResult<Unit>

    suspend fun leaveGroup(): RequestResult<Unit>

    suspend fun markThatUserSeenUsernamePrompt()

    /**
     * Unlike the suspend mark above, this check is not suspend, so code outside a coroutine can
     * call it.
     */
    fun hasSeenUserNamePrompt(): Boolean
}
