package com.peltara.dwell.screens.audiobook

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.databases.models.v3.series.Series
import com.peltara.dwell.data.models.remote.audiobooks.AudioBook
import com.peltara.dwell.models.v4.ListeningPlanInfo
import com.peltara.dwell.models.v4.user_playlist.UserPlaylist
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * What a details screen paints behind its showcase: the plain theme colour, or a blurred image made
 * from the item's artwork blurhash.
 */
sealed class ShowCaseBackground {
    /** Colours of the header drawn over this background. */
    abstract val textColor: Color
    abstract val buttonsBackgroundColor: Color
    abstract val resumeBtnBackgroundColor: Color
    abstract val resumeBtnTextColor: Color
    /**
     * Seventy percent opacity of the resume text colour, so the duration reads as secondary on
     * either background.
     */
    val resumeBtnDurationTextColor: Color get() = resumeBtnTextColor.copy(alpha = 0.7f)

    /**
     * These getters read DwellColor on every access, so the colours follow whichever palette is
     * active when they are read.
     */
    object RegularBG : ShowCaseBackground() {
        override val textColor: Color get() = DwellColor.label.toColor()
        override val buttonsBackgroundColor: Color get() = DwellColor.secondaryBackground.toColor()
        override val resumeBtnBackgroundColor: Color get() = DwellColor.label.toColor()
        override val resumeBtnTextColor: Color get() = DwellColor.background.toColor()
    }

    class BlurHashBG(val image: Bitmap) : ShowCaseBackground() {
        /** Dark text on a light blurred artwork, white text on a dark one. */
        private val isLight: Boolean = run {
            var sum = 0.0
            for (x in 0 until image.width) for (y in 0 until image.height) {
                val p = image.getPixel(x, y)
                // Rec. 601 luma weights on the red, green and blue bytes. The alpha byte is
                // ignored.
                sum += 0.299 * ((p shr 16) and 0xFF) + 0.587 * ((p shr 8) and 0xFF) + 0.114 * (p and 0xFF)
            }
            // This is the mean luma as a fraction of 255; it is light above 0.6, which is a mean
            // luma above 153. coerceAtLeast keeps a zero-sized bitmap from dividing by zero.
            sum / (image.width * image.height).coerceAtLeast(1) / 255.0 > 0.6
        }
        override val textColor: Color get() = if (isLight) Color.Black else Color.White
        /**
         * 15% of the text colour gives a faint dark tint on light artwork and a faint white one on
         * dark artwork.
         */
        override val buttonsBackgroundColor: Color get() = textColor.copy(alpha = 0.15f)
        override val resumeBtnBackgroundColor: Color get() = textColor
        /**
         * Always the opposite of textColor, since the resume button is filled with textColor.
         */
        override val resumeBtnTextColor: Color get() = if (isLight) Color.White else Color.Black
    }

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
