/*
 * Extends the app page compose callbacks with navigation-level actions. These cover showing or
 * playing an audio track container, sending navigation actions, closing the fragment, and opening
 * settings, downloads, the listening reminder, the queue or a popup message.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon;
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction;

import org.jetbrains.annotations.NotNull;

public interface AppPageNavCallback extends AppPageComposeCallbacks {
   void handleShowAction(@NotNull ContainerAction action);

   void handlePlayAction(@NotNull AudioTracksContainer container);

   void showAdditionalActionsFor(@NotNull AudioTracksContainer container);

   void sendNavAction(@NotNull NavigationActon navigationAction);

   void closeFragment();

   void showSettings();

   void showDownloads();

   void showDailyListenReminder();

   void showQueue();

   void showPopupMessage();

   public static final class DefaultImpls {
   }
}
