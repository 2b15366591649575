package com.peltara.dwell.screens.settings.compose.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings.SettingsItem

/**
 * Emits an uppercase header, a list of rows, an optional footer and a trailing spacer into
 * a [LazyListScope].
 */
fun <T : SettingsItem> LazyListScope.settingsSection(
    title: String = "",
    footer: String = "",
    items: List<T>,
    key: ((Int, T) -> Any)? = null,
    onItemClick: (T) -> Unit,
    showSeparator: Boolean = true
) {
    if (title.isNotEmpty()) {
        // Header, footer and spacer use position-based keys, so sections in one list may share
        // a title or have none.
        item {
            SettingsSectionHeader(title = title)
        }
    }

    itemsIndexed(
        items = items,
        key = key,
    ) { index, item ->
        SettingsCheckmarkCell(
            item = item,
            showDivider = index < items.size - 1,
            onClick = { onItemClick(item) }
        )
    }

    if (footer.isNotEmpty()) {
        item {
            SettingsSectionFooter(text = footer)
        }
    }

    // Emitted even when items is empty, so every section adds 32dp of space.
    item {
        Spacer(modifier = Modifier.height(32.dp))
    }
}
