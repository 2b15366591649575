/*
 * Holds one translation row for the picker, with the selected and available flags computed by
 * ChangeTranslationViewModel.
 */
package com.peltara.dwell.screens.main_tabs.reader.change_translation

import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.models.VoiceoverArtist

class TranslationInfo(
    val translation: TranslationEntity,
    val voices: List<VoiceoverArtist> = emptyList(),
    val selected: Boolean = false,
    val available: Boolean = true
)
