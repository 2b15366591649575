/*
 * Connects an EventBus to a Listener by subscribing to app events and forwarding each one to the
 * matching listener callback. Construction registers the handler immediately, so events posted
 * afterwards reach it until unRegister is called. Every handler forwards directly except two:
 * PlayableItem is routed by its play-immediately flag, and ActionEvent by its action type string.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.events.ActionEvent
import com.peltara.dwell.events.ActionEventType
import com.peltara.dwell.events.DownloadAllEvent
import com.peltara.dwell.events.LogoutEvent
import com.peltara.dwell.events.PlayAllEvent
import com.peltara.dwell.events.PlayableEvent
import com.peltara.dwell.events.ShowAndPlayEvent
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction
import com.peltara.dwell.screens.onboarding.paywall.model.ShowPurchaseAction

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EventHandler(
    val listener: Listener,
    val eventBus: EventBus = EventBus.getDefault(),
) {

    /**
     * Registering here means a separate call to register() on the same instance would make
     * EventBus throw, because a subscriber may be registered only once.
     */
    init {
        register()
    }

    @Subscribe
    fun onEvent(playableItem: PlayableItem) {
        // Items flagged to play now go through container handling; all others go to the queue or
        // download path.
        if (playableItem.playImediatly) {
            listener.handleContainerAction(playableItem)
        } else {
            listener.addToQueueOrDownloadAction(playableItem)
        }
    }

    @Subscribe
    fun onEvent(actionEvent: ActionEvent) {
        // Two type strings open the same purchase screen. Any type that matches no branch is
        // ignored silently.
        actionEvent.actionType.let {type ->
            when (type) {
                "showtrial" -> {
                    listener.showPurchasesScreen()
                }
                "showpurchase" -> {
                    listener.showPurchasesScreen()
                }
                "closeOnBoardingWithPurchaseEvent" -> {
                    // Onboarding is closed before the purchase screen is shown.
                    listener.closeOnboarding()
                    listener.showPurchasesScreen()
                }
                "closeOnBoarding" -> {
                    listener.closeOnboarding()
                }
                "restorepurchases" -> {
                    listener.restorePurchase()
                }
                ActionEventType.RESUME_DOWNLOADS.value -> {
                    listener.resumeDownloads()
                }
                ActionEventType.PAUSE_DOWNLOADS.value -> {
                    listener.pauseDownloads()
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: DownloadAllEvent) {
        listener.handleDownloadAllAction(event)
    }

    @Subscribe
    fun onEvent(logoutEvent: LogoutEvent) {
        listener.logOutAction(logoutEvent)
    }

    @Subscribe
    fun onEvent(event: PlayAllEvent) {
        listener.handlePlayAllAction(event)
    }

    @Subscribe
    fun  onEvent(event: PlayableEvent) {
        listener.handlePlayableAction(event)
    }

    @Subscribe
    fun onEvent(event: ShowAndPlayEvent) {
        // The event's numeric id is converted to a string because ContainerAction takes the id as
        // text.
        listener.showAndPlayEvent(ContainerAction(containerType = event.itemType, containerId = event.itemId.toString()),
            event.playableItem
        )
    }

    @Subscribe
    fun onEvent(action: ShowPurchaseAction) {
        listener.showPurchasesScreen(true, action.placement)
    }

    fun register() {
        eventBus.register(this)
    }

    /**
     * Must be called when the owner goes away, or the default bus keeps the handler and its
     * listener reachable.
     */
    fun unRegister() {
        eventBus.unregister(this)
    }


}
