package com.peltara.dwell.screens.audiobook

import android.graphics.Bitmap
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.databases.models.v3.series.Series
import com.peltara.dwell.data.models.remote.audiobooks.AudioBook
import com.peltara.dwell.models.v4.ListeningPlanInfo
import com.peltara.dwell.models.v4.user_playlist.UserPlaylist

/**
 * What a details screen paints behind its showcase: the plain theme colour, or a blurred image made
 * from the item's artwork blurhash.
 */
sealed class ShowCaseBackground {
    object RegularBG : ShowCaseBackground()

    class BlurHashBG(val image: Bitmap) : ShowCaseBackground()

    companion object {
        private const val SIZE = 32

        /**
         * Items without a square-image blurhash, or whose hash does not decode, get RegularBG.
         */
        @JvmStatic
        fun getShowCaseBackground(item: Any?): ShowCaseBackground {
            val images: DwellImageSet? = when (item) {
                is Series -> item.images
                is AudioBook -> item.images
                is ListeningPlanInfo -> item.images
                is UserPlaylist -> item.images
                is ScriptureBookEntity -> item.images
                else -> null
            }
            val bitmap = BlurHash.decode(images?.square?.blurhash, SIZE, SIZE) ?: return RegularBG
            return BlurHashBG(bitmap)
        }
    }
}
