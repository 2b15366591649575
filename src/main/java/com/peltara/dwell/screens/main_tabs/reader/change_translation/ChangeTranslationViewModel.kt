/*
 * Builds the translation picker list and rebuilds it whenever the user record or the audio queue's
 * track state changes. Each rebuild reads the selected id from ReaderSettings and keeps the
 * enabled translations that have at least one book with a usx URL. It marks each kept translation
 * as selected or not, and as available or not for the current track's voiceover artists, then
 * posts the list to viewState. The screen reads the list through observeViewState and reports taps
 * to didSelectTranslation.
 */
package com.peltara.dwell.screens.main_tabs.reader.change_translation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.data.repository.translation.TranslationsRepository
import com.peltara.dwell.data.repository.translation.hasCommonElements
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.utils.runAsync

class ChangeTranslationViewModel(
    private val translationsRepository: TranslationsRepository,
    val dwellDataBase: DwellDataBase
) : BaseViewModel() {
    val queueManager = AudioQueueManager.shared()
    private val viewState = MediatorLiveData<List<TranslationInfo>>()
    private var selectedTranslationId: Long? = null

    /**
     * The list is built once right away, then again on each source emission; MediatorLiveData only
     * forwards source emissions while it has an active observer.
     */
    init {
        updateViewState()

        dwellDataBase.dwellUsersDao().userLiveData().let {
            viewState.addSource(it) {
                // Null user emissions are ignored.
                if (it != null) {
                    updateViewState()
                }
            }
        }

        queueManager.trackState.liveData().let {
            viewState.addSource(it) {
                updateViewState()
            }
        }
    }

    private fun updateViewState() {
        runAsync {
            // Null when there is no current state or track or the track has no artist id list,
            // which leaves every translation available below.
            val artistIds = queueManager.currentState()?.track?.availableVoiceoverArtistIds?.map{
                it.toLong()
            }

            selectedTranslationId = ReaderSettings.translationId

            val info = arrayListOf<TranslationInfo>()

            val srcList = translationsRepository.getEnabledTranslations(selectedTranslationId)
            val resultList = arrayListOf<TranslationEntity>()
            // A translation is kept if any of its books has a non-blank usx URL; the break stops
            // at the first such book so the translation is added only once.
            for(item in srcList) {
                if (!item.scriptureTranslationBooks.isNullOrEmpty()) {
                    for(book in item.scriptureTranslationBooks) {
                        if (book.usxFile?.url?.isNotBlank() == true) {
                            resultList.add(item)
                            break
                        }
                    }
                }
            }

            for (item in resultList) {
                val currentTranslationSelected = selectedTranslationId != null && item.translationId == selectedTranslationId

                var available = true
                // With no artist ids every translation stays available; otherwise availability
                // comes from hasCommonElements on the track's artist ids and the translation's
                // voiceover artist ids.
                if (artistIds != null) {
                    available = hasCommonElements(artistIds, item.availableVAs.map { it.id })
                }

                info.add(TranslationInfo(item, selected = currentTranslationSelected, available = available))
            }

            // postValue lets the list be delivered from whatever thread runAsync uses.
            viewState.postValue(info)
        }
    }

    fun didSelectTranslation(info: TranslationInfo) {
        // Unavailable rows and the row that is already selected are ignored.
        if (info.available) {
            //ignore selected item
            if (selectedTranslationId == null || selectedTranslationId != info.translation.translationId) {
                selectedTranslationId = info.translation.translationId
                updateViewState()
            }
        }
    }

    fun observeViewState(): LiveData<List<TranslationInfo>> {
        return viewState
    }
}
