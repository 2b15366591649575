/*
 * Turns a scripture reference picked in the reader into a playable audio container, then hands it
 * to the screen so it can be added to favorites or a playlist. Each click wraps the reference in a
 * ReferenceAction and runs it in the background. The action sends a search request through the
 * data store repo, saves the first result's audio track in the local database, fetches that
 * result's container and posts it to the event that matches the action. A failed request or an
 * empty result posts an error message instead. Screens listen through the three read-only LiveData
 * getters.
 */
package com.peltara.dwell.screens.main_tabs.reader.verse_picker

import androidx.lifecycle.LiveData
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.repository.impl.ContainerV3Repo
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.data.repository.impl.network_bound_repos.DataStoreRequest
import com.peltara.dwell.data.repository.impl.network_bound_repos.DwellDataStoreRepoFactory
import com.peltara.dwell.data.repository.impl.network_bound_repos.IDwellDataStoreRepo
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v2.SearchResponse
import com.peltara.dwell.models.v2.asApppageSectionItem
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.runAsync
import com.peltara.dwell.utils.sha256
import com.peltara.dwell.utils.usx_parser.models.ScriptureReference

class VersePickerViewModel(
    private val dwellDataBase: DwellDataBase,
    private val containerV3Repo: ContainerV3Repo,
    private val dataStoreRepo: IDwellDataStoreRepo<SearchResponse> = DwellDataStoreRepoFactory.dataStore(
        SearchResponse::class.java
    )
) : BaseViewModel() {

    /**
     * One event per action type, so the screen can tell a favorite request from a playlist request
     * carrying the same container.
     */
    private val addToFavoriteAction: SingleLiveEvent<AudioTracksContainer> = SingleLiveEvent()
    private val addToPlaylistAction: SingleLiveEvent<AudioTracksContainer> = SingleLiveEvent()

    private val errorState: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * The query is the reference text, and its hash gives each distinct reference its own cache
     * entry; the apocrypha flag is read from UserState on every call.
     */
    private fun requestFor(query: String): DataStoreRequest {
        val path = "/v3/search.json"
        val cacheKey = "search_" + sha256(query)
        val params = hashMapOf<String, String>().apply {
            put("query", query)
            put("include_apocrypha", UserState.showApocrypha.toString())
        }

        return DataStoreRequest(path, cacheKey, params, 5)
    }

    /**
     * Only the first search result is used; if it has an audio track, the track is inserted before
     * the container fetch.
     */
    private fun handleReferenceAction(action: ReferenceAction) {
        runAsync(this) {
            showLoading()

            dataStoreRepo.fetch(requestFor(action.reference.asString), {
                val track = it.data.results.firstOrNull()?.run {
                    this.audioTrack?.let { dwellDataBase.audioTracksDao().insert(it) }
                    containerV3Repo.fetchContainer(PlayableItem(item = this.asApppageSectionItem()))
                }

                // A null track, from no results or no container, falls through to the error
                // message.
                track?.let {
                    when (action) {
                        is ReferenceAction.AddToPlaylist -> {
                            addToPlaylistAction.postValue(it)
                        }
                        is ReferenceAction.AddFavorite -> {
                            addToFavoriteAction.postValue(it)
                        }
                    }
                } ?: run {
                    errorState.postValue("Failed to fetch reference data")
                }

                // The success path and the failure path each call hideLoading, so the indicator
                // clears either way.
                hideLoading()
            }, {
                errorState.postValue("Failed to fetch reference data")

                hideLoading()
            })
        }
    }

    /**
     * The cast hands out LiveData, so observers can watch the event but cannot post to it.
     */
    fun observeAddFavoriteAction() = addToFavoriteAction as LiveData<AudioTracksContainer>

    fun observeAddToPlaylistAction() = addToPlaylistAction as LiveData<AudioTracksContainer>

    fun observeErrorState() = errorState as LiveData<String>

    fun onAddToPlaylistReferenceClick(reference: ScriptureReference) {
        runAsyncWithLoading {
            handleReferenceAction(ReferenceAction.AddToPlaylist(reference))
        }
    }

    fun onFavoriteScriptureClick(reference: ScriptureReference) {
        runAsyncWithLoading {
            handleReferenceAction(ReferenceAction.AddFavorite(reference))
        }
    }

    /**
     * Being sealed lets the when in handleReferenceAction cover both subclasses without an else
     * branch.
     */
    sealed class ReferenceAction(val reference: ScriptureReference) {
        class AddToPlaylist(reference: ScriptureReference): ReferenceAction(reference)
        class AddFavorite(reference: ScriptureReference): ReferenceAction(reference)
    }
}
