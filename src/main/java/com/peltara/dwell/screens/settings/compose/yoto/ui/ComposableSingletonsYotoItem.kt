/*
 * Holds two fixed composable lambdas for drawing an item image loaded with Glide. While the image
 * is Loading, a spinner is centered in a box that fills the image area. On Failure, an image icon
 * is drawn instead. Both are BoxScope extensions, so the caller's image slot supplies the box, and
 * both take their colors from DwellColor via toColor.
 */
package com.peltara.dwell.screens.settings.compose.yoto.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.skydoves.landscapist.glide.GlideImageState

/**
 * As object-level vals, each lambda is built once and the same instance is reused by every caller.
 */
object ComposableSingletonsYotoItemKt {

   // Shown while the item's image is still loading.
   internal val loadingContent: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
      Box(
         modifier = Modifier.fillMaxSize(),
         contentAlignment = Alignment.Center
      ) {
         // The fixed 24.dp size keeps the spinner small however large the filled box is.
         CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = DwellColor.dwellNewPink.toColor()
         )
      }
   }

   // Shown when the item's image failed to load.
   internal val failureContent: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
      Icon(
         imageVector = Icons.Default.Image,
         contentDescription = "Back",
         tint = DwellColor.label.toColor()
      )
   }
}
