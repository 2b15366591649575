/*
 * Binds one up-next data model into a card row of a plain table. Configure fills the texts and
 * artwork, reads the lock state through UserState, installs click handlers that forward to the
 * delegate, and ends by applying the current theme colors. Colors are set only in themeDidChanged,
 * so a theme switch can recolor a bound cell without rebinding it.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.active_listening_plan_layout

import android.content.res.ColorStateList
import android.view.View
import com.peltara.dwell.databinding.ItemActiveListeningPlanCellBinding
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.ActivePlanSectionDelegate
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.roundCorners
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * One up-next card (item_active_listening_plan_cell): a tap opens the plan or series, the play
 * button plays its next item, the options button opens the action sheet; locked items show the
 * lock, which asks to unlock.
 */
class ActiveListeningPlanCell(view: View) : PlainTableCell<UpNextDataModel>(view) {
    private val binding = ItemActiveListeningPlanCellBinding.bind(view)
    /**
     * The owner sets this before taps matter; while it is null, every handler does nothing because
     * each call goes through a safe call.
     */
    var delegate: ActivePlanSectionDelegate? = null

    override fun configure(item: UpNextDataModel) {
        binding.infoLabel.text = item.title()
        binding.subTitleLabel.text = item.subTitle()
        binding.tvDuration.text = item.duration()
        binding.artwork.roundCorners(8)
        DwellPicasso.loadInto(binding.artwork, item.artworkUrl(ArtworkSize.TILE), item.primaryColor())

        // Lock state is read once per bind and captured by the play handler, so a later unlock
        // takes effect only when configure runs again.
        val unlocked = UserState.isUnLocked(item)
        binding.lockIcon.showHide(!unlocked)
        // Handlers are reinstalled on every bind, replacing those left by the item the recycled
        // view showed before.
        binding.lockIcon.setOnClickListener { delegate?.showUnlockDialog() }
        binding.cardContent.setOnClickListener { delegate?.showListeningPlan(item, true) }
        binding.mbPlayButton.setOnClickListener {
            if (unlocked) delegate?.playListeningPlan(item) else delegate?.showUnlockDialog()
        }
        binding.mbAdditionalOptions.setOnClickListener { delegate?.showAdditionalOptions(item) }
        themeDidChanged()
    }

    /**
     * Configure calls this last so a recycled view never keeps an older palette; it is public so
     * the owner can recolor the cell without new data.
     */
    fun themeDidChanged() {
        binding.cardContent.setCardBackgroundColor(DwellColor.groupedCellBackground.value)
        binding.infoLabel.setTextColor(DwellColor.label.value)
        binding.subTitleLabel.setTextColor(DwellColor.secondaryLabel.value)
        binding.tvDuration.setTextColor(DwellColor.secondaryLabel.value)
        binding.mbAdditionalOptions.iconTint = ColorStateList.valueOf(DwellColor.secondaryTint.value)
        binding.mbPlayButton.iconTint = ColorStateList.valueOf(DwellColor.label.value)
    }
}
