/*
 * Completes the no-op callbacks for navigation by inheriting the empty compose callbacks and
 * adding empty bodies for all ten AppPageNavCallback methods. A subclass overrides only the
 * actions it handles, and every other call does nothing.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon;
import com.peltara.dwell.screens.main_tabs.tabs.ContainerAction;

import org.jetbrains.annotations.NotNull;

public class EmptyAppPageNavCallback extends EmptyAppPageComposeCallbacks implements AppPageNavCallback {
   public static final int $stable = 0;

   public void handleShowAction(@NotNull ContainerAction action) {
   }

   public void handlePlayAction(@NotNull AudioTracksContainer action) {
   }

   public void showAdditionalActionsFor(@NotNull AudioTracksContainer container) {
   }

   public void sendNavAction(@NotNull NavigationActon navigationAction) {
   }

   /**
    * Nothing happens here, so the fragment is not closed unless a subclass overrides this method.
    */
   public void closeFragment() {
   }

   public void showSettings() {
   }

   public void showDownloads() {
   }

   public void showDailyListenReminder() {
   }

   public void showQueue() {
   }

   public void showPopupMessage() {
   }
}
