/*
 * Specializes the app page view model for the partial page. It adds no behavior of its own and
 * only fixes the parent's fourth constructor argument to false.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.partial_app_page_fragment;

import com.peltara.dwell.events.IEventSender;
import com.peltara.dwell.managers.popup_message_manager.PopupMessageManager;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.app_page_fragment.AppPageViewModel;

/**
 * ViewModel for the partial app page.
 */
public final class PartialAppPageViewModel extends AppPageViewModel {
    public static final int $stable = 8;

    public PartialAppPageViewModel(String pageId, IEventSender eventSender, PopupMessageManager popupMessageManager) {
        super(pageId, eventSender, popupMessageManager, false);
    }
}
