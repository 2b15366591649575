package com.peltara.dwell.screens.settings.account.model;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ChangeUserInfoUiStateKt {
    /**
     * Returns the same ChangeUserInfoUiState across recompositions at one call site; a new one is
     * made only on first composition.
     */
    public static final ChangeUserInfoUiState rememberChangeUserInfoUiState(Composer composer, int i) {
        ComposerKt.sourceInformationMarkerStart(composer, -345196063, "C(rememberChangeUserInfoUiState)34@877L36:ChangeUserInfoUiState.kt#7zm3pu");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-345196063, i, -1, "com.peltara.dwell.screens.settings.account.model.rememberChangeUserInfoUiState (ChangeUserInfoUiState.kt:34)");
        }
        ComposerKt.sourceInformationMarkerStart(composer, -1020933499, "CC(remember):ChangeUserInfoUiState.kt#9igjgp");
        Object objRememberedValue = composer.rememberedValue();
        // The Empty sentinel means this slot holds nothing yet, so the state is created and stored
        // just once.
        if (objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new ChangeUserInfoUiState();
            composer.updateRememberedValue(objRememberedValue);
        }
        ChangeUserInfoUiState changeUserInfoUiState = (ChangeUserInfoUiState) objRememberedValue;
        ComposerKt.sourceInformationMarkerEnd(composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the marker opened at entry; start and end markers must stay balanced.
        ComposerKt.sourceInformationMarkerEnd(composer);
        return changeUserInfoUiState;
    }
}
