/*
 * Wraps a MusicAlbum as a row in the music settings list, copying its name and id.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings

import com.peltara.dwell.models.MusicAlbum

class MusicSettingsItem : RandomSettingsItem {
    var category: String? = null

    constructor() : super()

    constructor(album: MusicAlbum) : super() {
        this.setTitle(album.name)
        this.setItemId(album.id)
    }

    constructor(album: MusicAlbum, itemId: String?, isAllPreset: Boolean) : super() {
        this.setTitle(album.name)
        this.setItemId(album.id)
        this.category = album.category
        // A matching itemId sets the selected flag when isAllPreset is true and the active flag
        // otherwise.
        if (isAllPreset) {
            this.setSelected(itemId == album.id)
        } else {
            this.setActive(itemId == album.id)
        }
    }
}
