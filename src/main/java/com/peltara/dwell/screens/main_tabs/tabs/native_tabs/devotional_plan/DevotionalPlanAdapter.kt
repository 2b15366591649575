/*
 * Shows a devotional plan in a RecyclerView. Position 0 is a header row. When
 * model.needToShowArcived is true, position 1 is a show/hide-archived row. The rest are entry
 * tracks. getItemCount, getItemViewType and getItem all use this layout, so tracks start at offset
 * 2 or 1. Clicks go to a delegate held through a WeakReference, so the adapter does not keep it
 * alive; once it is collected, clicks do nothing.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.databinding.ItemDevotionEntryTrackCellBinding
import com.peltara.dwell.databinding.ItemDevotionPlanHeaderCellBinding
import com.peltara.dwell.databinding.ItemListeningShowHideArchivedCellCellBinding
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan.cells.DevotionEntryCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.devotional_plan.cells.DevotionalPlanHeaderCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.adapter.ListeningPlanShowHideArchivedCell
import java.lang.ref.WeakReference

class DevotionalPlanAdapter(
    var model: DevotionPlanDataModel,
    delegate: DevotionalPlanAdapterDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and nullable; setting it to null also silences all click forwarding.
     */
    var delegate: WeakReference<DevotionalPlanAdapterDelegate>? = WeakReference(delegate)

    val _delegate: DevotionalPlanAdapterDelegate?
        get() = delegate?.get()

    enum class CellType {
        HEADER,
        ITEM,
        SHOW_HIDE_ARCHIVED
    }

    /**
     * For example, 5 tracks give 7 rows with the archived toggle and 6 without.
     */
    override fun getItemCount(): Int {
        return if (model.needToShowArcived) {
            model.entriesTracks.size + 2
        } else {
            model.entriesTracks.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            (position == 0) -> {
                CellType.HEADER.ordinal
            }
            (model.needToShowArcived && position == 1) -> {
                CellType.SHOW_HIDE_ARCHIVED.ordinal
            }
            else -> {
                CellType.ITEM.ordinal
            }
        }
    }

    /**
     * Header and toggle rows return the whole model; track rows subtract the offset, so with the
     * toggle shown, position 2 maps to track 0. getOrNull returns null past the end.
     */
    fun getItem(position: Int): Any? {
        return when {
            (position == 0) -> {
                this.model
            }
            (model.needToShowArcived && position == 1) -> {
                this.model
            }
            model.needToShowArcived -> {
                this.model.entriesTracks.getOrNull(position - 2)
            }
            else -> {
                this.model.entriesTracks.getOrNull(position - 1)
            }
        }
    }

    /**
     * Any view type other than ITEM or SHOW_HIDE_ARCHIVED gets a header cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == CellType.ITEM.ordinal -> {
                val binding = ItemDevotionEntryTrackCellBinding.inflate(inflater, parent, false)
                DevotionEntryCell(binding)
            }
            viewType == CellType.SHOW_HIDE_ARCHIVED.ordinal -> {
                val binding = ItemListeningShowHideArchivedCellCellBinding.inflate(inflater, parent, false)
                ListeningPlanShowHideArchivedCell(binding)
            }
            else -> {
                val binding = ItemDevotionPlanHeaderCellBinding.inflate(inflater, parent, false)
                DevotionalPlanHeaderCell(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when {
            holder is DevotionalPlanHeaderCell -> {
                this.configure(holder)
            }
            holder is DevotionEntryCell -> {
                // A failed cast or a missing track skips binding and leaves the cell showing its
                // previous content.
                val model = this.getItem(position) as? DevotionEntryTrack
                if (model != null) {
                    this.configure(holder, model)
                }

            }
            holder is ListeningPlanShowHideArchivedCell -> {
                holder.configure(this.model.showArchived)
                // Set on each bind, replacing the recycled cell's previous listener.
                holder.itemView.setOnClickListener {
                    this._delegate?.toggleShowHideArchived()
                }
            }
        }
    }


    /**
     * The up-next button reads model at click time and does nothing when upNextTrack is null.
     */
    private fun configure(cell: DevotionalPlanHeaderCell) {
        cell.configure(this.model)

        cell.listenToIntroduction.setOnClickListener {
            this._delegate?.playIntroduction(this.model.container)
        }

        cell.mbPlayBtnUpNext.setOnClickListener {
            this.model.upNextTrack?.let {
                this._delegate?.playCurrentEntry(it)
            }
        }

    }


    /**
     * Each listener captures the track bound here; the whole row and the play button both call
     * play, while the action button asks the delegate to toggle expansion.
     */
    private fun configure(cell: DevotionEntryCell, track: DevotionEntryTrack) {
        cell.configure(track)

        cell.playButton.setOnClickListener {
            this._delegate?.play(track)
        }

        cell.actionButton.setOnClickListener {
            this._delegate?.toggleDevotionEntryTrack(track)
        }

        cell.itemView.setOnClickListener {
            this._delegate?.play(track)
        }

        cell.rlDevotionPanel.setOnClickListener {
            this._delegate?.playCurrentEntryDevotion(track)
        }

        cell.rlScripturePanel.setOnClickListener {
            this._delegate?.playCurrentEntryScripture(track)
        }

    }

}
