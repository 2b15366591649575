/*
 * Carries the page title and subtitle as text options parsed by Gson, and both may be null.
 */
package com.peltara.dwell.data.models.remote.offerings

import com.google.gson.annotations.SerializedName

data class PageOptionRemote(
    @SerializedName("page_title")
    var pageTitle: TextOptionRemote?,
    @SerializedName("page_subtitle")
    var pageSubtitle: TextOptionRemote?,
)
