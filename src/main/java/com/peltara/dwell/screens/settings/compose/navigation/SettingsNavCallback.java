/*
 * Operations the settings screens ask their host to perform: closing settings, routing navigation
 * actions, opening a browser or subscription management, sending email, sharing, showing toasts,
 * alerts and dialogs.
 */
package com.peltara.dwell.screens.settings.compose.navigation;

import android.content.Intent;

import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SettingsNavCallback {
    void closeSettings();

    void handleNavigationAction(NavigationActon navigationAction);

    void onDebugSettingsClick();

    void openBrowser(String url);

    void openManageSubscription(boolean flag);

    void sendEmailIntent(Intent emailIntent);

    void shareText(String title, String text);

    void showAlert(String title, String message);

    /**
     * The confirm action is passed in as a Function0 callback. The interface does not say when it
     * is called.
     */
    void showDeleteAccountDialog(Function0<Unit> onConfirm);

    void showLogoutDialog(Function0<Unit> onConfirm);

    /**
     * Takes a message resource id; the overload below takes ready text.
     */
    void showToast(int messageRes);

    void showToast(String message);

    void showWhatsNew();
}
