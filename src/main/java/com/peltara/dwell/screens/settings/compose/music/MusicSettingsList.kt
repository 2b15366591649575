/*
 * Renders a flat list of music settings as one scrolling column split into sections, where any
 * item with a non-empty header title opens a new section with a header drawn above its checkmark
 * cell. Each cell shows a divider unless isLastItemInSection reports it ends its section.
 */
package com.peltara.dwell.screens.settings.compose.music

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.MusicSettingsItem
import com.peltara.dwell.screens.settings.compose.components.SettingsCheckmarkCell
import com.peltara.dwell.screens.settings.compose.components.SettingsSectionHeader

@Composable
fun MusicSettingsList(
    items: List<MusicSettingsItem>,
    onItemClick: (MusicSettingsItem) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // Appending the index keeps keys unique even if two items share an itemId, e.g. "a_0" and
        // "a_3".
        itemsIndexed(items, key = { index, item -> "${item.itemId}_$index" }) { index, item ->
            if (item.headerTitle.isNotEmpty()) {
                // The gap appears only before later headers, so the list doesn't open with blank
                // space.
                if (index > 0) {
                    Spacer(Modifier.height(8.dp))
                }
                SettingsSectionHeader(title = item.headerTitle)
            }
            SettingsCheckmarkCell(
                item = item,
                showDivider = !isLastItemInSection(items, index),
                onClick = { onItemClick(item) }
            )
        }
        item {
            // Trailing padding after the final cell.
            Spacer(Modifier.height(16.dp))
        }
    }
}

// An item ends its section when it is the last one or the next item starts a new header.
private fun isLastItemInSection(items: List<MusicSettingsItem>, index: Int): Boolean {
    // With 5 items, index 4 returns true here, so the lookup below never runs past the end.
    if (index >= items.size - 1) return true
    val next = items.getOrNull(index + 1)
    return !next?.headerTitle.isNullOrEmpty()
}
