/*
 * Draws one line-height option as three horizontal lines and recolors them to show whether the
 * option is selected. The spacing between the lines shows the mode. The mode comes from the mode
 * XML attribute at construction, and configure can change it later. configureState only changes
 * colors, so callers set the mode and the selection separately.
 */
package com.peltara.dwell.screens.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.peltara.dwell.R
import com.peltara.dwell.databinding.WidgetLineHeightOptionBinding
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class LineHeightWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): RelativeLayout(context, attrs, defStyle) {

    var lineHeightMode: LineHeightMode

    var binding: WidgetLineHeightOptionBinding

    init {
        lineHeightMode = LineHeightMode.MEDIUM
        binding = WidgetLineHeightOptionBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        // attrs
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LineHeightWidget)
        // The enum is matched by ordinal. A value equal to SMALL's or MEDIUM's ordinal picks that
        // mode, and any other integer, including out-of-range ones, falls through to LARGE.
        val lineHeightModeInt = ta.getInt(R.styleable.LineHeightWidget_mode, 0)
        this.lineHeightMode = when (lineHeightModeInt) {
            LineHeightMode.SMALL.ordinal -> LineHeightMode.SMALL
            LineHeightMode.MEDIUM.ordinal -> LineHeightMode.MEDIUM
            else -> LineHeightMode.LARGE
        }

        configure(lineHeightMode)

    }

    fun configure(lineHeightMode: LineHeightMode) {
        this.lineHeightMode = lineHeightMode

        // Each step adds 4 dp above and below the middle line, so MEDIUM puts 12 dp on each side
        // of it and LARGE puts 16 dp.
        val margin = when(lineHeightMode) {
            LineHeightMode.SMALL -> 8
            LineHeightMode.MEDIUM -> 12
            LineHeightMode.LARGE -> 16
        }
        // The dp margin is converted to pixels before it is assigned below.
        val marginPx = Dimens.dpToPx(margin)

        // The cast requires the middle line's parent to be a LinearLayout; with any other parent
        // it throws a ClassCastException.
        val layoutParams = binding.vMiddleLine.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = marginPx
        layoutParams.bottomMargin = marginPx
    }

    fun configureState(isSelected: Boolean) {
        val colorToSet = if (isSelected) DwellColor.dwellNewPink else DwellColor.secondaryLabel
        binding.vTopLine.setBackgroundColor(colorToSet.value)
        binding.vMiddleLine.setBackgroundColor(colorToSet.value)
        binding.vBottomLine.setBackgroundColor(colorToSet.value)
    }

}
