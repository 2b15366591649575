/*
 * Binds a ContainerItemDataModel into a table-style row. The constructor applies theme colors and
 * rounded corners once. configure fills the text and artwork each time the cell is reused. Rows
 * with no item are hidden, and for a locked item the lock icon is shown in place of the action
 * button.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list

import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import com.peltara.dwell.databinding.ContainerItemTableStyleCellBinding
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.roundCorners
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton

class ContainerItemCell(val binding: ContainerItemTableStyleCellBinding) :
    PlainTableCell<ContainerItemDataModel>(binding.root) {

    private val titleLabel = binding.infoLabel
    private val subTitleLabel = binding.subTitleLabel
    private val artwork = binding.artwork

    val actionBtn: MaterialButton = binding.actionBtn
    var lockIcon: ImageButton? = binding.lockIcon
    var separator: View = binding.separator

    /**
     * Colors are read from DwellColor only when the cell is created, so a later theme change
     * reaches only cells created after it.
     */
    init {
        binding.rlRoot.roundCorners()

        titleLabel.setTextColor(DwellColor.label.value)
        subTitleLabel.setTextColor(DwellColor.secondaryLabel.value)
        actionBtn.iconTint =
            ColorStateList.valueOf(DwellColor.secondaryTint.value)
        separator.setBackgroundColor(DwellColor.tableViewSeparator.value)
    }

    override fun configure(model: ContainerItemDataModel) {
        titleLabel.text = model.title
        subTitleLabel.text = model.subTitle
        DwellPicasso.loadInto(artwork, Uri.parse(model.artwork), model.primaryColor)
        // Text and artwork are set before this check, so a hidden row still holds the latest
        // model's values.
        if (model.item == null) {
            binding.rlRoot.hide()
            return
        }

        // Both branches show the root because a reused cell may have been hidden by an earlier
        // model that had no item.
        if (UserState.isUnLocked(model.item!!)) {
            binding.rlRoot.show()
            actionBtn.show()
            lockIcon?.hide()
        } else {
            binding.rlRoot.show()
            actionBtn.hide()
            lockIcon?.show()
        }
    }
}
