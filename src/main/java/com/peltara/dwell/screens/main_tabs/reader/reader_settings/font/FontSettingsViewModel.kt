package com.peltara.dwell.screens.main_tabs.reader.reader_settings.font

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.reader.font.ReaderFont
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings

/**
 * Lists every reader font with the stored one marked. A selection only moves the mark; the
 * reader view model stores the font and reloads the text.
 */
class FontSettingsViewModel : BaseViewModel() {
    /**
     * The initial mark is the font stored in ReaderSettings when the view model is created.
     */
    private val viewState = MutableLiveData<List<FontItemData>>(fontItems(ReaderSettings.readerFont))

    private fun fontItems(selected: ReaderFont): List<FontItemData> =
        ReaderFont.values().map { FontItemData(font = it, selected = it == selected) }

    fun didSelectFont(data: FontItemData) {
        // A new list is posted with exactly one font marked, the chosen one.
        viewState.value = fontItems(data.font)
    }

    fun observeViewState(): LiveData<List<FontItemData>> = viewState
}
