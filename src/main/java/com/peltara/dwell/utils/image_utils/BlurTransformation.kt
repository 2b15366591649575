/*
 * Blurs bitmaps with RenderScript's intrinsic blur, both as a Bitmap extension and as a Coil
 * transformation that wraps it. By default the extension rescales the image so its larger side is
 * 400 pixels. It then blurs between two allocations and destroys every RenderScript object it
 * created.
 */
package com.peltara.dwell.utils.image_utils

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.min
import kotlin.math.roundToInt

class BlurTransformation(private val context: Context, private val radius: Float) : Transformation {
    /**
     * Putting the radius in the key keeps differently blurred copies of one image apart in Coil's
     * cache.
     */
    override val cacheKey = "${BlurTransformation::class.java.name}-$radius"

    override suspend fun transform(input: Bitmap, size: Size) = input.blur(context, radius)
}

fun Bitmap.blur(context: Context, radius: Float, downscale: Boolean = true): Bitmap {
    // Radii below 1 return the receiver unchanged, without blurring or scaling.
    if (radius < 1f) return this

    // ScriptIntrinsicBlur accepts radii up to 25
    val actualRadius = min(radius.toDouble(), 25.0)
    val inputBitmap = if (downscale) {
        scaledDown()
    } else {
        this@blur
    }
    val renderScript = RenderScript.create(context)
    val inAllocation = Allocation.createFromBitmap(renderScript, inputBitmap)
    val outAllocation = Allocation.createTyped(renderScript, inAllocation.type)
    val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

    blurScript.setRadius(actualRadius.toFloat())
    blurScript.setInput(inAllocation)
    blurScript.forEach(outAllocation)

    // The result is sized from inputBitmap, so after downscaling it has the reduced size, not the
    // receiver's.
    val resultBitmap = config?.let { config -> Bitmap.createBitmap(inputBitmap.width, inputBitmap.height, config) }
    outAllocation.copyTo(resultBitmap)

    inAllocation.destroy()
    outAllocation.destroy()
    blurScript.destroy()
    renderScript.destroy()

    return resultBitmap ?: inputBitmap
}

private fun Bitmap.scaledDown(): Bitmap {
    val maxImageSize = 400f
    // For example, 800x1200 gives a ratio of 1/3 and becomes 267x400, while 200x100 grows to
    // 400x200.
    val ratio = min(maxImageSize / width, maxImageSize / height)
    val width = (ratio * width).roundToInt()
    val height = (ratio * height).roundToInt()

    val inputBitmap = Bitmap.createScaledBitmap(this, width, height, true)
    return inputBitmap
}
