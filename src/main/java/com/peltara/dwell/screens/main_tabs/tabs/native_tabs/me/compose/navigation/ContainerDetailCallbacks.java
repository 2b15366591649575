/*
 * Lists what a container detail screen asks its host to do: show dialogs, the purchase screen and
 * toasts (by resource id or by text), show extra actions for or play an AudioTracksContainer, and
 * close in two ways, onCloseAll and onClose.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo;

/**
 * Callbacks for the container detail screen.
 */
public interface ContainerDetailCallbacks {
    void showReminderSettings(ReminderInfo reminder);

    void showLockedContentDialog();

    void showPurchaseScreen();

    void showToast(int messageResId);

    void showToast(String message);

    void showAdditionalActions(AudioTracksContainer container);

    void handlePlayableAction(AudioTracksContainer container);

    void onCloseAll();

    void onClose();
}
