package com.peltara.dwell.screens.main_tabs.reader

import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity

/**
 * Only prefetches; nothing here updates the displayed text or reports errors.
 */
internal suspend fun ReaderViewModel.updateReaderText(translation: TranslationEntity) {
    // Best-effort prefetch of the translation's USX data; any failure is ignored.
    runCatching { usxProvider.prefetchVersion(translation.translationId) }
}
