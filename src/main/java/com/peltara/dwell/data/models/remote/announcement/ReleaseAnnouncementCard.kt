/*
 * Release card whose title, body, link and images are all nullable.
 */
package com.peltara.dwell.data.models.remote.announcement

import com.peltara.dwell.data.models.remote.SquareImagesRemote
import com.google.gson.annotations.SerializedName

data class ReleaseAnnouncementCard(
    @SerializedName("title")
    val title: String?,
    @SerializedName("body")
    val body: String?,
    @SerializedName("link")
    val link: Link?,
    @SerializedName("images")
    val images: SquareImagesRemote?
) {
    /**
     * Follows images.square.variantUrls.small, giving an empty string when any step is null.
     */
    val smallImageUrl get() = images?.square?.variantUrls?.small ?: ""
}
