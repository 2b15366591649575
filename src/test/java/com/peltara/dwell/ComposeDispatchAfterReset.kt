package com.peltara.dwell

import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Compose's main-thread dispatcher lives for the whole JVM, while Robolectric empties the main looper between tests. A
 * dispatch that it had posted as a test ended (e.g. to apply a state that a background thread wrote) is thrown away,
 * but the dispatcher still counts it as posted and never posts again: no state change is applied after that and
 * Compose is never idle. On a device one main looper serves the process for its whole life. Robolectric runs this
 * before each test (found through META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin): it runs
 * the dispatcher's waiting tasks and lets it post again.
 */
class ComposeDispatchAfterReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
        val field = { name: String -> AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true } }
        synchronized(field("lock").get(dispatcher)) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        AndroidUiDispatcher::class.java.getDeclaredMethod("performTrampolineDispatch").apply { isAccessible = true }.invoke(dispatcher)
    }
}
