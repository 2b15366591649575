/*
 * Shows one settings row with a title, a switch and a separator that can be shown or hidden.
 * isChecked reads and writes the switch directly. setTitle also makes the title the switch's
 * spoken label. Theming runs at construction with the current palette and can be rerun with any
 * palette through the overload.
 */
package com.peltara.dwell.screens.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.appcompat.widget.SwitchCompat

import com.peltara.dwell.databinding.WidgetSwitcherSettingsBinding
import com.peltara.dwell.utils.ext.setBackgroundColor
import com.peltara.dwell.utils.ext.setTextColor
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColorsPallete

class SwitcherSettingsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), ColorThemable {

    var binding: WidgetSwitcherSettingsBinding

    init {
        binding = WidgetSwitcherSettingsBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        themeDidChanged()
        configureAccessibility()
    }

    /**
     * The title, separator and row are hidden from screen readers so focus lands only on the
     * switch, which setTitle labels.
     */
    private fun configureAccessibility() {
        binding.vSep.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvTitle.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.rlRoot.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    val switcher: SwitchCompat get() = binding.switcherSetting

    /**
     * Writing goes through setChecked, which, as with any CompoundButton, fires a checked-change
     * listener on the switch when the value changes.
     */
    var isChecked: Boolean
        get() { return switcher.isChecked }
        set(value) { switcher.isChecked = value }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
        binding.switcherSetting.contentDescription = title
    }

    fun showHideSeparator(isVisible: Boolean) {
        binding.vSep.showHide(isVisible)
    }

    override fun themeDidChanged() {
        themeDidChanged(DwellColor.pallete)
    }

    /**
     * Lets callers theme the row from a given palette instead of the current DwellColor.pallete.
     */
    fun themeDidChanged(pallete: DwellColorsPallete) {
        binding.rlRoot.setBackgroundColor(pallete.sheetBackground)
        binding.tvTitle.setTextColor(pallete.label)
        binding.vSep.setBackgroundColor(pallete.lineSeparator)
    }

}
