/*
 * Shows a list of settings items as a RecyclerView table. Every row is inflated from one
 * checkmark-cell layout and wrapped in a PlayerSettingsCell. The base adapter binds each row
 * first, and then the separator is set by position. The item type is generic, so the music adapter
 * can reuse this class.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings;

import android.view.View;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter;

import java.util.ArrayList;
import java.util.Collection;

public class PlayerSettingsAdapter<T extends SettingsItem> extends PlainTableAdapter<PlayerSettingsCell<T>, T> {
    public static final int $stable = 8;

    public PlayerSettingsAdapter(ArrayList<T> arrayList) {
        super(arrayList);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The base adapter may hold no collection, in which case the table reports zero rows
        // instead of failing.
        Collection<T> items = getItems();
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override // com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter
    public PlayerSettingsCell<T> holder(View view) {
        return new PlayerSettingsCell<>(view);
    }

    @Override // com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter
    public void onCustomBindViewHolder(PlayerSettingsCell<T> holder, T item, int i) {
        super.onCustomBindViewHolder(holder, item, i);
        // Row 0 gets no separator and every later row gets one, so separators appear only between
        // rows.
        holder.showSeparator(i != 0);
    }

    @Override // com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter
    public int resourceId(int i) {
        return R.layout.item_dark_checkmark_cell;
    }
}
