/*
 * Describes one web page in a tab's stack by tag, location and depth, and builds its key and
 * request URL from these.
 */
package com.peltara.dwell.screens.main_tabs.tabs.web

import android.net.Uri

class ContentInfo(
    var tag: String,
    var location: String,
    var depth: Int,
    var placement: String? = null
) {
    var title: String = ""
    var parentTitle: String = ""

    fun contentTag(): String = "${tag}_${depth}_${location}"

    val isNavigationHidden: Boolean
        get() = Uri.parse(location).getBooleanQueryParameter("hideNavigationBar", false)

    /**
     * Appends fixed platform, build and version parameters after any query the location already
     * has.
     */
    fun locationQuery(): String {
        val query = Uri.parse(location).buildUpon()
        query.appendQueryParameter("platform", "android")
        query.appendQueryParameter("build", "272")
        query.appendQueryParameter("version", "2026.8.2")
        return query.toString()
    }

    /**
     * Placement, title and parentTitle are not copied to the new page.
     */
    fun next(nextLoc: String): ContentInfo = ContentInfo(tag, nextLoc, depth + 1)
}
