package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan

import com.peltara.dwell.di.DependencyProvider

fun syncWithServer(onSynced: () -> Unit){
    DependencyProvider.syncManager().sync {
        onSynced()
    }

}
/**
 * Only reports the reason to the sync manager, which decides whether a sync runs. The reason falls
 * back to "empty" when the caller gives none.
 */
fun syncWithServerIfNeed(reason: String ="empty"){
    DependencyProvider.syncManager().syncIfNeed(reason)
}
