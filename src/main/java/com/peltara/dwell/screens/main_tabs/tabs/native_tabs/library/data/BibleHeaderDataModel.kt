/*
 * Holds the Bible header's display values. Only the section is required, so a bare header has zero
 * progress, empty strings and false flags.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.ScriptureBookSection

data class BibleHeaderDataModel(
    val scriptureBookSection: ScriptureBookSection,
    val bibleProgress:Int=0,
    val bibleSubTitle:String="",
    val bibleDuration:String="",
    val artworkUrl:String="",
    val artworkPrimaryColor:String="",
    val hasStartedListening:Boolean=false,
    val showApocryphaSection:Boolean=false
){

}
