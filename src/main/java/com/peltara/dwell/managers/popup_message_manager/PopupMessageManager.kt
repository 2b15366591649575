/*
 * Loads popup messages for logged-in users from PopUpRepository and turns them into domain models
 * with PopupMessageMapper. fetchPopupMessages requests the nav-bar placement and publishes the
 * result through two holders, a Compose state and a LiveData. getPopUpMessageBySlug instead
 * returns one popup straight to its caller. Both stop before any request when UserState reports no
 * login.
 */
package com.peltara.dwell.managers.popup_message_manager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.remote.popup.PlacementType
import com.peltara.dwell.data.remote.popup.mapper.PopupMessageMapper
import com.peltara.dwell.data.repository.popup_repository.PopUpRepository
import com.peltara.dwell.models.domain.PopupMessageDomainModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState

class PopupMessageManager(private val popUpRepository: PopUpRepository) {

    /**
     * Stays null until the first successful fetch, and keeps its old value after a failure or a
     * logged-out call.
     */
    var popupMessage: MutableState<PopupMessageDomainModel?> = mutableStateOf<PopupMessageDomainModel?>(null)
    /**
     * Updated through postValue, so observers get the new value later on the main thread, not at
     * once.
     */
    var popupMessageLD: MutableLiveData<PopupMessageDomainModel?> = MutableLiveData(null)

    // ++++++++++++++++++++++++++++++++++++++
    // FETCH POPUP MESSAGE FOR THE NAV BAR
    // ++++++++++++++++++++++++++++++++++++++
    suspend fun fetchPopupMessages() {
        if (!UserState.isLoggedIn()) {
            return
        }

        when (val result = popUpRepository.getPopUpByPlacement(PlacementType.RootViewsNavBar)) {
            is RequestResult.Success -> {
                popupMessage.value = PopupMessageMapper.INSTANCE.map(result.data)
                popupMessageLD.postValue(PopupMessageMapper.INSTANCE.map(result.data))
            }

            is RequestResult.Failure -> {
            }
        }
    }

    // +++++++++++++++++++++++++++++
    // GET POPUP MESSAGE BY SLUG
    // +++++++++++++++++++++++++++++
    suspend fun getPopUpMessageBySlug(slug: String): PopupMessageDomainModel? {
        if (!UserState.isLoggedIn()) {
            return null
        }

        // Failure maps to null, the same as a logged-out user, so the caller cannot tell the two
        // apart.
        return when (val result = popUpRepository.getPopUpBySlug(slug)) {
            is RequestResult.Success -> {
                PopupMessageMapper.INSTANCE.map(result.data)
            }

            is RequestResult.Failure -> {
                null
            }
        }
    }

}
