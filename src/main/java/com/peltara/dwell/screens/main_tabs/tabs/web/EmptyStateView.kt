/*
 * A linear layout that inflates the empty-state layout into itself and colors its info label from
 * the current theme. Coloring runs once after XML inflation and again on each themeDidChanged
 * call.
 */
package com.peltara.dwell.screens.main_tabs.tabs.web

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.peltara.dwell.databinding.PartialEmptyStateViewBinding
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor


/**
 * Empty state view
 */
class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attr, defStyleAttr), ColorThemable {
    /**
     * Inflating with attachToParent true adds the children directly to this layout.
     */
    val binding = PartialEmptyStateViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs only when this view comes from XML; a view built in code stays uncolored until
     * themeDidChanged is called.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        themeDidChanged()
    }

    override fun themeDidChanged() {
        apply {
            // Applies the theme's text color to the label
            binding.infoLabel.setTextColor(DwellColor.label.value)
        }
    }
}
