/*
 * Moves the reader to the translation of a newly chosen voice artist: "-1" sets the translation id
 * to -1, and an unmatched artist or the already active translation stops early.
 */
package com.peltara.dwell.screens.main_tabs.reader

import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings

internal suspend fun ReaderViewModel.voiceArtistChanged(artistId: String) {
    if (artistId == "-1") {
        ReaderSettings.translationId = -1L
        return
    }
    val translationId =
        translationsRepository.getTranslationIdByVoiceOverArtistId(artistId) ?: return
    if (translationId == ReaderSettings.translationId) return
    // changeVoice is false because the voice is already the one just chosen.
    translationChanged(translationId, changeVoice = false)
}
