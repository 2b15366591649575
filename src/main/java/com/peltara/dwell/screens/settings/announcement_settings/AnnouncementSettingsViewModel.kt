/*
 * Holds the announcement settings state in one StateFlow, which updateUiState fills on creation
 * and on demand. A toggle calls the repository first and changes only the affected field after a
 * successful call. On failure, the repository's error message, if any, is shown as a toast.
 */
package com.peltara.dwell.screens.settings.announcement_settings

import com.peltara.dwell.data.repository.announcement_repository.AnnouncementRepository
import com.peltara.dwell.managers.fcm.NotificationUtils
import com.peltara.dwell.screens.base.common.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

/**
 * Badge and push-category switches of the announcements. A switch changes only after the server
 * accepted the change; a failure is shown as a toast and the switch stays as it was.
 */
class AnnouncementSettingsViewModel(private val repository: AnnouncementRepository) : BaseViewModel() {

    /**
     * Holds the AnnouncementSettingsUiState defaults until the first load finishes.
     */
    private val _uiState = MutableStateFlow(AnnouncementSettingsUiState())
    val uiState: StateFlow<AnnouncementSettingsUiState> = _uiState.asStateFlow()

    init {
        updateUiState()
    }

    /**
     * Reloads the stored user, the categories and the device notification state.
     */
    fun updateUiState() {
        runAsyncWithLoading {
            // Takes only the first emission of the stored user. With no user, the badge shows off
            // and no category counts as enabled.
            val user = repository.currentUser().firstOrNull()
            val categories = repository.getAnnouncementCategories()
            // Even after an error toast the state is rebuilt, with the categories from data() or
            // an empty list.
            categories.errorMsg()?.let { showToastMsg(it) }
            val enabledIds = user?.enabledAnnouncementCategoryIds.orEmpty()
            _uiState.value = AnnouncementSettingsUiState(
                showBadgeEnabled = user?.showUnreadAnnouncementBadge ?: false,
                pushCategories = categories.data().orEmpty().map {
                    // A category is on when its id is in the user's enabled ids; for example, ids
                    // [2, 5] turn on categories 2 and 5 only.
                    AnnouncementCategoryItem(it.id, it.title, it.description, enabledIds.contains(it.id))
                },
                deviceNotificationsDisabled = !NotificationUtils.isNotificationsEnabled()
            )
        }
    }

    fun badgeToggle(enabled: Boolean) {
        runAsyncWithLoading {
            val result = repository.setShowUnreadAnnouncementsBadge(enabled)
            if (result.successful()) {
                // The badge value returned in the result wins; the requested value is used only
                // when the result carries no user.
                _uiState.update { it.copy(showBadgeEnabled = result.data()?.showUnreadAnnouncementBadge ?: enabled) }
            } else {
                result.errorMsg()?.let { showToastMsg(it) }
            }
        }
    }

    fun categoryToggle(categoryId: Long, enabled: Boolean) {
        runAsyncWithLoading {
            val result = repository.togglePush(categoryId, enabled)
            if (result.successful()) {
                _uiState.update { state ->
                    state.copy(pushCategories = state.pushCategories.map {
                        // Only the toggled category changes, and it takes the requested value, not
                        // one read from the result.
                        if (it.id == categoryId) it.copy(isEnabled = enabled) else it
                    })
                }
            } else {
                result.errorMsg()?.let { showToastMsg(it) }
            }
        }
    }
}
