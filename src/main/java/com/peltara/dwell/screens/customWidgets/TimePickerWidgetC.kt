package com.peltara.dwell.screens.customWidgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TimePicker

/**
 * The themed TimePickerWidget for Compose hosts (the onboarding reminder dialog): configure() puts
 * the picker in, and the listener gets each hour and minute the user sets.
 */
class TimePickerWidgetC @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var picker: TimePicker? = null

    fun configure() {
        // Clearing first means a second configure() replaces the picker instead of adding another.
        removeAllViews()
        picker = TimePickerWidget(context).also { addView(it) }.timePickerWidget
    }

    fun setTimeChangeListener(listener: (hour: Int, minute: Int) -> Unit) {
        // This does nothing before configure(). Calling configure() again drops the listener with
        // the old picker, so set it afterwards.
        picker?.setOnTimeChangedListener { _, hour, minute -> listener(hour, minute) }
    }
}
