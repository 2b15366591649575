/*
 * Holds Compose state for a user-info change form. It keeps a message with its type and a loading
 * flag, and the helper methods set the text and type together.
 */
package com.peltara.dwell.screens.settings.account.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class ChangeUserInfoUiState {

    val messageText = mutableStateOf("")
    val messageType = mutableStateOf<MessageType?>(null)
    val isLoading = mutableStateOf(false)

    fun clearMessage() {
        messageText.value = ""
        messageType.value = null
    }

    fun showError(text: String) {
        messageText.value = text
        messageType.value = MessageType.ERROR
    }

    fun showSuccess(text: String) {
        messageText.value = text
        messageType.value = MessageType.SUCCESS
    }

    fun setLoading(value: Boolean) {
        isLoading.value = value
    }
}

/**
 * remember keeps one instance across recompositions of the calling composable.
 */
@Composable
fun rememberChangeUserInfoUiState(): ChangeUserInfoUiState = remember { ChangeUserInfoUiState() }
