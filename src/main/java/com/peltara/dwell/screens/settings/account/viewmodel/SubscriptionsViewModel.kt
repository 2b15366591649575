/*
 * Builds the subscription cards for the account settings screen and turns taps on their actions
 * into navigation, confirmation dialogs or leave-plan requests. Construction registers the
 * instance on the default EventBus and loads data, each user-update event reloads, and onCleared
 * unregisters. getScreenData syncs the user, then maps mock subscriptions in demo mode, or the
 * user's active subscriptions otherwise, into SubscriptionUiModel items published through
 * subscriptions. One-shot UI signals go through SingleLiveEvent fields, while leave results arrive
 * as text on notificationSharedFlow.
 */
package com.peltara.dwell.screens.settings.account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltara.dwell.data.databases.models.v4.user.DwellGroup
import com.peltara.dwell.data.databases.models.v4.user.mockSubscriptions
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.events.DwellUserWasUpdatedEvent
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.settings.account.model.ManageSubscriptionIntent
import com.peltara.dwell.screens.settings.account.model.subscription.ConfirmationDialog
import com.peltara.dwell.screens.settings.account.model.subscription.SubscriptionPlanAction
import com.peltara.dwell.screens.settings.account.model.subscription.SubscriptionUiModel
import com.peltara.dwell.utils.runAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SubscriptionsViewModel(
    private val demoMode: Boolean,
    private val userRepo: UserLocalRepo,
    private val userRepository: UserRepository
) : ViewModel() {

    // State for the list of subscriptions
    private val _subscriptions = MutableStateFlow<List<SubscriptionUiModel>>(emptyList())
    /**
     * Read-only view of the card list; each getScreenData run replaces the whole list.
     */
    val subscriptions: StateFlow<List<SubscriptionUiModel>> = _subscriptions

    // UI State for managing loading and errors
    val showLoading = MutableStateFlow(false)
    /**
     * Holds the dialog to show, or null for none; onActionClick sets it for LEAVE_PLAN and
     * LEAVE_GROUP, and onConfirmLeave clears it.
     */
    val showConfirmation = MutableStateFlow<ConfirmationDialog?>(null)
    val errorMessage = MutableStateFlow<String?>(null)
    val closeScreen = SingleLiveEvent<Boolean>()

    /**
     * Posted true for both RENEW and MANAGE_SUBSCRIPTION actions.
     */
    val openManageSubscriptionEvent=SingleLiveEvent<Boolean>()
    /**
     * Written only in the non-demo branch of getScreenData, so it stays false in demo mode and
     * until the first load finishes; manageSubsIntentData reads it.
     */
    var hasMultipleActiveSubscriptions: Boolean=false


    var navActions: SingleLiveEvent<NavigationActon> = SingleLiveEvent()
    /**
     * With no replay or buffer, a message emitted while nothing is collecting is dropped.
     */
    private val _notificationSharedFlow = MutableSharedFlow<String>()
    val notificationSharedFlow: SharedFlow<String> = _notificationSharedFlow.asSharedFlow()

    /**
     * Registering before the first load means an update event arriving during that load starts
     * another load.
     */
    init {
        EventBus.getDefault().register(this)
        getScreenData()
    }
    private fun openManageSubscription(model: SubscriptionUiModel) {
        openManageSubscriptionEvent.postValue(true)

    }
    fun closeScreen() {
        closeScreen.postValue(true)
    }
    fun getScreenData(){
        // Sync runs before update and currentUser, so the user read below reflects the latest
        // sync.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.syncUser()
            userRepo.update()
            val user = userRepository.currentUser()
            val group = user?.group

            var data = if (demoMode) {
                mockSubscriptions().map { sub ->
                    SubscriptionUiModel.from(sub, DwellGroup("group1","Example Group","FAMILY",true,true))
                }
            } else {
                // Elvis binds tighter than the comparison, so this is (size ?: 0) > 1: two
                // subscriptions give true, a null list gives 0 and false.
                hasMultipleActiveSubscriptions = (user?.activeSubscriptions?.size ?: 0 > 1)
                // A null subscription list yields one card built from a null subscription and the
                // user's group.
                user?.activeSubscriptions?.map { sub -> SubscriptionUiModel.from(sub, group) }
                    ?: listOf(SubscriptionUiModel.from(null, group))
            }

            // An empty list is replaced by the same placeholder card, so the screen always has at
            // least one card.
            if (data.isEmpty()) {
                data = listOf(SubscriptionUiModel.from(null, group))
            }
            // Hide "Upgrade" buttons if user already has an active subscription
            val finalData = if (userRepo.hasActiveSubscription()) {
                // Cards offering UPGRADE lose that action; a card with a subscription keeps its
                // infoText unless that is null, otherwise it gets the fixed text.
                data.map { item ->
                    if (item.primaryAction?.type == SubscriptionUiModel.PlanActionType.UPGRADE) {
                        item.copy(
                            primaryAction = null,
                            infoText = item.subscription?.let { item.infoText } ?: "You have an active subscription"
                        )
                    } else {
                        item
                    }
                }
            } else {
                data
            }
            // StateFlow skips notifying collectors when the new list equals the current one.
            _subscriptions.emit(finalData)


        }

    }
    /**
     * Launches its own coroutine and returns at once; the outcome is reported only as a
     * notification message.
     */
    fun leaveFamily() {
        viewModelScope.launch (Dispatchers.Default){
            val result = userRepository.leaveFamily()
            when (result) {
                is RequestResult.Success -> {
                    _notificationSharedFlow.emit("You have left the family plan.")
                }
                is RequestResult.Failure -> _notificationSharedFlow.emit("Failed to leave family plan")
            }

        }
    }
    fun leaveGroup() {
        viewModelScope.launch (Dispatchers.Default){
            val result = userRepository.leaveGroup()
            when (result) {
                is RequestResult.Success -> _notificationSharedFlow.emit("You have left the group plan.")
                is RequestResult.Failure ->  _notificationSharedFlow.emit("Failed to leave group")
            }

        }
    }
    /**
     * Carries the local repo and the multiple-subscription flag computed by the last load.
     */
    fun manageSubsIntentData (): ManageSubscriptionIntent {
        return ManageSubscriptionIntent(userRepo, hasMultipleActiveSubscriptions)
    }
    // Dispatches the correct action based on the type from the UI
    fun onActionClick(model: SubscriptionUiModel, action: SubscriptionPlanAction) {
        // UPGRADE and GET_ALL_OF_DWELL both lead to the purchase screen; RENEW and
        // MANAGE_SUBSCRIPTION both raise the manage-subscription event.
        when (action.type) {
            // Navigation actions
            SubscriptionUiModel.PlanActionType.UPGRADE ->
                sendNavAction(NavigationCase.SHOW_PURCHASE_SCREEN)
            SubscriptionUiModel.PlanActionType.RENEW ->
                openManageSubscription(model)
            SubscriptionUiModel.PlanActionType.GET_ALL_OF_DWELL ->
                sendNavAction(NavigationCase.SHOW_PURCHASE_SCREEN)
            SubscriptionUiModel.PlanActionType.FAMILY_PLAN_DETAILS ->
                openFamilyDetails(model)
            SubscriptionUiModel.PlanActionType.MANAGE_SUBSCRIPTION -> {
                openManageSubscription(model)
            }

            // Actions that show a confirmation dialog
            SubscriptionUiModel.PlanActionType.LEAVE_PLAN ->
                showConfirmation.value = ConfirmationDialog.family
            SubscriptionUiModel.PlanActionType.LEAVE_GROUP ->
                showConfirmation.value = ConfirmationDialog.group
        }
    }
    /**
     * leaveFamily and leaveGroup only launch their own coroutines, so this block goes on to
     * getScreenData and the finally steps without waiting for the leave request's result.
     */
    fun onConfirmLeave(isFamily: Boolean) {
        viewModelScope.launch {
            showLoading.emit(true)
            try {
                if (isFamily) leaveFamily() else leaveGroup()
                getScreenData() // Refresh UI
            } catch (e: Exception) {
                e.localizedMessage
            } finally {
                // Runs on every path, hiding the spinner and dismissing the dialog.
                showLoading.emit(false)
                showConfirmation.emit(null)
            }
        }
    }
    private fun openFamilyDetails(model: SubscriptionUiModel) {
        viewModelScope.launch (Dispatchers.Default){
            sendNavAction(NavigationCase.MANAGE_FAMILY_PLAN)
        }
    }
    override fun onCleared() {
        super.onCleared()
        // Paired with the register call in init, so the bus stops delivering events to this
        // cleared instance.
        EventBus.getDefault().unregister(this)
    }
    /**
     * Handles event when DwellUser gets updated
     */
    @Subscribe
    fun onEvent(event: DwellUserWasUpdatedEvent) {
        // Calling here will refresh the data every time the user is updated

        runAsync(this ){
            // Every DwellUserWasUpdatedEvent triggers a full reload, including another syncUser
            // call.
            getScreenData()
        }
    }


    /**
     * By default the navigation carries no extra, animates and keeps the back stack.
     */
    fun sendNavAction(nc: NavigationCase, extra: Any? = null, animate: Boolean = true, clearBackStack: Boolean = false) {
        navActions.postValue(NavigationActon(nc, extra, animate, clearBackStack))
    }
}
