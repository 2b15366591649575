package com.peltara.dwell.data

import com.peltara.dwell.data.databases.DwellDataBaseProvider
import com.peltara.dwell.utils.NetworkState

/**
 * Test host plumbing of the data tests. A device runs one Application per process; Robolectric builds a new one for
 * each test in the same JVM, while the app's process-wide singletons stay. Called from @BeforeClass (before the
 * test's Application starts), this lets the next start build them again for its own Application.
 */
object DataTestSupport {
    fun freshProcessSingletons() {
        // Clearing the provider's INSTANCE makes the next lookup build a database for the new
        // Application instead of handing back the previous one.
        DwellDataBaseProvider::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // NetworkState.shared() is a `by lazy` of its companion: put the lazy back to its first state
        val lazy = NetworkState::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null)
        // A lazy that never ran still holds its first state, so there is nothing to put back.
        if (lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.get(lazy) !is NetworkState) return
        val ctor = NetworkState::class.java.getDeclaredConstructor().apply { isAccessible = true }
        // Kotlin's synchronized lazy drops its initializer after the first run, so a new one must
        // be set before the value is cleared.
        lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, { ctor.newInstance() })
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getDeclaredField("INSTANCE").get(null))
    }
}
