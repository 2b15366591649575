/*
 * Checks that MainActivity, built for a signed-in user against the stub server, holds a
 * TabsFragment among its top-level fragments. The server starts once for the class, and Koin is
 * stopped after the test.
 */
package com.peltara.dwell.screens.main_tabs

import com.peltara.dwell.screens.main_tabs.MainScreenSupport.openMain
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.server
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import com.peltara.dwell.screens.main_tabs.tabs.TabsFragment
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { server }
    }

    @After fun tearDown() { stopKoin() }

    @Test
    fun mainActivityOpensOnTheTabs() {
        signIn()
        val activity = openMain().get()
        // Only the activity's own fragment manager is searched, not the child fragments.
        assertNotNull(activity.supportFragmentManager.fragments.firstOrNull { it is TabsFragment })
    }
}
