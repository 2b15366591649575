/*
 * Shows the reminder settings list as grouped sections made of headers, reminder rows, empty-state
 * placeholders and footers. Lists passed to updateItems go through ListAdapter's diff. The
 * adapter's own items list is swapped in when that diff commits, and it drives the count, the view
 * types and binding. getItemViewType maps each item class to a ViewType ordinal,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the item to the
 * holder of the same kind. Reminder rows take their colors and rounded backgrounds from DwellColor
 * and their place in the group, and they forward clicks to the Listener.
 */
package com.peltara.dwell.screens.settings.notification_settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderListItem
import com.peltara.dwell.databinding.LayoutReminderItemCellBinding
import com.peltara.dwell.databinding.LayoutReminderItemEmptyCellBinding
import com.peltara.dwell.databinding.LayoutReminderItemFooterCellBinding
import com.peltara.dwell.databinding.LayoutReminderItemHeaderCellBinding
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Takes a Listener that receives the ReminderItem behind each click on a reminder row; headers,
 * placeholders and footers send no callbacks.
 */
class RemindersListAdapter(val listener: Listener) :
    ListAdapter<ReminderListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Holds the list the adapter actually draws from instead of ListAdapter's current list. It
     * starts empty, so nothing is shown until the first updateItems commit, and getItemCount,
     * getItemViewType and onBindViewHolder all read it.
     */
    var items: MutableList<ReminderListItem> = mutableListOf()

    companion object {
        // Delegates both DiffUtil checks to ReminderListItem itself. areItemsTheSame decides
        // whether a row was kept or replaced, and areContentTheSame decides whether a kept row
        // needs rebinding.
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ReminderListItem> =
            object : DiffUtil.ItemCallback<ReminderListItem>() {
                override fun areItemsTheSame(
                    oldItem: ReminderListItem,
                    newItem: ReminderListItem
                ): Boolean {
                    return oldItem.areItemsTheSame(newItem)
                }

                override fun areContentsTheSame(
                    oldItem: ReminderListItem,
                    newItem: ReminderListItem
                ): Boolean {
                    return oldItem.areContentTheSame(newItem)
                }
            }
    }

    /**
     * All three callbacks receive only reminder rows; the details button and a tap on the whole
     * row both go to onItemClick.
     */
    interface Listener {
        fun onItemClick(model: ReminderListItem.ReminderItem)
        fun onAddActionClick(model: ReminderListItem.ReminderItem)
        fun onItemOptionsClick(model: ReminderListItem.ReminderItem)
    }

    /**
     * The ordinals of these values serve as the integer view types, and getItemViewType and
     * onCreateViewHolder both read those ordinals.
     */
    enum class ViewType {
        HEADER,
        REMINDER_CELL,
        EMPTY_CELL,
        FOOTER
    }

    /**
     * Counts from items rather than ListAdapter's list, so the count changes only when the commit
     * callback in updateItems runs.
     */
    override fun getItemCount(): Int = items.size

    /**
     * A position that is out of range, or that holds anything other than a header, reminder or
     * placeholder (such as a SectionFooter), is reported as FOOTER.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items.getOrNull(position)) {
            is ReminderListItem.SectionHeader -> ViewType.HEADER.ordinal
            is ReminderListItem.ReminderItem -> ViewType.REMINDER_CELL.ordinal
            is ReminderListItem.NoReminder -> ViewType.EMPTY_CELL.ordinal
            else -> ViewType.FOOTER.ordinal
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type value not matched here falls through to the footer holder, which mirrors
        // the fallback in getItemViewType.
        return if (viewType == ViewType.HEADER.ordinal) {
            ReminderHeaderViewHolder(LayoutReminderItemHeaderCellBinding.inflate(inflater, parent, false))
        } else if (viewType == ViewType.EMPTY_CELL.ordinal) {
            ReminderEmptyViewHolder(LayoutReminderItemEmptyCellBinding.inflate(inflater, parent, false))
        } else if (viewType == ViewType.REMINDER_CELL.ordinal) {
            ReminderItemViewHolder(LayoutReminderItemCellBinding.inflate(inflater, parent, false))
        } else {
            ReminderFooterViewHolder(LayoutReminderItemFooterCellBinding.inflate(inflater, parent, false))
        }
    }

    inner class ReminderHeaderViewHolder(
        var binding: LayoutReminderItemHeaderCellBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun configure(item: ReminderListItem.SectionHeader) {
            binding.tvTitle.text = item.sectionTitle
            binding.tvTitle.setTextColor(DwellColor.secondaryLabel.stateList())
        }
    }

    inner class ReminderEmptyViewHolder(
        var binding: LayoutReminderItemEmptyCellBinding
    ) : RecyclerView.ViewHolder(binding.root){

        fun configure(item: ReminderListItem.NoReminder) {
            binding.tvTitle.text = item.title
            binding.tvTitle.setTextColor(DwellColor.secondaryLabel.stateList())
            binding.contenCard.setCardBackgroundColor(DwellColor.groupedCellBackground.stateList())
        }
    }

    inner class ReminderItemViewHolder(var binding: LayoutReminderItemCellBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every bind, so a recycled view has its theming, texts and click listeners set
         * again. Each listener captures the item bound now and replaces the one from the previous
         * bind.
         */
        fun configure(item: ReminderListItem.ReminderItem) {
            themeDidChanged(item.first, item.last)
            binding.tvTitle.text = item.reminder.contentTitle
            binding.tvSubTitle.text = item.reminder.options.formatedTime()

            // Artwork is loaded only when the reminder carries track info.
            item.trackInfo?.let { track ->
                DwellPicasso.loadInto(
                    binding.ivArtwork,
                    track.artworkUrl(ArtworkSize.TILE),
                    track.artworkPrimaryColor
                )
            }

            binding.mbDetailsAction.setOnClickListener {
                listener.onItemClick(item)
            }

            binding.mbOptions.setOnClickListener {
                listener.onItemOptionsClick(item)
            }

            binding.clRoot.setOnClickListener {
                listener.onItemClick(item)
            }

            binding.mbAddAction.setOnClickListener {
                listener.onAddActionClick(item)
            }

            configurePositionLayout(item)
        }

        /**
         * Reapplies the current DwellColor palette, then picks the row background from the row's
         * place in its group and the active theme.
         */
        private fun themeDidChanged(isFirst: Boolean, isLast: Boolean) {
            binding.tvTitle.setTextColor(DwellColor.label.stateList())
            binding.tvSubTitle.setTextColor(DwellColor.label.stateList())

            binding.vSep.setBackgroundColor(DwellColor.lineSeparator.value)
            binding.mbDetailsAction.setIconTint(DwellColor.secondaryTint.stateList())
            binding.mbOptions.setIconTint(DwellColor.secondaryTint.stateList())

            // For example, a group holding one reminder has first and last both true and gets the
            // fully rounded shape, while the middle row of three has both false and gets the plain
            // shape. isDarkTheme then chooses the dark or light variant of each shape.
            val background =
                if (isFirst && isLast)
                    if (DwellColor.isDarkTheme())
                        R.drawable.reminder_item_rounded_dark
                    else R.drawable.reminder_item_rounded_light
                else if (isFirst)
                    if (DwellColor.isDarkTheme())
                        R.drawable.reminder_item_top_rounded_dark
                    else
                        R.drawable.reminder_item_top_rounded_light
                else if (isLast)
                    if (DwellColor.isDarkTheme())
                        R.drawable.reminder_item_bottom_rounded_dark
                    else
                        R.drawable.reminder_item_bottom_rounded_light
                else
                    if (DwellColor.isDarkTheme())
                        R.drawable.reminder_item_dark
                    else
                        R.drawable.reminder_item_light

            binding.clRoot.setBackgroundResource(background)
        }

        /**
         * Hides the separator under the last row of a group, then switches the visible controls by
         * the reminder's state.
         */
        private fun configurePositionLayout(item: ReminderListItem.ReminderItem) {
            binding.vSep.showHide(!item.last)
            // Suggested or inactive reminders show only the add action and no time subtitle, while
            // active ones show the options button and the time. The details button is hidden in
            // both branches, so details open only through a tap on the row.
            if (item.isSuggestion || !item.isActive) {
                binding.mbAddAction.show()
                binding.mbDetailsAction.hide()
                binding.mbOptions.hide()
                binding.tvSubTitle.hide()
            } else {
                binding.mbAddAction.hide()
                binding.mbDetailsAction.hide()
                binding.mbOptions.show()
                binding.tvSubTitle.show()
            }
        }
    }

    inner class ReminderFooterViewHolder(var binding: LayoutReminderItemFooterCellBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Footers carry no data; this holder exists so the FOOTER type has a layout to inflate.
         */
        fun configure(item: ReminderListItem.SectionFooter) {
            //nothing to configure
        }
    }

    /**
     * Binds only when the item at the position matches the holder's kind. If the safe cast fails,
     * for example because the position is out of range, the holder is left showing what it had
     * before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReminderHeaderViewHolder)
            (items.getOrNull(position) as? ReminderListItem.SectionHeader)?.let { sectionHeader ->
                holder.configure(sectionHeader)
            }
        else if (holder is ReminderFooterViewHolder)
            (items.getOrNull(position) as? ReminderListItem.SectionFooter)?.let { sectionFooter ->
                holder.configure(sectionFooter)
            }
        else if (holder is ReminderEmptyViewHolder)
            (items.getOrNull(position) as? ReminderListItem.NoReminder)?.let { noReminder ->
                holder.configure(noReminder)
            }
        else if (holder is ReminderItemViewHolder)
            (items.getOrNull(position) as? ReminderListItem.ReminderItem)?.let { reminderItem ->
                holder.configure(reminderItem)
            }
    }

    /**
     * Hands the list to submitList, which diffs it against the previous submission with
     * DIFF_CALLBACK in the background before running the commit callback.
     */
    fun updateItems(activeReminders: List<ReminderListItem>) {
        // items is replaced when the diff is committed, so getItemCount and binding move to the
        // new list together with the change notices DiffUtil reports.
        submitList(activeReminders) {
            this.items = activeReminders.toMutableList()
        }
    }
}
