/*
 * Describes an item with artwork data; both URLs default to null, and isExperience holds only for
 * the DwellExperience or DwellSeries type values.
 */
package com.peltara.dwell.managers.media_player.protocols

import com.peltara.dwell.models.v3.SourceType

interface Artworkable {
    val artworkPrimaryColor: String
    val artworkItemId: Long
    val artworkItemType: String
    val directUrl: String?
        get() = null
    val containerDirectUrl: String?
        get() = null
    val isExperience: Boolean
        get() = artworkItemType == SourceType.DwellExperience.value || artworkItemType == SourceType.DwellSeries.value

}
