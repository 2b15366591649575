/*
 * Provides the account screen's state as LiveData, rebuilt from the user repository whenever the
 * repository's user LiveData emits. The state and intent classes read every value from the
 * repository when constructed, so each instance is a snapshot. Logout is not handled here; it is
 * posted as an event.
 */
package com.peltara.dwell.screens.settings.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.events.LogoutEvent

class AccountFragmentViewModel(
        private val userRepo: UserLocalRepo,
        private val eventSender: IEventSender,
) : ViewModel() {

    // region data structure

    class AccountViewState(repo: UserLocalRepo) {
        /**
         * Every property is evaluated once, at construction, from the repository's current values.
         */
        val email = repo.user.email
        val hasActiveSubscription = repo.hasActiveSubscription()
        val nextRenewableDate = repo.nextRenewableDate()
        val subscriptionState = repo.subscriptionState()
        val subscriptionOnHold = repo.user.subsciptionOnHold
    }


    class ManageSubscriptionIntent(repo: UserLocalRepo) {
        val hasActiveSub = repo.hasActiveSubscription()
        /**
         * Lifetime purchases count as non-Google here, so the fragment sends them to the app's own
         * link.
         */
        val isGoogleSub = repo.isGoogleSubscription() && !repo.isLifeTime()
    }

    // endregion


    // region isolated variables

    private val userUpdatedMediator = MediatorLiveData<AccountViewState>()

    // endregion


    // region init

    init {
        // The emitted user is ignored; the whole state is re-read from the repository. postValue
        // dispatches later on the main thread, and repeated posts before dispatch keep only the
        // last.
        userUpdatedMediator.addSource(userRepo.userLiveData()) {
            userUpdatedMediator.postValue(AccountViewState(userRepo))
        }
    }

    // endregion


    // region public methods

    fun viewStateLiveData(): LiveData<AccountViewState> {
        // Each call triggers a repository update; the mediator forwards its source only while
        // observed.
        userRepo.update()
        return userUpdatedMediator
    }

    fun manageSubsIntentData() = ManageSubscriptionIntent(userRepo)

    fun processLogOut() {
        eventSender.post(LogoutEvent())
    }

    // endregion

}
