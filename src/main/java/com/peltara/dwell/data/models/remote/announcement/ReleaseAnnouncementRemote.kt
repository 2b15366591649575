/*
 * Gson fills this holder from release-announcement JSON; each of its three fields stays null when
 * its key is absent.
 */
package com.peltara.dwell.data.models.remote.announcement

import com.google.gson.annotations.SerializedName

data class ReleaseAnnouncementRemote(
    @SerializedName("version")
    val version: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("cards")
    val cards: MutableList<ReleaseAnnouncementCard>?
)
