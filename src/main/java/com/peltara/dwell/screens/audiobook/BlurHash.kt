package com.peltara.dwell.screens.audiobook

import android.graphics.Bitmap
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * A blurred stand-in of an image: the hash is made from the bitmap by BlurHashEncoder and can be
 * drawn back as a small smooth bitmap.
 */
class BlurHash(val hash: String) {

    constructor(bitmap: Bitmap, componentsX: Int, componentsY: Int) :
        this(BlurHashEncoder.INSTANCE.encode(bitmap, componentsX, componentsY))

    /**
     * Draws the hash as a size x size bitmap; null when the hash is malformed.
     */
    fun toBitmap(size: Int): Bitmap? = decode(hash, size, size)

    companion object {
        private const val CHARS =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

        private fun base83(s: String, from: Int, to: Int): Int {
            var v = 0
            for (i in from until to) {
                val d = CHARS.indexOf(s[i])
                if (d < 0) return -1
                v = v * 83 + d
            }
            return v
        }

        private fun toLinear(c: Int): Double {
            val v = c / 255.0
            return if (v <= 0.04045) v / 12.92 else ((v + 0.055) / 1.055).pow(2.4)
        }

        private fun toSrgb(v: Double): Int {
            val c = v.coerceIn(0.0, 1.0)
            val s = if (c <= 0.0031308) c * 12.92 else 1.055 * c.pow(1 / 2.4) - 0.055
            return (s * 255 + 0.5).toInt().coerceIn(0, 255)
        }

        fun decode(hash: String?, width: Int, height: Int): Bitmap? {
            if (hash == null || hash.length < 6) return null
            val size = base83(hash, 0, 1)
            if (size < 0) return null
            val nx = size % 9 + 1
            val ny = size / 9 + 1
            if (hash.length != 4 + 2 * nx * ny) return null
            val maxAc = (base83(hash, 1, 2) + 1) / 166.0
            val colors = Array(nx * ny) { DoubleArray(3) }
            val dc = base83(hash, 2, 6)
            if (dc < 0) return null
            colors[0] = doubleArrayOf(toLinear(dc shr 16), toLinear((dc shr 8) and 255), toLinear(dc and 255))
            for (i in 1 until nx * ny) {
                val ac = base83(hash, 4 + i * 2, 6 + i * 2)
                if (ac < 0) return null
                val q = intArrayOf(ac / (19 * 19), (ac / 19) % 19, ac % 19)
                colors[i] = DoubleArray(3) { k ->
                    val v = (q[k] - 9) / 9.0
                    v.pow(2).withSign(v) * maxAc
                }
            }
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    var r = 0.0; var g = 0.0; var b = 0.0
                    for (j in 0 until ny) {
                        for (i in 0 until nx) {
                            val basis = cos(Math.PI * x * i / width) * cos(Math.PI * y * j / height)
                            val c = colors[j * nx + i]
                            r += c[0] * basis; g += c[1] * basis; b += c[2] * basis
                        }
                    }
                    pixels[y * width + x] = (255 shl 24) or (toSrgb(r) shl 16) or (toSrgb(g) shl 8) or toSrgb(b)
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }
    }
}
