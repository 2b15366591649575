/*
 * Builds bitmaps and drawables filled with a hex color, and two gradient backgrounds with rounded
 * tops. safeColor turns a possibly null, empty or #-less hex string into a color int, and falls
 * back to -1 when parsing fails. Both gradients share one table of eight color stops, tinted with
 * a fixed alpha, and one list of eight stop positions.
 */
package com.peltara.dwell.utils.image_utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.usx_parser.reader_themes.AppColor

object DrawableUtils {

    private fun safeColor(hex: String?): Int {
        val value = if (hex.isNullOrEmpty()) "#303c44" else hex
        // A missing # is added, so "ff8800" is parsed as "#ff8800".
        val color = if (value[0] != '#') "#$value" else value
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            -1
        }
    }

    fun bitmapWithColor(color: String?, width: Int, height: Int): Bitmap {
        // Width and height must be positive, or createBitmap throws.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(safeColor(color))
        return bitmap
    }

    fun drawableWithColor(colorHex: String?): Drawable = GradientDrawable().apply { setColor(safeColor(colorHex)) }

    fun specialOfferBg(): Drawable = gradient(GradientDrawable.Orientation.TL_BR, STOPS.map { AppColor.rgbaDouble(it[0], it[1], it[2], 0.6) })

    /**
     * Uses the same stops in reverse order, at alpha 0.5, drawn from bottom-right to top-left.
     */
    fun subscribeScreenBg(): Drawable = gradient(GradientDrawable.Orientation.BR_TL, STOPS.reversed().map { AppColor.rgbaDouble(it[0], it[1], it[2], 0.5) })

    private val STOPS = listOf(
        doubleArrayOf(0.117, 0.072, 0.068), doubleArrayOf(0.306, 0.14, 0.158), doubleArrayOf(0.513, 0.163, 0.218),
        doubleArrayOf(0.728, 0.176, 0.269), doubleArrayOf(0.822, 0.182, 0.292), doubleArrayOf(0.694, 0.282, 0.367),
        doubleArrayOf(0.427, 0.492, 0.525), doubleArrayOf(0.007, 0.822, 0.773)
    )

    private fun gradient(orientation: GradientDrawable.Orientation, colors: List<Int>): Drawable {
        val cr = Dimens.dpToPx(8).toFloat()
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        // Only the top-left and top-right corners are rounded by 8dp; the bottom stays square.
        drawable.cornerRadii = floatArrayOf(cr, cr, cr, cr, 0f, 0f, 0f, 0f)
        drawable.orientation = orientation
        // One position per color, ascending within 0..1.
        val positions = floatArrayOf(0.02f, 0.15f, 0.32f, 0.45f, 0.7f, 0.79f, 0.89f, 1.0f)
        // Color stop positions are only supported from API 29
        if (Build.VERSION.SDK_INT < 29) {
            // Below API 29 the colors are spread evenly and the positions are ignored.
            drawable.colors = colors.toIntArray()
        } else {
            drawable.setColors(colors.toIntArray(), positions)
        }
        return drawable
    }
}
