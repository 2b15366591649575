/*
 * Renders one search result row: theme colors, title, subtitle, artwork, an optional section
 * header and a trailing control. The trailing control depends on the lock state and add-track
 * mode. Every visible property is set again in configure because rows are recycled, so a state set
 * for one item never carries over to the next.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkURL
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton

class SearchCell(view: View) : PlainTableCell<SearchItemDataModel>(view) {

  private val titleLabel: TextView = view.findViewById(R.id.infoLabel)
  private val subtitleLabel: TextView = view.findViewById(R.id.subTitleLabel)
  private val headerLabel: TextView = view.findViewById(R.id.headerLabel)
  private val artwork: ImageView = view.findViewById(R.id.artwork)
  private val header: LinearLayout = view.findViewById(R.id.header)
  val actionButton: MaterialButton = view.findViewById(R.id.actionBtn)
  /**
   * Nullable because the layout may omit it; every use goes through ?. so rows without it skip the
   * trailing-icon logic.
   */
  var lockIcon: ImageButton? = view.findViewById(R.id.lockIcon)
  /**
   * The layout's original lock image, saved before configure swaps in the arrow or add icon, so
   * locked rows can restore it.
   */
  private val lockDrawable = lockIcon?.drawable
  var separator: View = view.findViewById(R.id.separator)

  override fun configure(item: SearchItemDataModel) {

    // Colors are applied again on every bind, not once when the row is created.
    titleLabel.setTextColor(DwellColor.label.value)
    subtitleLabel.setTextColor(DwellColor.secondaryLabel.value)
    headerLabel.setTextColor(DwellColor.label.value)

    actionButton.iconTint = ColorStateList.valueOf(DwellColor.secondaryTint.value)
    separator.setBackgroundColor(DwellColor.tableViewSeparator.value)

    val entity = item.item

    titleLabel.text = entity.title
    subtitleLabel.text = entity.subTitle

    val artworkURL = item.item.artworkURL(ArtworkSize.TILE)
    DwellPicasso.loadInto(artwork, artworkURL, entity.primaryColor)

    headerLabel.text = item.header
    // The header shows only when its text is non-empty; the default empty string hides it.
    if (item.header.isNotEmpty()) {
      header.show()
    } else {
      header.hide()
    }

    // Three cases: a locked item shows the lock; an unlocked item in add-track mode shows an arrow
    // for containers or an add icon otherwise; any other unlocked item shows the action button.
    if(UserState.isUnLocked(item.item)) {
      if(item.addTrackMode) {
        actionButton.hide()
        if(item.isContainer) {
          lockIcon?.setImageResource(R.drawable.ic_arrow_right)
        } else {
          lockIcon?.setImageResource(R.drawable.ic_add_action)
        }
        lockIcon?.show()
      } else {
        actionButton.show()
        lockIcon?.hide()
      }
    } else {
      actionButton.hide()
      lockIcon?.setImageDrawable(lockDrawable)
      lockIcon?.show()
    }

    if(item.isLastInSection) {
      separator.hide()
    } else {
      separator.show()
    }

    // The last row gets 24dp of bottom padding and other rows are reset to zero; setPadding also
    // zeroes the other three sides.
    if(item.isLastInList) {
      itemView.setPadding(0, 0,0, Dimens.dpToPx(24))
    } else {
      itemView.setPadding(0, 0,0, Dimens.dpToPx(0))
    }
  }
}
