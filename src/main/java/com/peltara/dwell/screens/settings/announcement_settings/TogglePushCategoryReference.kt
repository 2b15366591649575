/*
 * Adapts onTogglePushCategory to a two-argument function of category id and enabled flag, and
 * forwards each call to the given view model.
 */
package com.peltara.dwell.screens.settings.announcement_settings

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to AnnouncementSettingsViewModel.onTogglePushCategory.
private class TogglePushCategoryReference(viewModel: Any) :
    FunctionReferenceImpl(
        2,
        viewModel,
        AnnouncementSettingsViewModel::class.java,
        "onTogglePushCategory",
        "onTogglePushCategory(JZ)V",
        0
    ),
    Function2<Long, Boolean, Unit> {
    /**
     * The receiver is the constructor's viewModel; any other type throws ClassCastException here.
     */
    override fun invoke(categoryId: Long, enabled: Boolean) {
        (receiver as AnnouncementSettingsViewModel).onTogglePushCategory(categoryId, enabled)
    }
}
