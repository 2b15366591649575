/*
 * Shows recently used container items as a RecyclerView list. New lists arrive through
 * updateItems, and DiffUtil matches old and new rows with the model's own areItemsTheSame. Each
 * bind themes the row from the palette, fills in the title, subtitle and artwork, and shows either
 * the action button or a lock icon, depending on whether UserState reports the item unlocked. Row
 * and lock-icon taps go to onItemClick, and action-button taps go to onItemActionClick.
 */
package com.peltara.dwell.screens.main_tabs.recent_history

import android.content.res.ColorStateList
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.databinding.LayoutRecentHistoryCellBinding
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list.ContainerItemDataModel
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColorsPallete

class RecentHistoryAdapter(
    val listener: Listener,
    private val palette: DwellColorsPallete
) : ListAdapter<ContainerItemDataModel, RecentHistoryAdapter.RecentHistoryCellViewHolder>(DIFF_CALLBACK) {

    interface Listener {
        fun onItemClick(model: ContainerItemDataModel)
        fun onItemActionClick(model: ContainerItemDataModel)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContainerItemDataModel>() {
            override fun areItemsTheSame(
                oldItem: ContainerItemDataModel,
                newItem: ContainerItemDataModel
            ): Boolean {
                // Whether two rows are the same item is left to the model class.
                return oldItem.areItemsTheSame(newItem)
            }

            override fun areContentsTheSame(
                oldItem: ContainerItemDataModel,
                newItem: ContainerItemDataModel
            ): Boolean {
                return oldItem.areItemsTheSame(newItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentHistoryCellViewHolder {
        val binding = LayoutRecentHistoryCellBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RecentHistoryCellViewHolder(binding)
    }

    /**
     * Listeners are set again on every bind so each one captures the item now at this position,
     * not the one a recycled holder showed before.
     */
    override fun onBindViewHolder(holder: RecentHistoryCellViewHolder, position: Int) {
        val data = getItem(position)
        holder.configure(data, palette)
        holder.actionBtn.setOnClickListener {
            listener.onItemActionClick(data)
        }
        // A tap on the lock icon is handled like a tap on the row itself.
        holder.lockIcon.setOnClickListener {
            listener.onItemClick(data)
        }
        holder.itemView.setOnClickListener {
            listener.onItemClick(data)
        }
    }

    /**
     * submitList compares the new list with the current one and updates only the rows that
     * changed.
     */
    fun updateItems(list: List<ContainerItemDataModel>) {
        submitList(list)
    }

    class RecentHistoryCellViewHolder(var binding: LayoutRecentHistoryCellBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val titleLabel = binding.infoLabel
        private val subTitleLabel = binding.subTitleLabel
        private val artwork = binding.artwork
        val actionBtn = binding.actionBtn
        var lockIcon = binding.lockIcon
        var separator = binding.separator

        /**
         * Colors and visibility are set on every bind because recycled holders keep whatever state
         * the previous row left behind.
         */
        fun configure(
            item: ContainerItemDataModel,
            pallete: DwellColorsPallete
        ) {
            titleLabel.setTextColor(pallete.label.value)
            subTitleLabel.setTextColor(pallete.secondaryLabel.value)
            actionBtn.iconTint = ColorStateList.valueOf(pallete.secondaryTint.value)
            separator.setBackgroundColor(pallete.tableViewSeparator.value)

            titleLabel.text = item.title
            subTitleLabel.text = item.subTitle
            DwellPicasso.loadInto(artwork, Uri.parse(item.artwork), item.primaryColor)

            // A model with no audio item hides the whole row and returns early, so the lock check
            // below never runs for it.
            val audioItem = item.item ?: return binding.root.hide()

            // Both branches call show on the root, so a recycled row hidden earlier becomes
            // visible again; only one of the action button and lock icon is shown.
            if (UserState.isUnLocked(audioItem)) {
                binding.root.show()
                actionBtn.show()
                lockIcon.hide()
            } else {
                binding.root.show()
                actionBtn.hide()
                lockIcon.show()
            }
        }
    }
}
