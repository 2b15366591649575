/*
 * Binds one DevotionEntryTrack row of a plain table: the summary labels are always filled, and the
 * scripture and devotion panels are shown or hidden from the item's expanded flag. The panels and
 * buttons are public, so they can be reached from outside the cell. Corner rounding runs once,
 * when the cell is built, not on each configure.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan.cells

import android.widget.RelativeLayout

import com.peltara.dwell.databinding.ItemDevotionEntryTrackCellBinding
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan.DevotionEntryTrack
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.roundCorners
import com.peltara.dwell.utils.image_utils.show
import com.google.android.material.button.MaterialButton

class DevotionEntryCell(
  val binding: ItemDevotionEntryTrackCellBinding
) : PlainTableCell<DevotionEntryTrack>(binding.root) {
  private val titleLabel = binding.tvTitle
  private val subTitleLabel = binding.tvSubtitle
  private val durationLabel = binding.tvDuration

  val rlScripturePanel: RelativeLayout = binding.rlScripturePanel
  private val scriptureTitleLabel = binding.tvScriptureTitle
  private val scriptureSubTitleLabel = binding.tvScriptureSubtitle
  private val scriptureDurationLabel = binding.tvScriptureDuration

  val rlDevotionPanel: RelativeLayout = binding.rlDevotionPanel
  private val devotionTitleLabel = binding.tvDevotionTitle
  private val devotionSubTitleLabel = binding.tvDevotionSubtitle
  private val devotionDurationLabel = binding.tvDevotionDuration
  val playButton: MaterialButton = binding.mbPlayButton
  val actionButton: MaterialButton = binding.mbActionBtn

  init {
    binding.clRoot.roundCorners()
  }

  override fun configure(item: DevotionEntryTrack) {
    titleLabel.text = item.subTitle
    subTitleLabel.text = item.title
    durationLabel.text = item.duration

    val audioTrack = item.entry.audioTrack
    // The scripture panel needs both an expanded row and an audio track on the entry. For example,
    // an expanded item whose audioTrack is null shows only the devotion panel.
    if (item.expanded && audioTrack != null) {
      scriptureSubTitleLabel.text = item.scriptureTitle
      scriptureDurationLabel.text = item.scriptureDuration
      rlScripturePanel.show()
    } else {
      rlScripturePanel.hide()
    }

    if (item.expanded) {
      devotionSubTitleLabel.text = item.title
      devotionDurationLabel.text = item.duration
      rlDevotionPanel.show()
    } else {
      rlDevotionPanel.hide()
    }

    // The animation goes to an absolute angle, so calling configure again in the same state leaves
    // the button where it is. An expanded row turns the button to 180 degrees over 150 ms, and
    // collapsing turns it back to 0.
    val actionImgRotation = if (item.expanded) 180f else 0f
    actionButton.animate().rotation(actionImgRotation).setDuration(150).start()

    // Archived rows are drawn at half opacity. actionButton is not in this list, so it keeps full
    // opacity.
    val alpha = if (item.archived) 0.5f else 1f
    titleLabel.alpha = alpha
    subTitleLabel.alpha = alpha
    durationLabel.alpha = alpha
    rlDevotionPanel.alpha = alpha
    rlScripturePanel.alpha = alpha
    playButton.alpha = alpha
  }
}
