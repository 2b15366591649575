/*
 * Implements MeNavCallback so that callers can pass a callback that ignores every navigation,
 * sharing, playlist, download and playback request. Every method has an empty body except
 * showSearchModal, which forwards to the interface's default, so its behavior is whatever
 * MeNavCallback defines there. The class keeps no fields, so one instance can be shared freely.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation;

import com.peltara.dwell.data.repository.impl.PlayableItem;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo;
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction;
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext;
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-op implementation of [MeNavCallback].
 */
public final class EmptyMeNavCallback implements MeNavCallback {
    public static final int $stable = 0;

    /**
     * Both handlePlayableAction overloads, for a single PlayableItem and for a whole container, do
     * nothing.
     */
    @Override
    public void handlePlayableAction(PlayableItem item) {
    }

    @Override
    public void handlePlayableAction(AudioTracksContainer container) {
    }

    @Override
    public void showQueue() {
    }

    @Override
    public void showListeningTime() {
    }

    @Override
    public void showAdditionalActions(AudioTracksContainer container) {
    }

    @Override
    public void handleAdditionalAction(AdditionalAction action, AudioTracksContainer container) {
    }

    @Override
    public void handlePlaylistAction(AdditionalAction action, UserPlaylistInfo playlist) {
    }

    @Override
    public void showLockedContentDialog() {
    }

    @Override
    public void showPurchaseScreen() {
    }

    @Override
    public void showToast(int messageResId) {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showAnnouncementSettings() {
    }

    @Override
    public void showSettings() {
    }

    @Override
    public void closeMe() {
    }

    @Override
    public void showPopupMessage() {
    }

    /**
     * The url is ignored and no browser is opened; shareLink below behaves the same way.
     */
    @Override
    public void openBrowser(String url) {
    }

    @Override
    public void readPlaylist(UserPlaylistInfo playlist) {
    }

    /**
     * The shuffle flag is ignored along with the playlist.
     */
    @Override
    public void playPlaylist(UserPlaylistInfo playlist, boolean shuffle) {
    }

    @Override
    public void shareLink(String url) {
    }

    @Override
    public void shareContent(AudioTracksContainer container) {
    }

    @Override
    public void sharePlaylist(UserPlaylistInfo playlist) {
    }

    @Override
    public void addToDownloads(UserPlaylistInfo playlist) {
    }

    @Override
    public void removeFromDownloads(UserPlaylistInfo playlist) {
    }

    @Override
    public void addPlaylistToQueue(UserPlaylistInfo playlist) {
    }

    @Override
    public void showPlaylistAdditionalActions(UserPlaylistInfo playlist) {
    }

    @Override
    public void showReminderSettings(ReminderInfo reminder) {
    }

    /**
     * onSuccess is never invoked here, so a caller waiting on it gets no callback.
     */
    @Override
    public void showAdditionalActionsForPlaylistItem(PlayableItem track, AdditionalActionContext context, Function0<Unit> onSuccess) {
    }

    /**
     * This is the only member that runs code: it calls MeNavCallback's default showSearchModal, so
     * changing that default also changes this class.
     */
    @Override
    public void showSearchModal() {
        MeNavCallback.super.showSearchModal();
    }

    @Override
    public void navigateToExplore() {
    }
}
