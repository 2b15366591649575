/*
 * Drives a RecyclerView listing translations with one extra trailing row for advanced settings.
 * Rows before items.size() bind a TranslationInfo into a TranslationCell and pass taps and long
 * presses, with the row's current adapter position, to the TranslationsAdapterDelegate. The last
 * row wires its button to onCustomizeClick. The int view type is a ViewType ordinal, so
 * getItemViewType and onCreateViewHolder agree through that enum. Replacing the list through
 * updateItems redraws every row, while setItems leaves the redraw to the caller.
 */
package com.peltara.dwell.screens.main_tabs.reader.change_translation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.R;
import com.peltara.dwell.databinding.LayoutAdvancedVoiceSettingsItemCellBinding;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class ChangeTranslationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final TranslationsAdapterDelegate listener;
    private List<TranslationInfo> items;

    /**
     * Row kinds; their ordinals are the int view types RecyclerView hands back to
     * onCreateViewHolder.
     */
    public enum ViewType {
        TRANSLATION_ITEM, ADVANCED_SETTINGS;

        private static final EnumEntries<ViewType> ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<ViewType> getEntries() {
            return ENTRIES;
        }
    }

    public ChangeTranslationAdapter(TranslationsAdapterDelegate listener, List<TranslationInfo> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The +1 reserves the advanced-settings row, so an empty list still shows one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 translations, positions 0 to 2 are TRANSLATION_ITEM and position 3 is
        // ADVANCED_SETTINGS.
        ViewType viewType = (position == items.size()) ? ViewType.ADVANCED_SETTINGS : ViewType.TRANSLATION_ITEM;
        return viewType.ordinal();
    }

    public final List<TranslationInfo> getItems() {
        return items;
    }

    public final TranslationsAdapterDelegate getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TranslationCell) {
            // getOrNull returns null for an out-of-range position, which leaves the cell unbound
            // instead of throwing.
            TranslationInfo item = CollectionsKt.getOrNull(items, position);
            if (item != null) {
                TranslationCell cell = (TranslationCell) holder;
                cell.configure(item);
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at tap time rather than captured at bind time, since
                    // rows can move after binding. It is NO_POSITION (-1) while the adapter has
                    // pending updates.
                    int currentIndex = cell.getAdapterPosition();
                    listener.didSelect(cell, item, currentIndex);
                });

                holder.itemView.setOnLongClickListener(v -> {
                    int currentIndex = cell.getAdapterPosition();
                    listener.longPressDidSelect(cell, item, currentIndex);
                    // Returning true consumes the long press so that no click follows it.
                    return true;
                });
            }
        } else if (holder instanceof AdvancedSettingsViewHolder) {
            ((AdvancedSettingsViewHolder) holder).getMbAdvancedSettings()
                    .setOnClickListener(v -> listener.onCustomizeClick());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than TRANSLATION_ITEM falls through to the advanced-settings holder.
        if (viewType == ViewType.TRANSLATION_ITEM.ordinal()) {
            View tv = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_translation_item_cell, parent, false);
            return new TranslationCell(tv);
        } else {
            LayoutAdvancedVoiceSettingsItemCellBinding binding =
                    LayoutAdvancedVoiceSettingsItemCellBinding.inflate(inflater, parent, false);
            return new AdvancedSettingsViewHolder(binding);
        }
    }

    public final void setItems(List<TranslationInfo> items) {
        this.items = items;
    }

    public final void updateItems(List<TranslationInfo> item) {
        this.items = item;
        // Without per-item change information, notifyDataSetChanged rebinds every visible row.
        this.notifyDataSetChanged();
    }

    public final class AdvancedSettingsViewHolder extends RecyclerView.ViewHolder {

        private final LayoutAdvancedVoiceSettingsItemCellBinding binding;
        private final MaterialButton mbAdvancedSettings;

        public AdvancedSettingsViewHolder(LayoutAdvancedVoiceSettingsItemCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.mbAdvancedSettings = binding.mbAdvancedSettings;
        }

        public final LayoutAdvancedVoiceSettingsItemCellBinding getBinding() {
            return binding;
        }

        public final MaterialButton getMbAdvancedSettings() {
            return mbAdvancedSettings;
        }
    }
}
