/*
 * Holds the state of a prompt that asks for the user's first and last name for a given playlist.
 * showPrompt sets which playlist the prompt is for and whether to share it afterwards.
 * updateUserName sends the name through the repository. On success it closes the prompt and, if
 * sharing was requested, posts the playlist to sharePlaylistAction after a short delay. On failure
 * it puts the message in errorState. close marks the prompt as seen through the repository and
 * resets both prompt fields.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.playlist_details.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.data.models.remote.user_playlist.bodies.UpdateUserNameBody
import com.peltara.dwell.data.repository.user.UserRepository
import com.peltara.dwell.managers.media_player.states.SingleLiveEvent
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo
import com.peltara.dwell.screens.base.common.BaseViewModel
import com.peltara.dwell.utils.runAsyncVS

import kotlinx.coroutines.delay

class UserNamePromptViewModel(
    private val userRepository: UserRepository
) : BaseViewModel() {
    val errorState: MutableState<String> = mutableStateOf("")
    /**
     * Holds the playlist the prompt belongs to; close resets it to null.
     */
    val showPrompt: MutableState<UserPlaylistInfo?> = mutableStateOf<UserPlaylistInfo?>(null)
    val needToShareAfterCompletion: MutableState<Boolean> = mutableStateOf(false)
    val sharePlaylistAction = SingleLiveEvent<UserPlaylistInfo>()

    fun close() {
        runAsyncVS {
            userRepository.markThatUserSeenUsernamePrompt()

            needToShareAfterCompletion.value = false
            showPrompt.value = null
        }
    }

    fun updateUserName(firstName: String, lastName: String) {
        runAsyncWithLoading {
            val result = userRepository.updateUserName(UpdateUserNameBody(firstName, lastName))

            if (result.successful()) {
                // Captures the playlist before close clears it; takeIf yields null when no share
                // was requested, so nothing is posted.
                val share = showPrompt.value.takeIf { needToShareAfterCompletion.value }

                // close launches its own async block, so the capture above must happen first
                // rather than rereading showPrompt afterwards.
                close()

                share?.let {
                    // Give the prompt time to close before triggering the share
                    delay(100)
                    sharePlaylistAction.postValue(it)
                }
            } else {
                // The prompt stays open on failure; a result with no message leaves an empty error
                // string.
                errorState.value = result.resultMessage().orEmpty()
            }
        }
    }

    fun showPrompt(userPlaylistInfo: UserPlaylistInfo, needToShare: Boolean) {
        needToShareAfterCompletion.value = needToShare
        showPrompt.value = userPlaylistInfo
    }
}
