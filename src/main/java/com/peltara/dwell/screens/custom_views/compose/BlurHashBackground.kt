/*
 * Draws a bitmap over the whole area of a box, stretched with FillBounds so it fills any aspect
 * ratio; a null content description marks it as decorative for accessibility services.
 */
package com.peltara.dwell.screens.custom_views.compose

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

@Composable
fun BlurHashBackground(
    blurHashBitmap: Bitmap,
    modifier: Modifier = Modifier
) {
    Box(modifier) {
        // Converted on each recomposition; the box's modifier sets the size the image fills.
        Image(
            bitmap = blurHashBitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
