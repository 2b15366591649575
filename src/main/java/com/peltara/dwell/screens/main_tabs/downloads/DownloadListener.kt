/*
 * Polls the offline state of one download once per second, starting from the constructor. Each
 * tick reads OfflineHelper's state for the container, builds a fresh DwellDownload from it, and
 * hands that to the weakly held listener. Polling ends when the listener has been collected or the
 * state reaches status 3.
 */
package com.peltara.dwell.screens.main_tabs.downloads

import com.peltara.dwell.managers.media_player.utils.TimerExecutor
import com.peltara.dwell.managers.offline_mode.downloads_helper.OfflineHelper
import java.lang.ref.WeakReference

class DownloadListener(val download: DwellDownload, listener: Listener) {
    var listener: WeakReference<Listener> = WeakReference(listener)
    var executor: TimerExecutor? = null

    interface Listener {
        fun update(download: DwellDownload)
    }

    init {
        start()
    }

    /**
     * Safe to call more than once, because executor is set to null after it is stopped.
     */
    fun stop() {
        executor?.stop()
        executor = null
    }

    // Polls the download state every second until it completes or the listener is gone
    fun start() {
        executor = TimerExecutor({ update() }, 1000)
        executor?.start()
    }

    fun update() {
        if (listener.get() == null) {
            stop(); return
        }

        // If the item has no AudioTracksContainer, the tick returns without stopping, so the timer
        // keeps firing.
        val container = download.getReadyToPlayContainer() ?: return
        val download = OfflineHelper.INSTANCE.stateFor(container).let { DwellDownload(container, it.status, it.progress) }
        listener.get()?.update(download)

        // This checks the freshly fetched state, because the local download hides the property of
        // the same name. The completed state is delivered to the listener before polling stops.
        if (download.status == 3) {
            stop()
        }
    }
}
