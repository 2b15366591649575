/*
 * Binds a section's data, when it converts to a daily listen model, into two cards and recolors
 * them. Configure fills the texts, picks what the devotional card shows, sets the bell's
 * accessibility text, then hands the reminder flag to themeDidChanged. The exposed view fields let
 * outside code attach listeners, while this class only fills and colors.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.daily_listen_cell

import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import com.peltara.dwell.R
import com.peltara.dwell.databinding.ItemDailyListenBinding
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.asDailyListenDataModel
import com.peltara.dwell.utils.DateUtils
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.prettyDuration
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The Dwell Daily section (item_daily_listen): a devotional card (today's experience, or the
 * devotional series introduction) and today's scripture card with the reminder bell. The adapter
 * wires the clicks.
 */
class DailyListenCell(val binding: ItemDailyListenBinding) : AppPageSectionCell(binding.root) {
    /**
     * Public handles onto the binding's views, so click wiring can live outside the cell.
     */
    val dailyListenCard = binding.dailyListenCard
    val dailyDevotionCard = binding.dailyDevotionCard
    val reminderBtn = binding.reminderBtn
    val devotionalDetailsButton = binding.mbDevotionalDetails
    val devotionalDetailsHeader = binding.clHeader
    val mbDailyListenAction = binding.mbDailyListenAction
    val mbDailyDevotionAction = binding.mbDailyDevotionAction

    override fun configure(data: SectionData) {
        // A section that does not convert returns before any view is touched, so a recycled cell
        // keeps whatever it showed last.
        val model = data.asDailyListenDataModel() ?: return
        binding.tvDetailsTitle.setText(R.string.dwell_daily)
        binding.tvDetailsDescription.setText(R.string.dwell_daily_devotion_description)

        // The experience card wins over the series introduction; with neither the card is hidden.
        val experience = model.todayExperience
        val series = model.devotionalSeries
        if (experience != null) {
            binding.tvDevotionTitle.text = experience.title
            binding.tvDevotionSubtitle.setText(R.string.today_s_devotional)
            binding.tvDevotionListenOn.text = DateUtils.userFriendlyListenOn(experience.listenOn)
            binding.tvDailyDevotionDuration.text = experience.voiceover.duration.prettyDuration()
            loadArtwork(experience.images.imageUrl(ArtworkSize.TILE))
            dailyDevotionCard.show()
        } else if (series != null) {
            binding.tvDevotionTitle.text = "Daily Devotional"
            binding.tvDevotionSubtitle.text = "Beginning Sept 1"
            binding.tvDevotionListenOn.text = "Listen to Introduction Now"
            binding.tvDailyDevotionDuration.text = series.introduction.duration.prettyDuration()
            loadArtwork(series.images.imageUrl(ArtworkSize.TILE))
            dailyDevotionCard.show()
        } else {
            dailyDevotionCard.hide()
        }

        binding.infoLabel.text = model.referenceLabel
        binding.listenOnLabel.setText(R.string.today_s_scripture)
        // The scripture card's duration comes from the model's container, whichever devotional
        // branch ran above.
        binding.tvDailyListenDuration.text = model.container.duration().prettyDuration()
        // Only the description changes with the reminder state here; the bell's color follows
        // through themeDidChanged below.
        reminderBtn.contentDescription =
            if (model.isReminderEnabled) "Daily reminder is set. Double tap to change" else "Set daily reminder"
        themeDidChanged(model.isReminderEnabled)
    }

    /**
     * A null url reaches the loader as a null Uri, and the cast fixes the third argument's type as
     * a String color, so the call resolves with no color given.
     */
    private fun loadArtwork(url: String?) {
        DwellPicasso.loadInto(binding.ivDevotion, url?.let { Uri.parse(it) }, null as String?)
    }

    /** The bell is pink while a reminder is set. */
    fun themeDidChanged(reminderEnabled: Boolean = false) {
        // Called with no argument, the flag defaults to false, so the bell gets the secondary tint
        // even when a reminder is set; callers refreshing the theme need to pass the model's flag
        // to keep the pink.
        val theme = DwellColor
        binding.tvDetailsTitle.setTextColor(theme.label.value)
        binding.tvDetailsDescription.setTextColor(theme.secondaryLabel.value)
        listOf(dailyDevotionCard, dailyListenCard).forEach { it.setCardBackgroundColor(theme.groupedCellBackground.value) }
        // The duration badges take the plain background while the cards above take the grouped
        // cell background.
        listOf(binding.dailyDevotionDurationCard, binding.dailyListenDurationCard).forEach { it.setCardBackgroundColor(theme.background.value) }
        listOf(binding.tvDevotionTitle, binding.infoLabel).forEach { it.setTextColor(theme.label.value) }
        listOf(binding.tvDevotionSubtitle, binding.tvDevotionListenOn, binding.listenOnLabel,
            binding.tvDailyDevotionDuration, binding.tvDailyListenDuration).forEach { it.setTextColor(theme.secondaryLabel.value) }
        // The three action buttons share the secondary tint; the bell is colored separately below
        // because its tint depends on the reminder flag.
        listOf(mbDailyListenAction, mbDailyDevotionAction, devotionalDetailsButton).forEach {
            it.iconTint = ColorStateList.valueOf(theme.secondaryTint.value)
        }
        reminderBtn.iconTint = ColorStateList.valueOf(
            if (reminderEnabled) theme.dwellNewPink.value else theme.secondaryTint.value
        )
    }
}
