/*
 * Returns a painter for a drawable only when its resource id resolves, and null otherwise.
 */
@file:JvmName("SafePainterResourceKt")

package com.peltara.dwell.utils.compose

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

@Composable
fun safePainterResource(@DrawableRes id: Int): Painter? {
    val context = LocalContext.current
    // Remember whether the id resolves, so a missing resource yields null instead of a crash.
    val resourceExists = remember(id) {
        try {
            context.resources.getValue(id, TypedValue(), true)
            true
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
    // Only the existence check is remembered; for a found id, painterResource still runs in each
    // composition.
    return if (resourceExists) painterResource(id) else null
}
