/*
 * Maps each reader font choice to a display name and to a bundled font resource, which it loads as
 * a Typeface through ResourcesCompat.
 */
package com.peltara.dwell.screens.main_tabs.reader.font

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.peltara.dwell.R

enum class ReaderFont {
    SELF_MODERN,
    HEEBO,
    DM_MONO,
    ROBOTO,
    DYSLEXIE;

    fun getFriendlyName() = when (this) {
        SELF_MODERN -> "Self-Modern"
        HEEBO -> "Heebo"
        DM_MONO -> "DM Mono"
        ROBOTO -> "Roboto"
        DYSLEXIE -> "Dyslexie"
    }

    fun loadTypeFace(style: ReaderFontStyle = ReaderFontStyle.NORMAL, context: Context): Typeface {
        // Every font currently uses its regular face regardless of the style
        val resId = when (this) {
            SELF_MODERN -> R.font.self_modern_regular
            HEEBO -> R.font.heebo_regular
            DM_MONO -> R.font.dmmono_regular
            ROBOTO -> R.font.roboto_regular
            DYSLEXIE -> R.font.dyslexie_regular
        }
        // A null from getFont becomes Typeface.DEFAULT, so callers always receive a usable
        // Typeface.
        return ResourcesCompat.getFont(context, resId) ?: Typeface.DEFAULT
    }

}
