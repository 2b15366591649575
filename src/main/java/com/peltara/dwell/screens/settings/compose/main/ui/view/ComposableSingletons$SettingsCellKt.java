/*
 * Holds five shared composable lambdas, each rendering one SettingsCell with fixed title and
 * subtitle text and a click handler that does nothing. Every lambda is wrapped once in a static
 * field through composableLambdaInstance under its own key, and a matching getter exposes it. Each
 * body takes the same path: record source information, decide whether to skip, start a trace if
 * one is running, fetch or create the remembered handler, draw the cell, then close the trace. The
 * handler sits in the composer's remembered slot, so it is the same object across recompositions
 * rather than a new lambda each time.
 */
package com.peltara.dwell.screens.settings.compose.main.ui.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$SettingsCellKt {
    public static final ComposableSingletons$SettingsCellKt INSTANCE = new ComposableSingletons$SettingsCellKt();

    /**
     * Each of these fields pairs a numeric key with the method of the same number below; the key
     * is reused in traceEventStart, so a mismatch would make traces point at the wrong lambda.
     */
    private static Function2<Composer, Integer, Unit> _lambda$_1035058433 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1035058433, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$SettingsCellKt::lambda__1035058433$lambda$0);

    private static Function2<Composer, Integer, Unit> _lambda$_164518562 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-164518562, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$SettingsCellKt::lambda__164518562$lambda$0);

    private static Function2<Composer, Integer, Unit> lambda$1154144124 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1154144124, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$SettingsCellKt::lambda_1154144124$lambda$0);

    private static Function2<Composer, Integer, Unit> lambda$1243679272 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1243679272, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$SettingsCellKt::lambda_1243679272$lambda$0);

    private static Function2<Composer, Integer, Unit> lambda$625614521 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(625614521, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$SettingsCellKt::lambda_625614521$lambda$0);

    /**
     * Renders the cell titled "App Personalization" with no subtitle.
     */
    public static final Unit lambda_625614521$lambda$0(Composer $composer, int $changed) {
        Unit unit;
        ComposerKt.sourceInformation($composer, "C91@3117L2,89@3038L91:SettingsCell.kt#ro5ypo");
        // Runs the body unless the change bits report no change and the composer permits skipping;
        // the else branch then reuses the previous output via skipToGroupEnd.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(625614521, $changed, -1, "com.peltara.dwell.screens.settings.compose.main.ui.view.ComposableSingletons$SettingsCellKt.lambda$625614521.<anonymous> (SettingsCell.kt:89)");
            }
            // The remember block is bracketed by start and end markers so tooling can map the slot
            // back to its source; the end marker must follow even when the value was already
            // stored.
            ComposerKt.sourceInformationMarkerStart($composer, -79863909, "CC(remember):SettingsCell.kt#9igjgp");
            Object remembered = $composer.rememberedValue();
            // On the first composition the slot holds the Empty sentinel, so a no-op handler is
            // created and stored; on later passes the stored handler is returned, keeping the
            // argument identical and letting the cell skip work.
            if (remembered == Composer.Companion_2.getEmpty()) {
                Object onClick = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(onClick);
                remembered = onClick;
            }
            ComposerKt.sourceInformationMarkerEnd($composer);
            // The cell gets a null subtitle and the remembered no-op handler, so tapping it
            // changes nothing.
            SettingsCellKt.SettingsCell_hYmLsZ8(null, "App Personalization", null, 0L, (Function0) remembered, false, false, $composer, 24624, 109);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            unit = Unit.INSTANCE;
        } else {
            // Skipping still has to advance past the group so the slot table stays aligned with
            // the next sibling.
            $composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    /**
     * Renders "Subscription" with the subtitle "Solo - Yearly"; apart from its key and text it
     * follows the same steps as the first lambda.
     */
    public static final Unit lambda_1154144124$lambda$0(Composer $composer, int $changed) {
        Unit unit;
        ComposerKt.sourceInformation($composer, "C103@3374L2,100@3262L124:SettingsCell.kt#ro5ypo");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1154144124, $changed, -1, "com.peltara.dwell.screens.settings.compose.main.ui.view.ComposableSingletons$SettingsCellKt.lambda$1154144124.<anonymous> (SettingsCell.kt:100)");
            }
            ComposerKt.sourceInformationMarkerStart($composer, 1030944702, "CC(remember):SettingsCell.kt#9igjgp");
            Object remembered = $composer.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                Object onClick = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(onClick);
                remembered = onClick;
            }
            ComposerKt.sourceInformationMarkerEnd($composer);
            // Unlike the first cell, a subtitle string is passed here, and the final int argument
            // differs from the one used there.
            SettingsCellKt.SettingsCell_hYmLsZ8(null, "Subscription", "Solo - Yearly", 0L, (Function0) remembered, false, false, $composer, 25008, 105);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            unit = Unit.INSTANCE;
        } else {
            $composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    /**
     * Renders "Subscription" with the subtitle "Family Plan - Monthly", the same title as the
     * previous lambda but a different plan string.
     */
    public static final Unit lambda__164518562$lambda$0(Composer $composer, int $changed) {
        Unit unit;
        ComposerKt.sourceInformation($composer, "C115@3637L2,112@3517L132:SettingsCell.kt#ro5ypo");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-164518562, $changed, -1, "com.peltara.dwell.screens.settings.compose.main.ui.view.ComposableSingletons$SettingsCellKt.lambda$-164518562.<anonymous> (SettingsCell.kt:112)");
            }
            ComposerKt.sourceInformationMarkerStart($composer, 811456032, "CC(remember):SettingsCell.kt#9igjgp");
            Object remembered = $composer.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                Object onClick = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(onClick);
                remembered = onClick;
            }
            ComposerKt.sourceInformationMarkerEnd($composer);
            // Shares the handler pattern and flag values with the previous cell; only the subtitle
            // text changes.
            SettingsCellKt.SettingsCell_hYmLsZ8(null, "Subscription", "Family Plan - Monthly", 0L, (Function0) remembered, false, false, $composer, 25008, 105);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            unit = Unit.INSTANCE;
        } else {
            $composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    /**
     * Renders "Version & Voice Preferences" with the subtitle "Connected".
     */
    public static final Unit lambda__1035058433$lambda$0(Composer $composer, int $changed) {
        Unit unit;
        ComposerKt.sourceInformation($composer, "C127@3919L2,124@3796L135:SettingsCell.kt#ro5ypo");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1035058433, $changed, -1, "com.peltara.dwell.screens.settings.compose.main.ui.view.ComposableSingletons$SettingsCellKt.lambda$-1035058433.<anonymous> (SettingsCell.kt:124)");
            }
            ComposerKt.sourceInformationMarkerStart($composer, 1741262817, "CC(remember):SettingsCell.kt#9igjgp");
            Object remembered = $composer.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                Object onClick = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(onClick);
                remembered = onClick;
            }
            ComposerKt.sourceInformationMarkerEnd($composer);
            // The no-op handler comes from this lambda's own remembered slot, not one shared with
            // the other cells.
            SettingsCellKt.SettingsCell_hYmLsZ8(null, "Version & Voice Preferences", "Connected", 0L, (Function0) remembered, false, false, $composer, 25008, 105);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            unit = Unit.INSTANCE;
        } else {
            $composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    /**
     * Renders "Clear Cache" with no subtitle; the handler still does nothing, so the cell starts
     * no cache work on its own.
     */
    public static final Unit lambda_1243679272$lambda$0(Composer $composer, int $changed) {
        Unit unit;
        ComposerKt.sourceInformation($composer, "C138@4123L2,136@4052L148:SettingsCell.kt#ro5ypo");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1243679272, $changed, -1, "com.peltara.dwell.screens.settings.compose.main.ui.view.ComposableSingletons$SettingsCellKt.lambda$1243679272.<anonymous> (SettingsCell.kt:136)");
            }
            ComposerKt.sourceInformationMarkerStart($composer, 1174874698, "CC(remember):SettingsCell.kt#9igjgp");
            Object remembered = $composer.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                Object onClick = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(onClick);
                remembered = onClick;
            }
            ComposerKt.sourceInformationMarkerEnd($composer);
            // The two trailing ints differ from every other cell here, so this call passes a
            // different set of flags while still using null and false for the optional arguments.
            SettingsCellKt.SettingsCell_hYmLsZ8(null, "Clear Cache", null, 0L, (Function0) remembered, false, false, $composer, 1794096, 13);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            unit = Unit.INSTANCE;
        } else {
            $composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    /**
     * Each getter returns the single stored instance, so repeated calls hand back the same object
     * rather than a fresh lambda.
     */
    public final Function2<Composer, Integer, Unit> getLambda$625614521$app_release() {
        return lambda$625614521;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1154144124$app_release() {
        return lambda$1154144124;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_164518562$app_release() {
        return _lambda$_164518562;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1035058433$app_release() {
        return _lambda$_1035058433;
    }

    /**
     * Last getter, for the "Clear Cache" cell, returning the field set at class load.
     */
    public final Function2<Composer, Integer, Unit> getLambda$1243679272$app_release() {
        return lambda$1243679272;
    }
}
