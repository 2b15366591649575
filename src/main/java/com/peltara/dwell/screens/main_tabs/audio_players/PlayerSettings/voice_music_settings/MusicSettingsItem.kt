/*
 * Settings row for a music album, copying the album's name and id into the inherited title and
 * itemId; the three-argument form also flags the row whose id matches currentId.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings.voice_music_settings

import com.peltara.dwell.models.MusicAlbum

class MusicSettingsItem : RandomSettingsItem {

    /**
     * Blank row; callers set title and itemId themselves.
     */
    constructor() : super()

    constructor(album: MusicAlbum) : super() {
        title = album.name
        itemId = album.id
    }

    // In selected mode the matching album is marked selected, otherwise active
    constructor(album: MusicAlbum, currentId: String, selectedMode: Boolean) : super() {
        title = album.name
        itemId = album.id
        if (selectedMode) {
            selected = album.id == currentId
        } else {
            active = album.id == currentId
        }
    }

}
