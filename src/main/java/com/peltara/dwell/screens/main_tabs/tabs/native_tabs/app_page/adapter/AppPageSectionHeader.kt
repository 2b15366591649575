/*
 * Binds the header view once, then fills it for each section in configure. Colours are reapplied
 * first, so a reused header picks up a theme change. The row, subtitle and action button are each
 * shown or hidden according to which section fields are set.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.databinding.PartialAppPageSectionHeaderBinding
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The title row above a section (partial_app_page_section_header): title, optional subtitle and
 * an optional secondary action button.
 */
class AppPageSectionHeader(view: View) {
    /**
     * bind wraps the given view; it does not inflate a new one.
     */
    private val binding = PartialAppPageSectionHeaderBinding.bind(view)

    val headerLabel: TextView = binding.headerLabel
    val subTitleLabel: TextView = binding.headerSubTitleLabel
    val additionalActionButton: LinearLayout = binding.additionalActionBtn

    /**
     * An empty title hides the whole header; the action button shows only when the section has an
     * action title.
     */
    fun configure(section: AppPageSectionEntity) {
        themeDidChanged()
        if (section.title.isEmpty()) binding.root.hide() else binding.root.show()
        headerLabel.text = section.title
        val subTitle = section.subTitle
        // Null and empty subtitles are treated alike. The label is hidden but keeps any earlier
        // text until a later non-empty subtitle replaces it.
        if (subTitle.isNullOrEmpty()) subTitleLabel.hide() else {
            subTitleLabel.text = subTitle
            subTitleLabel.show()
        }
        val actionTitle = section.secondaryActionTitle
        if (actionTitle.isNullOrEmpty()) additionalActionButton.hide() else {
            binding.additionalActionLabel.text = actionTitle
            additionalActionButton.show()
        }
    }

    /**
     * Public so the host can recolour the header without reconfiguring it. The action icon is
     * tinted through a colour filter in the secondary label colour.
     */
    fun themeDidChanged() {
        headerLabel.setTextColor(DwellColor.label.value)
        subTitleLabel.setTextColor(DwellColor.secondaryLabel.value)
        binding.additionalActionLabel.setTextColor(DwellColor.secondaryLabel.value)
        binding.additionalActionBtnIcon.setColorFilter(DwellColor.secondaryLabel.value)
    }
}
