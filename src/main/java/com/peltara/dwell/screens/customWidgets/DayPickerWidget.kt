/*
 * A row of seven day toggle buttons and three preset buttons (weekdays, weekends, daily). The days
 * list is the only selection state. Tapping a day toggles it in that list, reports the new
 * selection, then recolors that one button. configure replaces the whole selection and repaints
 * all seven day buttons without notifying anyone. Because of that, each preset calls the listener
 * itself after configure. The listener gets the DayOfWeek values in the order they sit in the
 * list. That order is not sorted: a toggled-on day is appended to the end.
 */
package com.peltara.dwell.screens.customWidgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.peltara.dwell.data.databases.models.v4.reminders.DayOfWeek
import com.peltara.dwell.databinding.WidgetDayPickerBinding
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton

class DayPickerWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Assigned in init and used by every other method, so it is never read before being set.
     */
    lateinit var binding: WidgetDayPickerBinding

    private var days: MutableList<DayOfWeek> = mutableListOf()

    var listener: ((days: List<Int>) -> Unit)? = null

    init {
        // Attaching to this layout puts the inflated buttons inside the widget. This must run
        // before configureClickListeners, which reads binding.
        binding = WidgetDayPickerBinding.inflate(LayoutInflater.from(context), this, true)
        configureClickListeners()
    }

    private fun configureClickListeners() {
        with(binding) {
            // toggleDay runs first: it updates the list and notifies the listener, then returns
            // the new on or off state that colors the button.
            mbMonday.setOnClickListener { updateButtonState(mbMonday, toggleDay(DayOfWeek.Monday)) }
            mbTuesday.setOnClickListener {
                updateButtonState(
                    mbTuesday, toggleDay(DayOfWeek.Tuesday)
                )
            }
            mbWednesday.setOnClickListener {
                updateButtonState(
                    mbWednesday, toggleDay(DayOfWeek.Wednesday)
                )
            }
            mbThursday.setOnClickListener {
                updateButtonState(
                    mbThursday, toggleDay(DayOfWeek.Thursday)
                )
            }
            mbFriday.setOnClickListener {
                updateButtonState(
                    mbFriday, toggleDay(DayOfWeek.Friday)
                )
            }
            mbSaturday.setOnClickListener {
                updateButtonState(
                    mbSaturday, toggleDay(DayOfWeek.Saturday)
                )
            }
            mbSunday.setOnClickListener { updateButtonState(mbSunday, toggleDay(DayOfWeek.Sunday)) }

            mbWeekDays.setOnClickListener {
                // configure does not notify, so the preset sends the new selection explicitly.
                configure(DayOfWeek.weekDays)
                notifyListener()
            }
            mbWeekEnds.setOnClickListener {
                configure(DayOfWeek.weekEnds)
                listener?.invoke(days.map { it.value })
                notifyListener()
            }
            mbDaily.setOnClickListener {
                configure(DayOfWeek.allDays)
                notifyListener()
            }
        }
    }

    private fun isActive(day: DayOfWeek): Boolean {
        return days.contains(day)
    }

    private fun notifyListener() {
        listener?.invoke(days.map { it.value })
    }

    /**
     * Returns true when the day was added and false when it was removed. The listener fires before
     * the caller recolors the button.
     */
    private fun toggleDay(day: DayOfWeek): Boolean {
        val isActive = if (days.contains(day)) {
            days.remove(day)
            false
        } else {
            days.add(day)
            true
        }

        notifyListener()

        return isActive
    }

    /**
     * Selected buttons get a pink background with white text. Unselected ones get the grouped-cell
     * background with pink text.
     */
    private fun updateButtonState(button: MaterialButton, isEnabled: Boolean) {
        val textColor = if (isEnabled) {
            button.backgroundTintList = ColorStateList.valueOf(DwellColor.dwellNewPink.value)

            Color.WHITE
        } else {
            button.backgroundTintList = ColorStateList.valueOf(DwellColor.groupedCellBackground.value)
            DwellColor.dwellNewPink.value
        }
        button.setTextColor(textColor)
    }

    /**
     * The passed days are copied into the widget's own list, so later changes to the caller's list
     * do not affect it. The three preset buttons are never recolored here.
     */
    fun configure(days: List<DayOfWeek>) {
        this.days.clear()
        this.days.addAll(days)

        with(binding) {
            updateButtonState(mbMonday, isActive(DayOfWeek.Monday))
            updateButtonState(mbTuesday, isActive(DayOfWeek.Tuesday))
            updateButtonState(mbWednesday, isActive(DayOfWeek.Wednesday))
            updateButtonState(mbThursday, isActive(DayOfWeek.Thursday))
            updateButtonState(mbFriday, isActive(DayOfWeek.Friday))
            updateButtonState(mbSaturday, isActive(DayOfWeek.Saturday))
            updateButtonState(mbSunday, isActive(DayOfWeek.Sunday))
        }
    }
}
