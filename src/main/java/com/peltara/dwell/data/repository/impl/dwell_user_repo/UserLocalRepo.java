/*
 * Adds the signed-in user's local record to the subscription queries: login state, listening
 * total, group details, a LiveData of the user, token storage, refresh, logout and next renewal
 * date.
 */
package com.peltara.dwell.data.repository.impl.dwell_user_repo;

import androidx.lifecycle.LiveData;

import com.peltara.dwell.models.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserLocalRepo extends SubscriptionStateRepo {

    boolean isUserLoggedIn();
    boolean isLifeTime();
    int totalListeningTime();
    boolean isGroupContentAvailable();
    String groupName();

    LiveData<User> userLiveData();

    User getUser();

    void updateCurrentUser(User value);

    /**
     * Suspending form of update; from Java it takes a Continuation and returns Object.
     */
    Object updateSuspend(Continuation<? super Unit> continuation);

    void update();

    String getUserToken();

    void setUserToken(String token);

    void logOut();

    String nextRenewableDate();

}
