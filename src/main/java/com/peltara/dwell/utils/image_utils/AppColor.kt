/*
 * AppColor wraps a packed ARGB Int and, optionally, the hex string it came from. The secondary
 * constructors turn float components or a hex string into that Int through the companion helpers.
 * The companion packs floats into ARGB, parses hex with a white fallback and scales alpha.
 */
package com.peltara.dwell.utils.image_utils

import android.content.res.ColorStateList
import android.graphics.Color

/**
 * hex is null when built from floats; the hex constructor keeps the source string even when
 * parsing fell back.
 */
class AppColor(
    val value: Int,
    val hex: String? = null,
) {
    /** Construct from floating ARGB (a,r,g,b values in 0f..1f) */
    constructor(r: Float, g: Float, b: Float, a: Float = 1.0f) : this(
        argb(a, r, g, b),
        null
    )

    /** Construct from a hex string (#RRGGBB or #AARRGGBB) */
    constructor(hex: String?) : this(fromHex(hex), hex)

    companion object {
        /** RGBA-ordered factory names */
        fun rgba(r: Float, g: Float, b: Float, a: Float): Int = argb(a, r, g, b)
        fun rgbaDouble(r: Double, g: Double, b: Double, a: Double): Int =
            argb(a.toFloat(), r.toFloat(), g.toFloat(), b.toFloat())

        fun argb(a: Float, r: Float, g: Float, b: Float): Int {
            // Each component is scaled to 0..255 and rounded by adding 0.5 before truncation, e.g.
            // 0.5f gives 127.5 + 0.5 = 128. Values are not clamped, so inputs must stay in 0f..1f
            // or bits spill into the next channel.
            val A = (a * 255.0f + 0.5f).toInt()
            val R = (r * 255.0f + 0.5f).toInt()
            val G = (g * 255.0f + 0.5f).toInt()
            val B = (b * 255.0f + 0.5f).toInt()
            // For example, a=1, r=1, g=0, b=0 packs to 0xFFFF0000.
            return (A shl 24) or (R shl 16) or (G shl 8) or B
        }

        /** hex helpers */
        fun fromHex(hex: String?, fallbackColor: Int = Color.WHITE): Int {
            // Null, empty or whitespace-only input skips parsing and returns the fallback, white
            // by default.
            if (hex.isNullOrBlank()) return fallbackColor
            return try {
                // Any format Color.parseColor rejects throws, which is caught and mapped to the
                // fallback.
                Color.parseColor(hex)
            } catch (e: Exception) {
                e.printStackTrace()
                fallbackColor
            }
        }

        fun colorStateList(hex: String?, fallbackColor: Int = Color.WHITE): ColorStateList =
            ColorStateList.valueOf(fromHex(hex, fallbackColor))

        fun colorWithAlpha(color: Int, alpha: Float): Int {
            // This multiplies the existing alpha rather than replacing it, e.g. alpha 255 times
            // 0.5f rounds 127.5 up to 128.
            val a = Math.round(Color.alpha(color) * alpha)
            return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
        }

        fun colorWithAlpha(hex: String, alpha: Float): Int =
            colorWithAlpha(fromHex(hex), alpha)
    }
}
