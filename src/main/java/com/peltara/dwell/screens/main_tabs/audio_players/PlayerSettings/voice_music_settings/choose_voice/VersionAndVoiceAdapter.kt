/*
 * Shows a sectioned list for picking a voice, built from one list of VersionAndVoiceData submitted
 * to this ListAdapter: version headers, selectable voice rows, a random-voice row and an
 * advanced-settings row. getItemViewType maps each data subclass to a ViewType ordinal.
 * onCreateViewHolder turns that ordinal back into the matching binding and holder, and
 * onBindViewHolder fills the holder and wires its clicks to the Listener. Row diffing is handed to
 * the data classes through COMPARATOR. Colors are read from DwellColor every time a row binds, so
 * a rebind picks up the current theme.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings.choose_voice

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.peltara.dwell.databinding.LayoutAdvancedVoiceSettingsItemCellBinding
import com.peltara.dwell.databinding.LayoutRandomItemCellBinding
import com.peltara.dwell.databinding.LayoutTransaltionHeaderItemCellBinding
import com.peltara.dwell.databinding.LayoutVoiceItemCellBinding
import com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings.VoiceSettingsItem
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * The adapter holds the listener for its whole life and attaches it to the row views again on
 * every bind.
 */
class VersionAndVoiceAdapter(val listener: Listener) : ListAdapter<VersionAndVoiceData, RecyclerView.ViewHolder>(COMPARATOR) {

    /**
     * onVoiceItemClick receives the tapped row's VoiceSettingsItem and is called only for voices
     * whose isAvailable is true.
     */
    interface Listener {
        fun onRandomItemClick()
        fun onAdvancedSettingsClick()
        fun onVoiceItemClick(item: VoiceSettingsItem)
    }

    /**
     * Each entry's ordinal is used as the RecyclerView view type. getItemViewType and
     * onCreateViewHolder both read that ordinal, so they stay in step even if the entries are
     * reordered.
     */
    enum class ViewType {
        HEADER, VOICE_ITEM, RANDOM_ITEM, ADVANCED_SETTINGS
    }

    companion object {
        /**
         * Identity and content checks are handed to VersionAndVoiceData, so DiffUtil keeps, moves
         * or rebinds rows by the rules written there.
         */
        val COMPARATOR = object : DiffUtil.ItemCallback<VersionAndVoiceData>() {
            override fun areContentsTheSame(oldItem: VersionAndVoiceData, newItem: VersionAndVoiceData) = oldItem.areContentTheSame(newItem)
            override fun areItemsTheSame(oldItem: VersionAndVoiceData, newItem: VersionAndVoiceData) = oldItem.areItemsTheSame(newItem)
        }
    }

    override fun getItemViewType(position: Int): Int {

        // Any item that is not a header, voice or random row falls to ADVANCED_SETTINGS; in the
        // sealed hierarchy, that is only AdvancedVoiceSettings.
        return when(getItem(position)) {
            is VersionAndVoiceData.VersionHeader -> ViewType.HEADER.ordinal
            is VersionAndVoiceData.Voice -> ViewType.VOICE_ITEM.ordinal
            is VersionAndVoiceData.RandomVoice -> ViewType.RANDOM_ITEM.ordinal
            else -> ViewType.ADVANCED_SETTINGS.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This else pairs with the else in getItemViewType, so any other view type value still
        // gets an advanced-settings holder.
        return when (viewType) {
            ViewType.HEADER.ordinal -> {
                val binding = LayoutTransaltionHeaderItemCellBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            ViewType.VOICE_ITEM.ordinal -> {
                val binding = LayoutVoiceItemCellBinding.inflate(inflater, parent, false)
                VoiceItemViewHolder(binding)
            }
            ViewType.RANDOM_ITEM.ordinal -> {
                val binding = LayoutRandomItemCellBinding.inflate(inflater, parent, false)
                RandomItemViewHolder(binding)
            }
            else -> {
                val binding = LayoutAdvancedVoiceSettingsItemCellBinding.inflate(inflater, parent, false)
                AdvancedSettingsViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch checks the holder's class before binding, and a holder that does not match
        // the item is left untouched. Click listeners are set again on every bind, so each lambda
        // captures the item now at this position and not one that the recycled view showed
        // earlier.
        when (val item = getItem(position)) {
            is VersionAndVoiceData.Voice -> {
                if (holder is VoiceItemViewHolder) {
                    holder.bind(item)
                    holder.itemView.setOnClickListener {
                        // Taps on unavailable voices are swallowed here, while bind dims those
                        // rows to 0.6 alpha and shows the accessory text.
                        if (item.item.isAvailable) {
                            listener.onVoiceItemClick(item.item)
                        }
                    }
                }
            }
            is VersionAndVoiceData.RandomVoice -> {
                if (holder is RandomItemViewHolder) {
                    holder.bind(item)
                    holder.mbRandomItem.setOnClickListener {
                        listener.onRandomItemClick()
                    }
                }
            }
            is VersionAndVoiceData.AdvancedVoiceSettings -> {
                // This row has no data to bind; only its button click is wired.
                if (holder is AdvancedSettingsViewHolder) {
                    holder.mbAdvancedSettings.setOnClickListener {
                        listener.onAdvancedSettingsClick()
                    }
                }
            }
            is VersionAndVoiceData.VersionHeader -> {
                if (holder is HeaderViewHolder) {
                    holder.bind(item)
                }
            }
        }
    }

    inner class VoiceItemViewHolder(val binding: LayoutVoiceItemCellBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvName = binding.tvName
        val tvDescription = binding.tvDescription
        val ivFlag = binding.ivFlag
        val tvAccessory = binding.tvAccessory
        val mbCheckMark = binding.mbCheckMark
        val vBottomSep = binding.vBottomSep
        val clRoot = binding.clRoot

        /**
         * Each visual property is set for both outcomes of its condition, so a recycled view never
         * keeps state from an earlier voice. Example: an active voice with isAvailable false gets
         * a visible checkmark, the grouped-cell background, isSelected true, alpha 0.6 and a
         * visible accessory.
         */
        fun bind(item: VersionAndVoiceData.Voice)  {
            val voiceItem = item.item
            tvName.text = voiceItem.title
            tvDescription.text = voiceItem.description
            tvDescription.showHide(voiceItem.description.isNotEmpty())
            mbCheckMark.showHide(voiceItem.active)
            tvAccessory.hide()
            vBottomSep.showHide(item.showSeparator)
            clRoot.alpha = if (voiceItem.isAvailable) 1f else 0.6f
            tvAccessory.showHide(!voiceItem.isAvailable)
            if (voiceItem.active) {
                clRoot.setBackgroundColor(DwellColor.groupedCellBackground.value)
            } else {
                clRoot.setBackgroundColor(DwellColor.sheetBackground.value)
            }
            clRoot.isSelected = voiceItem.active
            ivFlag.setImageResource(voiceItem.flagIconRes())
            // Text and separator colors are applied last, from the theme values current at bind
            // time.
            themeDidChanged()
        }

        /**
         * Reads DwellColor each time it runs, so calling it again restyles the row's text and
         * separator without touching its data.
         */
        fun themeDidChanged() {
            tvName.setTextColor(DwellColor.label.value)
            tvDescription.setTextColor(DwellColor.secondaryLabel.value)
            tvAccessory.setTextColor(DwellColor.secondaryLabel.value)
            vBottomSep.setBackgroundColor(DwellColor.tableViewSeparator.value)
        }
    }

    inner class RandomItemViewHolder(val binding: LayoutRandomItemCellBinding) : RecyclerView.ViewHolder(binding.root) {
        val clRoot = binding.root
        val mbRandomItem = binding.mbRandomItem
        val rSeparator1 = binding.rSeparator1
        val rSeparator2 = binding.rSeparator2
        val mbState = binding.mbState

        /**
         * The background and state marker follow isActive the same way a voice row follows its
         * active flag. The text, icon tint and both separator colors are reapplied on every bind.
         */
        fun bind(item: VersionAndVoiceData.RandomVoice) {
            mbState.showHide(item.isActive)
            if (item.isActive) {
                clRoot.setBackgroundColor(DwellColor.groupedCellBackground.value)
            } else {
                clRoot.setBackgroundColor(DwellColor.sheetBackground.value)
            }
            mbRandomItem.setTextColor(DwellColor.label.value)
            mbRandomItem.iconTint = ColorStateList.valueOf(DwellColor.secondaryTint.value)
            rSeparator1.setBackgroundColor(DwellColor.lineSeparator.value)
            rSeparator2.setBackgroundColor(DwellColor.lineSeparator.value)
        }
    }

    /**
     * This holder only exposes the button; its click is attached in onBindViewHolder.
     */
    inner class AdvancedSettingsViewHolder(val binding: LayoutAdvancedVoiceSettingsItemCellBinding) : RecyclerView.ViewHolder(binding.root) {

        val mbAdvancedSettings = binding.mbAdvancedSettings
    }

    inner class HeaderViewHolder(val binding: LayoutTransaltionHeaderItemCellBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvName = binding.tvName
        val tvAbbr = binding.tvAbbr
        val clHeaderRoot = binding.clHeaderRoot

        /**
         * Sets the text first, then applies the secondary-label text colors and the secondary
         * background through themeDidChanged.
         */
        fun bind(item: VersionAndVoiceData.VersionHeader) {
            tvName.text = item.name
            tvAbbr.text = item.abbr
            themeDidChanged()
        }

        fun themeDidChanged() {
            tvName.setTextColor(DwellColor.secondaryLabel.value)
            tvAbbr.setTextColor(DwellColor.secondaryLabel.value)
            clHeaderRoot.setBackgroundColor(DwellColor.secondaryBackground.value)
        }
    }
}
