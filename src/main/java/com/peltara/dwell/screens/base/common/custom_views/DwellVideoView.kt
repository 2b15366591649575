/*
 * Wraps the platform video view so every start and pause call, after the base behaviour runs,
 * notifies an optional listener.
 */
package com.peltara.dwell.screens.base.common.custom_views

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import java.lang.ref.WeakReference

class DwellVideoView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VideoView(context, attrs, defStyle) {
    interface Listener {
        fun started()
        fun paused()
    }

    /**
     * Held weakly: once the listener is collected, callbacks are skipped without error.
     */
    var listener: WeakReference<Listener>? = null

        override fun pause() {
            super.pause()
            listener?.get()?.paused()
        }

        override fun start() {
            super.start()
            listener?.get()?.started()
        }
}
