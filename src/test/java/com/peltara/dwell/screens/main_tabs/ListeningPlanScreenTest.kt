package com.peltara.dwell.screens.main_tabs

import android.content.Intent
import android.net.Uri
import com.peltara.dwell.R
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.call
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.selectTab
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.server
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import com.peltara.dwell.screens.main_tabs.ScreenText.await as waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListeningPlanScreenTest : MainScreenTestBase() {
    @Test
    fun planSubscribesCompletesADayAndRestarts() {
        val account = signIn()
        // days 2..7 were done on an earlier subscription, which the user left
        (2..7).forEach { call("POST", "api/v1/listening_plan_days/${1000 + it}/completion") }
        call("DELETE", "api/v1/listening_plans/1/subscription")
        selectTab(open().get(), R.id.tab_explore)
        onPage("In the Beginning")
        tap("In the Beginning")
        tap("Start Plan")
        assertTrue(waitFor { 1L in account.data.plans })
        tap("Mark as completed")
        assertTrue(waitFor { 1001L in account.data.completedDays })
        // the last open day done: the plan is complete and offers a restart
        tap("Restart Plan")
        assertTrue(waitFor { account.data.completedDays.isEmpty() })
    }

    @Test
    fun aPlanThatCannotLoadShowsTheErrorAndLoadsOnRetry() {
        signIn()
        open()
        val port = server.port
        server.stop()   // the server can't be reached while the plan opens from a link
        try {
            main!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("peltara://show?item_type=ListeningPlan&item_id=3")))
            check("Retry")
        } finally { server.start(port) }
        tap("Retry")
        check("Start Plan")
    }
}
