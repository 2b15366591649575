/*
 * Adapts onToggleBadge to a one-argument Boolean function and calls it on the view model passed in
 * as the receiver.
 */
package com.peltara.dwell.screens.settings.announcement_settings

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to AnnouncementSettingsViewModel.onToggleBadge.
private class ToggleBadgeReference(viewModel: Any) :
    FunctionReferenceImpl(
        1,
        viewModel,
        AnnouncementSettingsViewModel::class.java,
        "onToggleBadge",
        "onToggleBadge(Z)V",
        0
    ),
    Function1<Boolean, Unit> {
    /**
     * The receiver is the constructor's viewModel; any other type throws ClassCastException here.
     */
    override fun invoke(enabled: Boolean) {
        (receiver as AnnouncementSettingsViewModel).onToggleBadge(enabled)
    }
}
