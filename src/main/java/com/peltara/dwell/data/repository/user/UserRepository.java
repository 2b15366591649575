package com.peltara.dwell.data.repository.user;

import androidx.lifecycle.LiveData;

import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.user_playlist.bodies.UpdateUserNameBody;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java; each returns either
 * the result or a suspension marker, and the result arrives through the continuation.
 */
public interface UserRepository {
    /**
     * Observable form of the current user, for callers that cannot suspend.
     */
    LiveData<DwellUserEntity> currentUserLiveData();

    Object currentUser(Continuation<? super DwellUserEntity> continuation);

    Object syncUser(Continuation<? super RequestResult<DwellUserEntity>> continuation);

    Object updateUserName(
            UpdateUserNameBody body,
            Continuation<? super RequestResult<DwellUserEntity>> continuation);

    Object deleteAccount(Continuation<? super RequestResult<Unit>> continuation);

    Object createNoCardTrial(Continuation<? super Boolean> continuation);

    /**
     * The suffix comes from the returned kotlin.Result being an inline class; callers in Java
     * receive a boxed Result whose value may be a failure.
     */
    Object getNoCardTrialSubscriptionDaysLeft_IoAF18A(
            Continuation<? super Result<Integer>> continuation);

    Object processLogout(Continuation<? super Unit> continuation);

    Object leaveFamily(Continuation<? super RequestResult<Unit>> continuation);

    Object leaveGroup(Continuation<? super RequestResult<Unit>> continuation);

    Object markThatUserSeenUsernamePrompt(Continuation<? super Unit> continuation);

    /**
     * Synchronous, unlike markThatUserSeenUsernamePrompt, so it can be read without a coroutine.
     */
    boolean hasSeenUserNamePrompt();
}
