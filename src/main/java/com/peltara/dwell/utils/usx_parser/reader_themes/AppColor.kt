/*
 * Wraps a packed ARGB colour int and supplies helpers that build such ints from float channels or
 * hex strings, scale alpha and make ColorStateLists. Hex parsing falls back to a given colour,
 * white by default, instead of throwing.
 */
package com.peltara.dwell.utils.usx_parser.reader_themes

import android.content.res.ColorStateList
import android.graphics.Color

/**
 * hex is set only by the String constructor.
 */
class AppColor(val value: Int, val hex: String? = null) {
    constructor(r: Float, g: Float, b: Float, a: Float = 1.0f) : this(
        Companion.argb(
            a, r, g, b
        )
    )

    constructor(hexStr: String) : this(Companion.fromHex(hexStr), hexStr)

    fun stateList(): ColorStateList {
        return ColorStateList.valueOf(value)
    }

    companion object {
        /** RGBA-ordered factory names */
        fun rgba(r: Float, g: Float, b: Float, a: Float): Int = argb(a, r, g, b)
        fun rgbaDouble(r: Double, g: Double, b: Double, a: Double): Int =
            argb(a.toFloat(), r.toFloat(), g.toFloat(), b.toFloat())

        /**
         * Null or blank input skips parsing, and a parse exception is printed and also yields
         * fallback.
         */
        fun fromHex(hexStr: String?, fallback: Int = Color.WHITE): Int {
            if (hexStr.isNullOrBlank()) return fallback
            return try {
                Color.parseColor(hexStr)
            } catch (e: Exception) {
                e.printStackTrace()
                fallback
            }
        }

        /**
         * Scales the current alpha rather than replacing it: 255 with factor 0.65 gives
         * round(165.75) = 166, and RGB are unchanged.
         */
        fun colorWithAlpha(color: Int, alpha: Float): Int {
            val a = Math.round(Color.alpha(color) * alpha)
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            return Color.argb(a, r, g, b);
        }

        fun colorWithAlpha(colorStr: String?, alpha: Float): Int {
            val color = fromHex(colorStr)
            return colorWithAlpha(color, alpha)
        }

        /**
         * Each 0..1 channel becomes x*255+0.5 truncated, so 0.5 gives 128, and alpha is then
         * packed into the top byte.
         */
        fun argb(alpha: Float, red: Float, green: Float, blue: Float): Int {
            val a = (alpha * 255.0f + 0.5f).toInt()
            val r = (red * 255.0f + 0.5f).toInt()
            val g = (green * 255.0f + 0.5f).toInt()
            val b = (blue * 255.0f + 0.5f).toInt()

            return a shl 24 or (r shl 16) or (g shl 8) or b
        }

        fun colorStateList(colorStr: String?, fallback: Int = Color.WHITE): ColorStateList {
            return fromHex(colorStr, fallback).let { ColorStateList.valueOf(it) }
        }
    }
}
