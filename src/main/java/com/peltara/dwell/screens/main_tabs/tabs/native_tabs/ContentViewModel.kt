/*
 * Base view model that registers itself with UserSubscriptionListener shortly after it is built
 * and unregisters when cleared. Subclasses react to subscription changes by overriding
 * userSubscriptionStateChanged.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs

import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.utils.runAsyncVS
import kotlinx.coroutines.delay

open class ContentViewModel():BaseViewModel(), UserSubscriptionListener.Listener{
init {
subscribeToUserSubscribtionListener()
}
    private fun subscribeToUserSubscribtionListener(){
        runAsyncVS {
            delay(200)
            UserSubscriptionListener.addListener(listener = this@ContentViewModel)
        }
    }
    override fun onCleared() {
        // Unregistering here stops the singleton's listener list from keeping this view model
        // after it is cleared.
        UserSubscriptionListener.removeListener(this)
        super.onCleared()
    }
    override fun userSubscriptionStateChanged(isSubscribed: Boolean) {

    }



}
