/*
 * Removes a lifecycle observer when its Compose DisposableEffect leaves composition, serving as
 * that effect's cleanup result.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AudioBookDetailsDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Without this, the observer would stay attached to the owner's lifecycle after the
        // composable is gone.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
