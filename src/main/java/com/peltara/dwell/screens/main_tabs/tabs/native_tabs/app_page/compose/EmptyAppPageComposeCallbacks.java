/*
 * Gives no-op bodies for the app page compose callbacks, so it can be passed where callbacks are
 * required and a subclass overrides only what it needs. Most of its methods are empty.
 * longPressSelect, maybeShowContentTip, additionalActionTapped and sectionAdditionalActionTapped
 * instead forward to the interface's default methods, so their behaviour is whatever
 * AppPageComposeCallbacks defines for them.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose;

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyListenDataModel;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * The class is not final, so subclasses such as EmptyAppPageNavCallback can extend it and keep
 * these bodies.
 */
public class EmptyAppPageComposeCallbacks implements AppPageComposeCallbacks {
   public static final int $stable = 0;

   public void playDailyListen(@NotNull DailyListenDataModel daily, boolean shouldStartImmediately) {
   }

   public void playDailyDevotion(@NotNull DailyListenDataModel daily, boolean shouldStartImmediately) {
   }

   public void playDailyItem(@NotNull DailyDataModel daily, boolean shouldStartImmediately) {
   }

   public void playListeningPlan(@NotNull UpNextDataModel upNext) {
   }

   public void showDailyDevotionalDetails(@NotNull DailyListenDataModel devotional) {
   }

   public void showDailyReminderSettings(@NotNull DailyListenDataModel daily) {
   }

   public void showAdditionalOptions(@NotNull UpNextDataModel upNext) {
   }

   public void downloadAllUpNext(@NotNull List<? extends UpNextDataModel> upNext) {
   }

   public void unlockAllContentAction(boolean forDownload, @NotNull String productId) {
   }

   public void showUnlockDialog() {
   }

   public void didSelect(@NotNull AppPageSectionItemEntity item, @NotNull AppPageSectionEntity section) {
   }

   /**
    * Unlike the empty methods, this one keeps the interface's default behaviour by calling it
    * explicitly through AppPageComposeCallbacks.super.
    */
   public void longPressSelect(@NotNull AppPageSectionItemEntity item, @NotNull AppPageSectionEntity section) {
      AppPageComposeCallbacks.super.longPressSelect(item, section);
   }

   public boolean maybeShowContentTip(@NotNull UpNextDataModel upNext) {
      // Returns whatever the interface default returns, so the result is not fixed here.
      return AppPageComposeCallbacks.super.maybeShowContentTip(upNext);
   }

   public void additionalActionTapped(@NotNull String id) {
      AppPageComposeCallbacks.super.additionalActionTapped(id);
   }

   public void sectionAdditionalActionTapped(@NotNull AppPageSectionEntity section) {
      AppPageComposeCallbacks.super.sectionAdditionalActionTapped(section);
   }

   public void showListeningPlan(@NotNull UpNextDataModel upNext, boolean fromIndex) {
   }

   public void didSelectNavigationActions(@NotNull NavigationActon action) {
   }
}
