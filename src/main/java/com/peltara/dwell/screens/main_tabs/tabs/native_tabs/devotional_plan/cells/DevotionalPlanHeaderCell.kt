/*
 * Fills the plan header view holder from a DevotionPlanDataModel. It sets the description, the
 * up-next track labels, the visibility of the introduction button and the artwork loaded through
 * DwellPicasso. Both buttons are public, so they can be reached from outside the holder.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan.cells

import androidx.recyclerview.widget.RecyclerView

import com.peltara.dwell.databinding.ItemDevotionPlanHeaderCellBinding
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan.DevotionPlanDataModel
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.showHide

class DevotionalPlanHeaderCell(
  val binding: ItemDevotionPlanHeaderCellBinding
) : RecyclerView.ViewHolder(binding.root) {
  private val artwork = binding.artwork
  private val descriptionLabel = binding.descriptionLabel

  private val tvUpNextTitleLabel = binding.tvUpNextTitleLabel
  private val tvUpNextSubTitleLabel = binding.tvUpNextSubTitleLabel
  private val tvUpNextDurationLabel = binding.tvUpNextDurationLabel
  val listenToIntroduction = binding.mbListenToIntroduction
  val mbPlayBtnUpNext = binding.mbPlayBtnUpNext

  fun configure(item: DevotionPlanDataModel) {
    descriptionLabel.text = item.desc

    // When upNextTrack is null, these safe calls pass null to all three labels, which a TextView
    // shows as empty text.
    tvUpNextTitleLabel.text = item.upNextTrack?.subTitle
    tvUpNextSubTitleLabel.text = item.upNextTrack?.title
    tvUpNextDurationLabel.text = item.upNextTrack?.duration

    // The introduction button is visible only when isRegularMode is true and hidden otherwise.
    listenToIntroduction.showHide(item.isRegularMode)

    DwellPicasso.loadInto(artwork, item.artwork)
  }
}
