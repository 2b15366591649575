/*
 * Shows VoiceSettingsItem rows in a RecyclerView table using the voice-settings cell layout and
 * VoiceSettingsCell holders. The base adapter binds each item, and then the top separator is
 * turned on for every row except the first. It keeps the same count and separator rules as
 * PlayerSettingsAdapter but uses a cell type specific to voices.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings;

import android.view.View;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter;

import java.util.ArrayList;
import java.util.Collection;

public final class PlayerVoiceSettingsAdapter extends PlainTableAdapter<VoiceSettingsCell, VoiceSettingsItem> {
    public static final int $stable = 8;

    public PlayerVoiceSettingsAdapter(ArrayList<VoiceSettingsItem> arrayList) {
        super(arrayList);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A missing collection counts as zero rows.
        Collection<VoiceSettingsItem> items = getItems();
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override // com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter
    public VoiceSettingsCell holder(View view) {
        return new VoiceSettingsCell(view);
    }

    @Override // com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter
    public void onCustomBindViewHolder(VoiceSettingsCell holder, VoiceSettingsItem item, int i) {
        super.onCustomBindViewHolder(holder, item, i);
        // Row 0 hides its top separator so the list does not start with a divider line; rows 1 and
        // up show it.
        holder.showSeparator(i != 0);
    }

    @Override // com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter
    public int resourceId(int i) {
        return R.layout.item_voice_settings_cell;
    }
}
