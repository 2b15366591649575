package com.peltara.dwell.screens.settings.announcement_settings

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

// Shows each emitted message as a short toast.
private class ToastFlowCollector(private val context: Context) : FlowCollector<String> {
    /**
     * Runs on the collecting coroutine's context; Toast needs a thread with a Looper, normally the
     * main thread.
     */
    override suspend fun emit(value: String) {
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}
