/*
 * Switches the reader to a translation: it stores the id, clears the render cache and reader
 * state, and then, only when asked, applies the translation's voice artist.
 */
package com.peltara.dwell.screens.main_tabs.reader

import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings

internal suspend fun ReaderViewModel.translationChanged(translationId: Long, changeVoice: Boolean) {
    ReaderSettings.translationId = translationId
    renderer.clearRenderCache()
    resetReaderState()
    if (!changeVoice) return
    val voiceArtistId =
        translationsRepository.getVoiceOverArtistIdByTranslationId(translationId)
            ?: return
    voiceArtistWasChanged = true
    // A locked voice keeps its stored preference, but the queue still switches.
    if (!preferedVoiceRepo.isVoiceLocked())
        preferedVoiceRepo.setPrefered(voiceArtistId)
    queueManager.voiceArtistChanged(voiceArtistId)
}
