/*
 * Loads one app page from the API itself rather than through the base class's default path, and
 * starts as soon as the view model is built. It shows loading, fetches the page named at
 * construction, and then shows the mapped data on success or the response's error message
 * otherwise.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.group_content

import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.app_page_fragment.AppPageViewModel
import com.peltara.dwell.utils.runAsync

class GroupContentViewModel(
    pageName: String, sender: IEventSender, manager: PopupMessageManager,

    ) : AppPageViewModel(
    appPageName = pageName, sender = sender, manager = manager,
    customLoad = true
) {

    override fun customLoad() {
        showLoading()

        runAsync(this) {

            // The private flag is read from UserState.showApocrypha at the time of the call.
            val res = apiService.fetchAppPage(
                appPageName(), showPrivate = UserState.showApocrypha
            ).executeCall()

            val isSuccess = res is ApiSuccesResponse


            if (isSuccess) {
                showSuccess(
                    map(res.data)
                )

            } else {
                showError(res.relevantErrorMsg())

                appPageName()
            }

        }

    }

    init {

        customLoad()
    }
}
