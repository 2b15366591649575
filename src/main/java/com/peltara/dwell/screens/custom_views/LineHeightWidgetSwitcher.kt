/*
 * Groups three line-height options into a single-choice control, with two divider views between
 * them. A tap on an option first marks it as selected through configure and then reports its mode
 * to listener. Calling configure directly updates the look without notifying listener. configure
 * also rewrites each option's spoken description, so screen readers announce which option is
 * selected.
 */
package com.peltara.dwell.screens.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.peltara.dwell.R
import com.peltara.dwell.databinding.WidgetLineHeightSwitcherBinding
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class LineHeightWidgetSwitcher @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): FrameLayout(context, attrs, defStyle), ColorThemable {

    var listener: ((mode: LineHeightMode) -> Unit)? = null

    var binding: WidgetLineHeightSwitcherBinding

    init {
        binding = WidgetLineHeightSwitcherBinding.inflate(LayoutInflater.from(context), this, true)

        // The dividers are decoration only, so screen readers skip them.
        binding.vFirstSep.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.vSecondSep.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        binding.smallLineHeight.setOnClickListener {
            this.configure(LineHeightMode.SMALL)
            // listener is optional; with none set, a tap still updates the selection.
            listener?.invoke(LineHeightMode.SMALL)
        }

        binding.mediumLineHeight.setOnClickListener {
            this.configure(LineHeightMode.MEDIUM)
            listener?.invoke(LineHeightMode.MEDIUM)
        }

        binding.largeLineHeight.setOnClickListener {
            this.configure(LineHeightMode.LARGE)
            listener?.invoke(LineHeightMode.LARGE)
        }

        themeDidChanged()
    }

    fun configure(mode: LineHeightMode) {
        val isSmallModeActive = mode == LineHeightMode.SMALL
        val isMediumModeActive = mode == LineHeightMode.MEDIUM
        val isLargeModeActive = mode == LineHeightMode.LARGE

        // For any mode exactly one option gets true and the other two get false, so only one
        // option is ever highlighted.
        binding.smallLineHeight.configureState(isSmallModeActive)
        binding.mediumLineHeight.configureState(isMediumModeActive)
        binding.largeLineHeight.configureState(isLargeModeActive)

        // Each description formats the option's name with either the selected label or an empty
        // string. trim then removes any whitespace that the empty argument leaves at either end.
        binding.smallLineHeight.contentDescription = context.getString(
            R.string.accessibility_line_height_option,
            context.getString(R.string.small),
            if (isSmallModeActive) context.getString(R.string.selected) else ""
        ).trim()

        binding.mediumLineHeight.contentDescription = context.getString(
            R.string.accessibility_line_height_option,
            context.getString(R.string.medium),
            if (isMediumModeActive) context.getString(R.string.selected) else ""
        ).trim()

        binding.largeLineHeight.contentDescription = context.getString(
            R.string.accessibility_line_height_option,
            context.getString(R.string.large),
            if (isLargeModeActive) context.getString(R.string.selected) else ""
        ).trim()
    }

    /**
     * Only the dividers are recolored here; the options take their colors from configureState.
     */
    override fun themeDidChanged() {
        binding.vFirstSep.setBackgroundColor(DwellColor.lineSeparator.value)
        binding.vSecondSep.setBackgroundColor(DwellColor.lineSeparator.value)
    }

}
