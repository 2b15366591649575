/*
 * Shows a mixed list of version headers, voice rows, one random-voice row and one
 * advanced-settings row in a RecyclerView. It diffs updates through ListAdapter, using a
 * comparator that hands off to VersionAndVoiceData's own identity and content checks.
 * getItemViewType turns each item's subtype into a ViewType ordinal, and onCreateViewHolder
 * inflates the matching binding for that ordinal. onBindViewHolder casts the holder back, fills it
 * and attaches click listeners that forward to the Listener. DwellColor values are read at bind
 * time, so every rebind applies the current theme colors.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice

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
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.VoiceSettingsItem
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice.VersionAndVoiceData.AdvancedVoiceSettings
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice.VersionAndVoiceData.RandomVoice
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice.VersionAndVoiceData.VersionHeader
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.choose_voice.VersionAndVoiceData.Voice
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

class VersionAndVoiceAdapter(val listener: Listener): ListAdapter<VersionAndVoiceData, RecyclerView.ViewHolder>(COMPARATOR) {
    /**
     * Receives row taps; voice taps are forwarded only for voices whose item is available.
     */
    interface Listener {
        fun onVoiceItemClick(item: VoiceSettingsItem)
        fun onRandomItemClick()
        fun onAdvancedSettingsClick()
    }
    enum class ViewType {
        HEADER,
        VOICE_ITEM,
        RANDOM_ITEM,
        ADVANCED_SETTINGS
    }
    companion object {
        /**
         * Both callbacks hand off to the data classes, so the rules for when a row is the same or
         * unchanged live in VersionAndVoiceData rather than here.
         */
        val COMPARATOR = object : DiffUtil.ItemCallback<VersionAndVoiceData>() {
            override fun areItemsTheSame(old: VersionAndVoiceData, new: VersionAndVoiceData) =
                old.areItemsTheSame(new)
            override fun areContentsTheSame(old: VersionAndVoiceData, new: VersionAndVoiceData) =
                old.areContentTheSame(new)
        }
    }
    /**
     * The when has no else branch and VersionAndVoiceData is sealed, so adding a new row subtype
     * fails to compile until a branch is added here; the enum ordinal is the int that
     * onCreateViewHolder compares against.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val viewType = when(item) {
            // AdvancedVoiceSettings is an object, so it is matched by equality with the single
            // instance rather than with an is check.
            AdvancedVoiceSettings -> ViewType.ADVANCED_SETTINGS
            is RandomVoice -> ViewType.RANDOM_ITEM
            is VersionHeader -> ViewType.HEADER
            is Voice -> ViewType.VOICE_ITEM
        }
        return viewType.ordinal
    }
    /**
     * Click listeners are set again on every bind, which replaces the listener left on a recycled
     * holder so each lambda captures the item now at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is VersionHeader) {
            (holder as? HeaderViewHolder)?.bind(item)
        } else if (item is Voice) {
            // If the holder is not of the expected type, binding is skipped silently and no click
            // listener is set.
            val voiceVH = (holder as? VoiceItemViewHolder) ?: return
            voiceVH.bind(data = item)
            voiceVH.itemView.setOnClickListener {
                // Unavailable voices stay visible but dimmed by bind, and a tap on them does
                // nothing.
                if (item.item.isAvailable) listener.onVoiceItemClick(item = item.item)
            }
        } else if (item is RandomVoice) {
            val voiceVH = (holder as? RandomItemViewHolder) ?: return
            voiceVH.bind(voice = item)
            voiceVH.mbRandomItem.setOnClickListener {
                listener.onRandomItemClick()
            }
        } else if (item is AdvancedVoiceSettings) {
            (holder as? AdvancedSettingsViewHolder)?.mbAdvancedSettings?.setOnClickListener {
                listener.onAdvancedSettingsClick()
            }
        }
    }
    /**
     * Only the first three view types are checked explicitly; any other value, including
     * ADVANCED_SETTINGS, falls through to the advanced-settings layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ViewType.HEADER.ordinal) {
            val binding = LayoutTransaltionHeaderItemCellBinding.inflate(
                inflater,
                parent,
                false
            )
            return HeaderViewHolder(binding)
        } else if (viewType == ViewType.VOICE_ITEM.ordinal){
            val binding = LayoutVoiceItemCellBinding.inflate(
                inflater,
                parent,
                false
            )
            return VoiceItemViewHolder(binding)
        } else if (viewType == ViewType.RANDOM_ITEM.ordinal) {
            val binding = LayoutRandomItemCellBinding.inflate(
                inflater,
                parent,
                false
            )
            return RandomItemViewHolder(binding)
        }
        val binding = LayoutAdvancedVoiceSettingsItemCellBinding.inflate(
            inflater,
            parent,
            false
        )
        return AdvancedSettingsViewHolder(binding = binding)
    }
    inner class HeaderViewHolder(val binding: LayoutTransaltionHeaderItemCellBinding):
        RecyclerView.ViewHolder(binding.root) {
        val tvName = binding.tvName
        val tvAbbr = binding.tvAbbr
        val clHeaderRoot = binding.clHeaderRoot
        /**
         * Sets the texts first, then applies the theme colors through themeDidChanged.
         */
        fun bind(header: VersionHeader) {
            tvName.text = header.name
            tvAbbr.text = header.abbr
            themeDidChanged()
        }
        /**
         * Reads DwellColor at call time, so calling this again after a theme switch recolors the
         * row without rebinding its data.
         */
        fun themeDidChanged() {
            tvName.setTextColor(DwellColor.secondaryLabel.value)
            tvAbbr.setTextColor(DwellColor.secondaryLabel.value)
            clHeaderRoot.setBackgroundColor(DwellColor.secondaryBackground.value)
        }
    }
    inner class VoiceItemViewHolder(val binding: LayoutVoiceItemCellBinding):
        RecyclerView.ViewHolder(binding.root) {
        val tvName = binding.tvName
        val tvDescription = binding.tvDescription
        val ivFlag = binding.ivFlag
        val tvAccessory = binding.tvAccessory
        val mbCheckMark = binding.mbCheckMark
        val vBottomSep = binding.vBottomSep
        val clRoot = binding.clRoot
        fun bind(data: Voice) {
            val item = data.item
            tvName.text = item.title
            tvDescription.text = item.description
            // An empty description is hidden, so the row keeps only its title.
            tvDescription.showHide(item.description.isNotEmpty())
            mbCheckMark.showHide(item.active)
            // The accessory is hidden here, but the showHide call below decides its final
            // visibility: it is shown only when the voice is unavailable.
            tvAccessory.hide()
            vBottomSep.showHide(data.showSeparator)
            // Unavailable voices are drawn at 60 percent opacity, matching the click guard in
            // onBindViewHolder.
            clRoot.alpha = if (item.isAvailable) 1.0F else 0.60F
            tvAccessory.showHide(!item.isAvailable)
            clRoot.setBackgroundColor(DwellColor.sheetBackground.value)
            // isSelected mirrors the active flag so selector-based drawables in the layout can
            // reflect the chosen voice.
            clRoot.isSelected = item.active
            ivFlag.setImageResource(item.flagIconRes())
            themeDidChanged()
        }
        fun themeDidChanged() {
            tvName.setTextColor(DwellColor.label.value)
            tvDescription.setTextColor(DwellColor.secondaryLabel.value)
            tvAccessory.setTextColor(DwellColor.secondaryLabel.value)
            vBottomSep.setBackgroundColor(DwellColor.tableViewSeparator.value)
        }
    }
    inner class RandomItemViewHolder(val binding: LayoutRandomItemCellBinding):
        RecyclerView.ViewHolder(binding.root) {
        val clRoot = binding.root
        val mbRandomItem = binding.mbRandomItem
        val rSeparator1 = binding.rSeparator1
        val rSeparator2 = binding.rSeparator2
        val mbState = binding.mbState
        /**
         * An active random row shows its state icon on the grouped-cell background; an inactive
         * one hides the icon and uses the sheet background.
         */
        fun bind(voice: RandomVoice) {
            mbState.showHide(voice.isActive)
            val backgroundColor = if (voice.isActive) {
                DwellColor.groupedCellBackground
            } else {
                DwellColor.sheetBackground
            }
            clRoot.setBackgroundColor(backgroundColor.value)
            mbRandomItem.setTextColor(DwellColor.label.value)
            val iconTint = DwellColor.secondaryTint
            mbRandomItem.iconTint = ColorStateList.valueOf(iconTint.value)
            rSeparator1.setBackgroundColor(DwellColor.lineSeparator.value)
            rSeparator2.setBackgroundColor(DwellColor.lineSeparator.value)
        }
    }
    inner class AdvancedSettingsViewHolder(val binding: LayoutAdvancedVoiceSettingsItemCellBinding):
        RecyclerView.ViewHolder(binding.root) {
        /**
         * There is no bind method; the only per-row work is the click listener that
         * onBindViewHolder attaches to this button.
         */
        val mbAdvancedSettings = binding.mbAdvancedSettings
    }
}
