/*
 * Singleton that holds the current subscription flag, mirrors it into UserState.subscriptionState
 * and pushes each change to registered listeners. update stores the new value, copies it into the
 * Compose state, then notifies every listener with that value.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

object UserSubscriptionListener{
    interface Listener{
        fun userSubscriptionStateChanged(isSubscribed:Boolean)
    }
    var subscribed = AtomicBoolean(false)
    var listeners = CopyOnWriteArrayList<Listener>()

    init {
        // Seeds the flag from the repository when the object is first accessed.
        subscribed.set(UserState.hasSubscription())
        UserState.subscriptionState.value = subscribed.get()
        }
    fun addListener(listener: Listener, notifyCurrent:Boolean=false){
        listeners.add(listener)
        // Off by default, so a new listener hears nothing until the next update.
        if(notifyCurrent) {
            listener.userSubscriptionStateChanged(subscribed.get())
        }
    }
    private fun notifyListeners(){
        val state = subscribed.get()
        listeners.forEach {
            it.userSubscriptionStateChanged(state)
        }
    }
    fun removeListener(listener: Listener){
        listeners.remove(listener)
    }
    fun update(_subscribed:Boolean){
        this.subscribed.set(_subscribed)
        UserState.subscriptionState.value = this.subscribed.get()
        notifyListeners()
    }
}
