/*
 * Receives the one action tapped in the user playlist sheet, just before the sheet dismisses.
 */
package com.peltara.dwell.screens.main_tabs.additional_action_dialog;

public abstract interface UserPlaylistAdditionalActionDialogListener {
    
    public abstract void didSelectAction(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction action);
}
