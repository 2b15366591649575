/*
 * Fills a listening-time banner from a ListeningTimeDataModel with a quote, its author, and
 * monthly and total durations. The public configure first colours the titles, quote, author,
 * button and separator from DwellColor.label. It then fills the texts, but only when the section
 * data is a ListeningTimeDataModel. Each duration string becomes a SpannableString in which
 * recognised unit suffixes are shrunk to 16 dp and tinted with the label colour.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.listening_time_header

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.peltara.dwell.databinding.ItemListeningTimeBannerBinding
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.data.ListeningTimeDataModel
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.usx_parser.reader_themes.withAlpha
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton

class ListeningTimeBannerCell(
    val binding: ItemListeningTimeBannerBinding
): AppPageSectionCell(binding.root) {

    val tvQuote: TextView = binding.tvQuota
    val tvAuthor: TextView = binding.tvAuthor
    val tvMonthlyTime: TextView = binding.tvMonthlyTime
    val tvTotalTime: TextView = binding.tvTotalTime
    val mbSeeMore: MaterialButton = binding.mbSeeMore
    val tvMonthlyTitle: TextView = binding.tvMonthlyTitle
    val tvtotalTitle: TextView = binding.tvtotalTitle
    val vSeparator: View = binding.vSeparator

    /**
     * Private overload that is reached only from configure(SectionData) after the type check.
     */
    private fun configure(model: ListeningTimeDataModel) {
        tvQuote.text = model.quote.quote
        tvAuthor.text = model.quote.autor

        tvMonthlyTime.text = getSpannableString(model.monthInfo.durationString)
        tvTotalTime.text = getSpannableString(model.totalInfo.durationString)
    }

    /**
     * Every unit is tried on its own, so overlapping matches such as "hr" and "hrs" both get
     * spans.
     */
    private fun getSpannableString(text: String): SpannableString {
        val unitSize = Dimens.dpToPx(16)
        val spannable = SpannableString(text)

        val units = listOf("s", "m", "hr", "hrs")

        units.forEach { unit ->
            configureUnit(text, spannable, unitSize, unit)
        }

        return spannable
    }

    /**
     * Only the first occurrence found by indexOf is styled. When start is -1 (not found) or 0 (a
     * leading unit), nothing is styled. For "2hrs 5m", "hr" covers 1..3, "hrs" covers 1..4, "s"
     * covers 3..4 and "m" covers 6..7.
     */
    private fun configureUnit(text: String, spannable: SpannableString, size: Int, unit: String) {
        val start = text.indexOf(unit)
        val end = start + unit.length
        if (start > 0) {
            spannable.apply {
                setSpan(AbsoluteSizeSpan(size), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(ForegroundColorSpan(DwellColor.label.value), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * The colours are applied on every bind, even when the data is not a ListeningTimeDataModel
     * and the texts are left unchanged.
     */
    override fun configure(data: SectionData) {
        DwellColor.apply {
            tvMonthlyTitle.setTextColor(label.value)
            tvtotalTitle.setTextColor(label.value)
            tvQuote.setTextColor(label.value)
            tvAuthor.setTextColor(label.value)

            mbSeeMore.setTextColor(label.value)
            mbSeeMore.iconTint = ColorStateList.valueOf(label.value)

            // The separator uses the label colour at 30% alpha.
            vSeparator.setBackgroundColor(label.withAlpha(0.3f).value)
        }

        (data.data as? ListeningTimeDataModel)?.let {
            configure(it)
        }
    }
}
