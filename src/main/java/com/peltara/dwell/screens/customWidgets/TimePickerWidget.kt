/*
 * Inflates a dark or light layout into this frame, chosen by DwellColor.isDarkTheme, and exposes
 * the TimePicker inside it. The theme is read once, in init, so the widget keeps its layout if the
 * theme changes later.
 */
package com.peltara.dwell.screens.customWidgets

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TimePicker

import com.peltara.dwell.databinding.WidgetTimePickerDarkThemeBinding
import com.peltara.dwell.databinding.WidgetTimePickerLightThemeBinding
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * A TimePicker in the dark or light themed layout, picked by the app theme when the widget is
 * created.
 */
class TimePickerWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Set in init from whichever binding was inflated; callers set the time and listeners on it
     * directly.
     */
    val timePickerWidget: TimePicker

    init {
        val inflater = LayoutInflater.from(context)
        timePickerWidget = if (DwellColor.isDarkTheme) {
            WidgetTimePickerDarkThemeBinding.inflate(inflater, this, true).timePicker
        } else {
            WidgetTimePickerLightThemeBinding.inflate(inflater, this, true).timePicker
        }
        // The hour format follows the device's 12/24-hour setting, not the theme.
        timePickerWidget.setIs24HourView(DateFormat.is24HourFormat(context))
    }
}
