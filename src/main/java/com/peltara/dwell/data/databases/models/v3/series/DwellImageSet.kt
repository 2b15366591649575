/*
 * Chooses artwork for an ArtworkSize from a square or a landscape image. TILE and LARGE use the
 * square image and LANDSCAPE uses the landscape one, each falling back across URL variants.
 */
package com.peltara.dwell.data.databases.models.v3.series

import com.peltara.dwell.models.v2.ArtworkSize
import java.io.Serializable

data class DwellImageSet(
    val square: DwellImage? = null,
    val landscape: DwellImage? = null
) : Serializable {
    private fun asset(size: ArtworkSize): DwellImage? = when (size) {
        ArtworkSize.TILE, ArtworkSize.LARGE -> square
        ArtworkSize.LANDSCAPE -> landscape
    }

    fun artworkColor(size: ArtworkSize): String? = asset(size)?.primaryColor

    fun imageUrl(size: ArtworkSize): String? = when (size) {
        ArtworkSize.LANDSCAPE -> landscapeImageUrl()
        ArtworkSize.LARGE -> squareImageUrl(preferSmall = false)
        ArtworkSize.TILE -> squareImageUrl(preferSmall = true)
    }

    /**
     * Tries hero, then large, then small, and returns null when the landscape image or its
     * variants are missing.
     */
    private fun landscapeImageUrl(): String? =
        landscape?.variantUrls?.hero ?: landscape?.variantUrls?.large ?: landscape?.variantUrls?.small

    /**
     * TILE tries small first and LARGE tries large first, and both end at hero. For example, if
     * only hero is set, either size returns hero.
     */
    private fun squareImageUrl(preferSmall: Boolean): String? {
        if (preferSmall) {
            return square?.variantUrls?.small
                ?: square?.variantUrls?.large
                ?: square?.variantUrls?.hero
        }
        return square?.variantUrls?.large
            ?: square?.variantUrls?.small
            ?: square?.variantUrls?.hero
    }
}
