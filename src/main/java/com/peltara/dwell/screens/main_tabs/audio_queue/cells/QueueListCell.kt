/*
 * Binds one queue entry to a list row and styles that row. Colors are set once when the cell is
 * built. After that, each bind goes through configure(QueueCellData), which stores the data, fills
 * the labels and artwork through configure(QueueItem), and then switches between the current-row
 * layout and the upcoming-row layout. A touch on the action button hands the cell to the drag
 * listener. isCurrent reads the stored data.
 */
package com.peltara.dwell.screens.main_tabs.audio_queue.cells

import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.base.common.custom_views.PlaylistArtworkView
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell
import com.peltara.dwell.screens.main_tabs.audio_queue.OnStartDragListener
import com.peltara.dwell.screens.main_tabs.audio_queue.QueueItem
import com.peltara.dwell.screens.main_tabs.audio_queue.data_models.QueueCellData
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.withAlpha
import java.lang.ref.WeakReference

class QueueListCell(view: View) : PlainTableCell<QueueCellData>(view) {
    private val titleLabel: TextView = view.findViewById(R.id.track_title_label)
    private val itemIcon: PlaylistArtworkView = view.findViewById(R.id.item_icon)
    private val containerTitleLabel: TextView = view.findViewById(R.id.track_container_label)
    private val referenceLabel: TextView = view.findViewById(R.id.track_reference_label)
    private val currentHeader: TextView = view.findViewById(R.id.currentHeader)
    private val upcomingHeader: TextView = view.findViewById(R.id.upcomingHeader)
    private val actionButton: ImageButton = view.findViewById(R.id.item_button)
    private val rlContent: RelativeLayout = view.findViewById(R.id.rlContent)
    private val separator: View = view.findViewById(R.id.separator)
    private val topSeparator: View = view.findViewById(R.id.topSeparator)
    private val bottomSeparator: View = view.findViewById(R.id.bottomSeparator)

    /**
     * Held weakly. If it is null, or its referent has been collected, touching the action button
     * starts no drag.
     */
    var dragStartListener: WeakReference<OnStartDragListener>? = null
    /**
     * Null until the first configure(QueueCellData), so isCurrent returns false before any bind.
     */
    var data: QueueCellData? = null

    /**
     * Colors are applied only here, not on each bind, so a reused row keeps the colors it was
     * built with.
     */
    init {
        configureActionButton()
        currentHeader.setBackgroundColor(DwellColor.groupedCellBackground.value)
        upcomingHeader.setBackgroundColor(DwellColor.groupedCellBackground.value)
        titleLabel.setTextColor(DwellColor.label.value)
        containerTitleLabel.setTextColor(DwellColor.secondaryLabel.value)
        referenceLabel.setTextColor(DwellColor.secondaryLabel.value)
        currentHeader.setTextColor(DwellColor.label.value)
        upcomingHeader.setTextColor(DwellColor.label.value)
        actionButton.imageTintList = ColorStateList.valueOf(DwellColor.secondaryTint.value)
        separator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        topSeparator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        bottomSeparator.setBackgroundColor(DwellColor.tableViewSeparator.value)
        // The content background uses the theme background color at half opacity.
        rlContent.setBackgroundColor(DwellColor.background.withAlpha(0.5f).value)
    }

    fun configureActionButton() {
        // The drag starts on ACTION_DOWN, the first finger contact, not on release.
        actionButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                startDrag()
            }
            // Returning true consumes every touch on the button, so it never receives normal click
            // handling.
            true
        }
    }

    private fun startDrag() {
        dragStartListener?.get()?.onStartDrag(this as RecyclerView.ViewHolder)
    }

    fun configure(item: QueueItem) {
        titleLabel.text = item.title()
        referenceLabel.text = item.subTitle()
        // Joins title and subtitle with a comma for screen readers, for example "Intro, Chapter
        // 1".
        itemView.contentDescription = "${item.title()}, ${item.subTitle()}"

        val containerTitle = item.containerTitle()

        // A container title such as "Notes" becomes " (Notes)", with a leading space. Otherwise
        // the label is cleared so a reused row does not keep stale text.
        if (item.isFromContainer() && containerTitle.isNotEmpty()) {
            containerTitleLabel.text = " ($containerTitle)"
        } else {
            containerTitleLabel.text = ""
        }

        itemIcon.updateArtwork(item.playbaleArtwork(ArtworkSize.TILE))
    }

    override fun configure(item: QueueCellData) {
        data = item
        configure(item.item)
        // Both branches set all five views. The current row shows its headers and separators but
        // hides the action button, so it cannot be dragged from there. Other rows get the reverse.
        if (item.current) {
            topSeparator.show()
            bottomSeparator.show()
            currentHeader.show()
            upcomingHeader.show()
            actionButton.hide()
        } else {
            topSeparator.hide()
            bottomSeparator.hide()
            currentHeader.hide()
            upcomingHeader.hide()
            actionButton.show()
        }
    }

    /**
     * Reflects the last bound data only. It is false when nothing is bound or the item is not
     * current.
     */
    fun isCurrent(): Boolean {
       return data?.current == true
    }
}
