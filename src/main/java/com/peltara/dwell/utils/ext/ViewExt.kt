/*
 * Two kinds of helpers live here. One installs a window-insets listener that pads a view by the
 * system bars and drops itself when the view detaches. The others map the app's DwellColor,
 * AppColor and DwellColorsPallete values onto Material 3 switch and button colors and onto View
 * and TextView color setters.
 */
package com.peltara.dwell.utils.ext

import android.view.View
import android.widget.TextView

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.AppColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColorsPallete

fun applySystemBottomPadding(
    view: View,
    zeroBottom: Boolean = false,
) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // With zeroBottom true, the bottom padding is 0 while left, top and right still follow the
        // system bars.
        val bottomPadding = if (zeroBottom) 0 else bars.bottom

        // This overwrites all four paddings on every insets pass, so any padding set on the view
        // beforehand is lost.
        v.setPadding(
            bars.left,
            bars.top,
            bars.right,
            bottomPadding,
        )

        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        // On detach, both the insets listener and this attach listener are removed, so after a
        // reattach the view gets no inset padding unless applySystemBottomPadding is called again.
        override fun onViewDetachedFromWindow(v: View) {
            ViewCompat.setOnApplyWindowInsetsListener(v, null)
            v.removeOnAttachStateChangeListener(this)
        }
    })
}

@Composable
fun SwitchDefaults.dwellColors(): SwitchColors = colors(
    checkedThumbColor = Color.White,
    checkedTrackColor = toColor(DwellColor.dwellNewPink),
    uncheckedTrackColor = toColor(DwellColor.tertiaryBackground),
    uncheckedBorderColor = Color.Transparent,
    uncheckedThumbColor = Color.White,
)

@Composable
fun ButtonDefaults.dwellNewPinkColors(): ButtonColors = buttonColors(
    containerColor = toColor(DwellColor.dwellNewPink),
)

/**
 * These overloads unwrap an AppColor to its value and pass it to the platform setter of the same
 * name.
 */
fun View.setBackgroundColor(color: AppColor) = setBackgroundColor(color.value)
fun TextView.setTextColor(color: AppColor) = setTextColor(color.value)

/**
 * Text takes the palette's label color, while the verse variant below uses readVerseNumber.
 */
fun DwellColorsPallete.applyTextColor(view: TextView) = view.setTextColor(label.value)

fun DwellColorsPallete.applyVerseTextColor(view: TextView) = view.setTextColor(readVerseNumber.value)
