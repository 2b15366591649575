package com.peltara.dwell.screens.base.common.compose;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlinx.coroutines.CoroutineScope;

public final class SnackbarControllerKt {
    /**
     * Returns one controller per call site and reuses it across recompositions until the host
     * state or scope changes.
     */
    public static final SnackbarController rememberSnackbarController(SnackbarHostState snackbarHostState, CoroutineScope scope, Composer $composer, int $changed) {
        ComposerKt.sourceInformationMarkerStart($composer, -734727065, "C(rememberSnackbarController)N(snackbarHostState,scope)27@819L87:SnackbarController.kt#59qx87");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-734727065, $changed, -1, "com.peltara.dwell.screens.base.common.compose.rememberSnackbarController (SnackbarController.kt:27)");
        }
        ComposerKt.sourceInformationMarkerStart($composer, -1698069506, "CC(remember):SnackbarController.kt#9igjgp");
        // The controller is rebuilt when either snackbarHostState or scope differs from the last
        // composition, so it never holds a stale scope.
        boolean invalid = ((($changed & 14) ^ 6) > 4 && $composer.changed(snackbarHostState) || ($changed & 6) == 4) | $composer.changed(scope);
        Object remembered = $composer.rememberedValue();
        // An empty slot means first composition, so a controller is always created then.
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            Object value = new SnackbarController(snackbarHostState, scope);
            $composer.updateRememberedValue(value);
            remembered = value;
        }
        SnackbarController snackbarController = (SnackbarController)remembered;
        ComposerKt.sourceInformationMarkerEnd($composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // Closes the outer marker opened on entry; start and end markers must stay paired or the
        // slot table is corrupted.
        ComposerKt.sourceInformationMarkerEnd($composer);
        return snackbarController;
    }
}
