/*
 * Holds one shared composable lambda for a row-scoped text button in the reminder settings screen.
 * It shows the action_delete_reminder string at a fixed size of 14 sp. The lambda is created once
 * under key -452681087 and returned by a getter on INSTANCE, so recompositions reuse it.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.peltara.dwell.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$ReminderSettingsScreenKt {

    public static final ComposableSingletons$ReminderSettingsScreenKt INSTANCE = new ComposableSingletons$ReminderSettingsScreenKt();

    /**
     * The key is negative, which is why the field and method names spell it with a leading
     * underscore; traceEventStart uses the same -452681087.
     */
    private static Function3<RowScope,
            Composer, Integer,
            Unit> _lambda$_452681087 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-452681087,
            false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$ReminderSettingsScreenKt::lambda__452681087$lambda$0);

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_452681087$app_release() {
        return _lambda$_452681087;
    }

    public static final Unit lambda__452681087$lambda$0(RowScope TextButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C336@15082L47,335@15033L184:ReminderSettingsScreen.kt#ruyme6");
        // With $changed = 16 the masked value is 16, so the first argument is false and skipping
        // is allowed; any value whose bits 0 and 4 are not exactly 0 and 1 forces the body to run.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-452681087, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.settings.ComposableSingletons$ReminderSettingsScreenKt.lambda$-452681087.<anonymous> (ReminderSettingsScreen.kt:335)");
            }
            // No theme color is looked up here, unlike every other label lambda in this package:
            // the color argument is left as 0L and the size is set with TextUnitKt.getSp(14). The
            // composer flag argument is 24576 rather than 0, so change either argument only
            // together with the other.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_delete_reminder, $composer, 0),
                    null, 0L, null, TextUnitKt.getSp(14), null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, $composer, 24576, 0, 262126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped compositions keep the label emitted last time.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
