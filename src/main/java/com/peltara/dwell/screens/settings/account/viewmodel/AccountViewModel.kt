/*
 * Backs the account settings screen: it loads the user's name, email and subscription details into
 * a state flow, and it runs account deletion and logout. Both loading and deletion run on the IO
 * dispatcher. Their outcomes reach the screen through `viewState` and through one-shot events for
 * closing, deletion success, deletion errors and the logout disclaimer. Logout itself is carried
 * out by whoever receives the posted `LogoutEvent`.
 */
package com.peltara.dwell.screens.settings.account.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.events.LogoutEvent
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.managers.offline_mode.OfflineManager
import com.peltara.dwell.screens.settings.account.model.AccountScreenState
import com.peltara.dwell.screens.settings.account.model.AccountViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AccountViewModel (
    private val userRepo: UserLocalRepo,
    private val userRepository: UserRepository,
    private val eventSender: IEventSender
    ) : ViewModel() {


    /**
     * Each emission of the local user LiveData posts a fresh `AccountViewState` built from
     * `userRepo`; the emitted user value itself is ignored.
     */
    private val userUpdatedMediator: MediatorLiveData<AccountViewState> = MediatorLiveData()

    val logoutDisclaimer : SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Stays `Loading` until `getScreenData` emits `Loaded`.
     */
    private var _viewState = MutableStateFlow<AccountScreenState>(AccountScreenState.Loading)
    val viewState: StateFlow<AccountScreenState> = _viewState

    val closeScreen: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val accountDeleted: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val deleteError: SingleLiveEvent<String> = SingleLiveEvent()

    init {
        val userLiveData = userRepo.userLiveData()
        userUpdatedMediator.addSource(userLiveData) {
                user ->
            userUpdatedMediator.postValue(AccountViewState(userRepo))
        }

    }

    fun closeScreen(){
        closeScreen.postValue(true)
    }

    fun deleteAccount(){
        viewModelScope.launch(Dispatchers.IO) {

            try {
                // A subscription whose platform string is "no_card" does not block deletion; for
                // example, subscribed with "no_card" proceeds, while subscribed with any other
                // platform string stops here.
                val isInGracePeriod = userRepo.user.subscriptionPlatformString == "no_card"
                val isSubscribed = userRepo.hasActiveSubscription()
                if (isSubscribed && !isInGracePeriod) {

                    deleteError.postValue("You currently have an active subscription. Please cancel it before deleting your account.")
                    return@launch
                }

                // A result that is not successful surfaces its own message and skips logout.
                val results = userRepository.deleteAccount()

                if (!results.successful()){
                    deleteError.postValue(results.resultMessage())
                    return@launch
                }
                // Local logout runs only after the server delete succeeds, before the logout event
                // and the success signal are posted.
                userRepository.processLogout()
                eventSender.post(LogoutEvent(true))
                accountDeleted.postValue(true)
            }catch (e: Exception){
                deleteError.postValue("There was an error deleting your account. Try again later.")
            }
        }
    }

    fun getScreenData() {

        viewModelScope.launch (Dispatchers.IO){
            val user = userRepository.currentUser()
            // A null current user yields empty names, while email and subscription data still come
            // from the local repository.
            val firstName = user?.firstName ?: ""
            val lastName = user?.lastName ?: ""
            val email = userRepo.user.email
            val subscriptionActive = userRepo.hasActiveSubscription()
            val renewableDate = userRepo.nextRenewableDate()
            val subscriptionState = userRepo.subscriptionState()
            val isHold = userRepo.user.subsciptionOnHold
            val screenState = (AccountScreenState.Loaded(firstName, lastName, email, subscriptionActive, renewableDate, subscriptionState,isHold))
            _viewState.emit(screenState)
        }

    }

    fun processLogOut() {


        // Runs on the caller's thread. When downloads exist, only the disclaimer is posted, and
        // logout happens only if the screen then calls `processLogOutWithoutDisclaimer`.
        if (OfflineManager.shared().hasDownloads()){
            logoutDisclaimer.postValue(true)
        }else{
            processLogOutWithoutDisclaimer()
        }

    }
    fun processLogOutWithoutDisclaimer(){
        eventSender.post(LogoutEvent(true))
    }
}
