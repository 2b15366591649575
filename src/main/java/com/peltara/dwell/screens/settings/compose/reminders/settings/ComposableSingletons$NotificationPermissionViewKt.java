/*
 * Holds one reusable composable lambda for the content of a row-scoped button. It shows the
 * localized notification_change_settings text in the theme's background color. The lambda is built
 * once in a static field and handed out through a getter on the shared INSTANCE, so every caller
 * gets the same object rather than a new one on each recomposition.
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

public final class ComposableSingletons$NotificationPermissionViewKt {

    public static final ComposableSingletons$NotificationPermissionViewKt INSTANCE = new ComposableSingletons$NotificationPermissionViewKt();

    /**
     * Built when the class loads, with key 2027266586 and false as the tracked flag. The same key
     * is passed to traceEventStart below, so trace events can be matched to this lambda.
     */
    private static Function3<RowScope,
            Composer, Integer,
            Unit> lambda$2027266586 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(
            2027266586, false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$NotificationPermissionViewKt::lambda_2027266586$lambda$0);

    public final Function3<RowScope,
            Composer, Integer,
            Unit> getLambda$2027266586$app_release() {
        return lambda$2027266586;
    }

    public static final Unit lambda_2027266586$lambda$0(RowScope Button, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C51@1827L53,50@1798L145:NotificationPermissionView.kt#ruyme6");
        // Body runs unless the composer decides to skip. For $changed = 16, 16 & 17 gives 16, so
        // the first argument is false and skipping is allowed. For $changed = 17 the result is 17,
        // which forces the text to be emitted.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2027266586, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.settings.ComposableSingletons$NotificationPermissionViewKt.lambda$2027266586.<anonymous> (NotificationPermissionView.kt:50)");
            }
            // Only the string, the color and the composer carry real values; the other arguments
            // are nulls and zeros.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.notification_change_settings, $composer, 0),
                    null, ExtKt.toColor(DwellColor.INSTANCE.getBackground()), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the text emitted last time and does not read the string resource
            // again.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
