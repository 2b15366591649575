/*
 * Holds one composable lambda, created once and shared, that fills a row-scoped slot with the text
 * "Go Back". Callers get it through the getter. Each time the lambda runs, it checks the change
 * flags and then either draws the label in the current DwellColor label color or skips to the end
 * of its group, leaving the earlier output in place.
 */
package com.peltara.dwell.screens.settings.compose.navigation;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$SettingsNavHostKt {
    public static final ComposableSingletons$SettingsNavHostKt INSTANCE = new ComposableSingletons$SettingsNavHostKt();
    /**
     * Created when the class loads with key -1031310187, which matches the trace key used in the
     * body. Tracking is off, and it wraps the static method below.
     */
    private static Function3<RowScope, Composer, Integer, Unit> _lambda$_1031310187 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1031310187,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$SettingsNavHostKt::lambda__1031310187$lambda$0);

    // Label of the "Go Back" text button
    public static final Unit lambda__1031310187$lambda$0(RowScope rowScope, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C587@26138L108:SettingsNavHost.kt#hvwjcq");
        // Skips only when (changed & 0x11) equals 16. For example, changed = 17 gives 17, so the
        // text is redrawn.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1031310187, changed, -1,
                        "com.peltara.dwell.screens.settings.compose.navigation.ComposableSingletons$SettingsNavHostKt.lambda$-1031310187.<anonymous> (SettingsNavHost.kt:587)");
            }
            // The colour is read from DwellColor's label and converted with ExtKt.toColor on every
            // run. A new label colour therefore appears the next time this body executes. All
            // other Text settings stay at their defaults.
            TextKt.Text_Nvy7gAk("Go Back", null, ExtKt.toColor(DwellColor.INSTANCE.getLabel()), null, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the earlier label unchanged when no redraw is needed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1031310187$app_release() {
        return _lambda$_1031310187;
    }
}
