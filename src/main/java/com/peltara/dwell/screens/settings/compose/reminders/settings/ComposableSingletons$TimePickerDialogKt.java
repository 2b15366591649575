/*
 * Holds the two row-scoped button labels for the reminder time picker dialog: a cancel label and a
 * done label, both in the theme's tint color. Each label is a composable lambda built once in a
 * static field under its own key and returned by a getter on INSTANCE, so the dialog reuses the
 * same instances on every recomposition. Both bodies follow the same order: record source
 * information, test whether the composer may skip, optionally start a trace, emit one Text, and
 * end the trace.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.peltara.dwell.R;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$TimePickerDialogKt {

    public static final ComposableSingletons$TimePickerDialogKt INSTANCE = new ComposableSingletons$TimePickerDialogKt();

    /**
     * Key -665123466 is negative, hence the leading underscores in the names; it matches the key
     * traced in the cancel body.
     */
    private static Function3<RowScope,
            Composer, Integer,
            Unit> _lambda$_665123466 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-665123466,
            false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$TimePickerDialogKt::lambda__665123466$lambda$0);

    /**
     * Done label lambda, under key 1584352877, which matches its traceEventStart call.
     */
    private static Function3<RowScope,
            Composer, Integer,
            Unit> lambda$1584352877 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1584352877,
            false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$TimePickerDialogKt::lambda_1584352877$lambda$0);

    /**
     * Both getters return the static fields directly, so every call yields the same instance.
     */
    public final Function3<RowScope,
            Composer, Integer,
            Unit> getLambda$_665123466$app_release() {
        return _lambda$_665123466;
    }

    public final Function3<RowScope,
            Composer, Integer,
            Unit> getLambda$1584352877$app_release() {
        return lambda$1584352877;
    }

    public static final Unit lambda_1584352877$lambda$0(RowScope TextButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C81@3716L36,80@3675L158:TimePickerDialog.kt#ruyme6");
        // For $changed = 16, 16 & 17 = 16 makes the first argument false, so the composer may
        // skip. For $changed = 1, 1 & 17 = 1 and the done label is emitted.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1584352877, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.settings.ComposableSingletons$TimePickerDialogKt.lambda$1584352877.<anonymous> (TimePickerDialog.kt:80)");
            }
            // Done label: the action_done string in the tint color.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_done, $composer, 0),
                    null, ExtKt.toColor(DwellColor.INSTANCE.getTint()), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the done label already on screen.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit lambda__665123466$lambda$0(RowScope TextButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C72@3366L38,71@3325L160:TimePickerDialog.kt#ruyme6");
        // Same run-or-skip test as the done label, with mask 17 and skip value 16.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-665123466, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.settings.ComposableSingletons$TimePickerDialogKt.lambda$-665123466.<anonymous> (TimePickerDialog.kt:71)");
            }
            // Cancel label: the action_cancel string, shared with the reminder delete dialog, in
            // the same tint color as the done label here.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_cancel, $composer, 0),
                    null, ExtKt.toColor(DwellColor.INSTANCE.getTint()), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the cancel label already on screen.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
