/*
 * Implements every ContainerDetailCallbacks method with an empty body. It gives callers a value to
 * pass where the screen's requests should have no effect: each call returns at once, ignores its
 * arguments and changes no state. Because the class has no fields, one instance can be shared by
 * any number of screens.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo;

/**
 * No-op implementation of [ContainerDetailCallbacks].
 */
public final class EmptyContainerDetailCallbacks implements ContainerDetailCallbacks {
    public static final int $stable = 0;

    @Override
    public void showReminderSettings(ReminderInfo reminder) {
    }

    @Override
    public void showLockedContentDialog() {
    }

    @Override
    public void showPurchaseScreen() {
    }

    /**
     * Both toast overloads drop their message, so nothing is shown whether a resource id or a text
     * is passed.
     */
    @Override
    public void showToast(int messageResId) {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showAdditionalActions(AudioTracksContainer container) {
    }

    @Override
    public void handlePlayableAction(AudioTracksContainer container) {
    }

    @Override
    public void onCloseAll() {
    }

    @Override
    public void onClose() {
    }
}
