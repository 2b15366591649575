/*
 * Lenient number parsing helpers: null, empty or malformed strings yield null or a caller-given
 * default instead of throwing, and safeScale clamps a derived scale factor.
 */
package com.peltara.dwell.utils

import kotlin.math.max
import kotlin.math.min

object NumberUtils {

    fun parseInt(n: String?): Int? {
        if(n == null || n.isEmpty()) return null
        return try {
            // Out-of-range input such as 2147483648 throws NumberFormatException and so yields
            // null.
            Integer.parseInt(n)
        } catch (e: NumberFormatException) {
            null
        }
    }

    fun parseLong(n: String?): Long? {
        if(n == null || n.isEmpty()) return null
        return try {
            n.toLong()
        } catch (e: NumberFormatException) {
            null
        }
    }

    fun safeLong(n: String?, default: Long = 0L): Long {
        if(n == null || n.isEmpty()) return default
        return try {
            return n.toLong()
        } catch (e: NumberFormatException) {
            return default
        }
    }

    fun safeInt(n: String?, default: Int = 0): Int {
        if(n == null || n.isEmpty()) return default
        return try {
            return Integer.parseInt(n)
        } catch (e: NumberFormatException) {
            return default
        }
    }

    fun safeDouble(n: String?, default: Double = 0.0): Double {
        if(n == null || n.isEmpty()) return default
        return try {
            return n.toDouble()
        } catch (e: NumberFormatException) {
            return default
        }
    }

    fun safeScale(scale: Float): Float {
        // Shrinks by a twentieth of scale, then clamps to the range 0.95 to 1: 0.5 gives 0.975, 2
        // gives 0.9 clamped to 0.95, and negative values clamp to 1.
        val delta = scale / 20f
        return min(max(1f - delta, 0.95f), 1f)
    }
}
