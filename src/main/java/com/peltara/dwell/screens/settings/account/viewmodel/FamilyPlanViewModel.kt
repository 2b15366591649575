/*
 * Loads the user's family subscription for the family plan screen as soon as the view model is
 * created. getScreenData emits Loading, syncs the user, refreshes the local repo, then emits
 * Success with the first family subscription found, or null. Navigation and close requests go out
 * through SingleLiveEvent fields.
 */
package com.peltara.dwell.screens.settings.account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.settings.account.model.FamilyPlanScreenState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FamilyPlanViewModel(
    private val userRepo: UserLocalRepo,
    private val userRepository: UserRepository,
) : ViewModel() {

    val showLoading = MutableStateFlow<Boolean>(false)
    val closeScreen = SingleLiveEvent<Boolean>()
    var navActions = SingleLiveEvent<NavigationActon>()

    private val _notificationSharedFlow: MutableSharedFlow<String> = MutableSharedFlow()
    val notificationSharedFlow: SharedFlow<String> = _notificationSharedFlow.asSharedFlow()

    /**
     * Starts as Loading, so collectors see a loading state before the first fetch finishes, and
     * viewState exposes it read-only.
     */
    private var _viewState = MutableStateFlow<FamilyPlanScreenState>(FamilyPlanScreenState.Loading)
    val viewState: StateFlow<FamilyPlanScreenState> = _viewState

    fun sendNavAction(navCase: NavigationCase, arg: Any? = null, animate: Boolean = true, addBackStack: Boolean = false) {
        navActions.postValue(NavigationActon(navCase, arg, animate, addBackStack))
    }

    fun closeScreen() {
        closeScreen.postValue(true)
    }

    /**
     * Placed after the property declarations, so _viewState already exists when getScreenData
     * runs.
     */
    init {
        getScreenData()
    }


    fun getScreenData() {
        viewModelScope.launch(Dispatchers.IO) {
                _viewState.emit(FamilyPlanScreenState.Loading)
                // Sync and local update finish before currentUser is read, so the state reflects
                // freshly synced data.
                userRepository.syncUser()
                userRepo.update()
                val user = userRepository.currentUser()
                // With subscriptions [A(family=null), B(family=F)] this yields F, and a null user
                // or no match yields null.
                val familySubscription = user?.activeSubscriptions?.firstOrNull { activeSubscription -> activeSubscription.familySubscription != null }?.familySubscription
                _viewState.emit(FamilyPlanScreenState.Success(familySubscription))
        }
    }


}
