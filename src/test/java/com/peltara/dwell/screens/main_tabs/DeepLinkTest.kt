package com.peltara.dwell.screens.main_tabs

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.call
import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import com.peltara.dwell.screens.main_tabs.ScreenText.await as waitFor
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.MyPlansFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Links (peltara://, https://peltara.io) reaching the running MainActivity open their screens. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : MainScreenTestBase() {
    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun link(url: String) = main!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    @Test
    fun linksOpenTheirScreens() {
        signIn()
        val playlistId = Regex("\"id\":\\s*(\\d+)").find(call("POST", "api/v1/user_playlists", "{\"title\": \"Evening psalms\"}"))!!.groupValues[1]
        open()
        link("peltara://openmyplans")
        assertTrue(waitFor { fragments(main!!.get().supportFragmentManager.fragments).any { it is MyPlansFragment } })
        link("peltara://show?item_type=Series&item_id=2")
        check("Walk through the Sermon on the Mount")
        link("https://peltara.io/user_playlists/$playlistId")
        check("Add new track") // the user playlist screen
        link("peltara://open?tab=explore&path=group_content")
        check("From your group")
    }
}
