/*
 * Connects a named CMS page to BaseAppPageViewModel. It supplies the page name to fetch and maps
 * the loaded AppPageEntity into a success UI model, and init starts load() unless customLoad is
 * set.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.app_page_fragment

import com.peltara.dwell.data.databases.models.v3.AppPageEntity
import com.peltara.dwell.events.IEventSender
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.AppPageUiModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.base_app_page_fragment.BaseAppPageViewModel
import com.peltara.dwell.utils.runOnMainThread

/**
 * A CMS app page shown as it comes: the page named appPageName, its sections mapped to rows. The
 * page starts loading when the model is made, unless a subclass loads it itself (customLoad).
 */
open class AppPageViewModel(
    appPageName: String,
    sender: IEventSender,
    manager: PopupMessageManager,
    customLoad: Boolean = false,
) : BaseAppPageViewModel(eventSender = sender, hasCustomLoading = customLoad, popupMessageManager = manager) {

    /**
     * Kept in a field so appPageName() can return it after construction.
     */
    private val pageName = appPageName

    init {
        // Posted, so the load's map() (run off the main thread) only starts once a subclass's fields are set.
        if (!customLoad) runOnMainThread { load() }
    }

    override fun appPageName(): String = pageName

    /**
     * The entity's title and its sections, mapped by mapAppPageSections, form the UI model; this
     * mapping has no failure branch.
     */
    override fun map(entity: AppPageEntity): AppPageUiModel.Success =
        AppPageUiModel.Success(entity.title, mapAppPageSections(entity.sections()))
}
