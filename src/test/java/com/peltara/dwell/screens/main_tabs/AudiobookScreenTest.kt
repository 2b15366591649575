/*
 * Signs in, opens MainActivity, waits for the audiobook's title on Home and opens it. It then taps
 * the book's first section and checks that the queue plays item 1 of type Audiobook.
 */
package com.peltara.dwell.screens.main_tabs

import com.peltara.dwell.screens.main_tabs.MainScreenSupport.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudiobookScreenTest : MainScreenTestBase() {
    @Test
    fun audiobookOpensFromHomeAndPlays() {
        signIn()
        open()
        onPage("Letters to a Young Friend")
        tap("Letters to a Young Friend")
        // its first section (the sample one) plays the book from there
        tap("On Beginnings")
        playing("Audiobook", 1L)
    }
}
