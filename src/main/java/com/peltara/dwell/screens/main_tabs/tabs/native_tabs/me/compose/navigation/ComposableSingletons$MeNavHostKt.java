/*
 * Holds one composable lambda, created once in a static field, that draws the text "Go Back" in
 * the theme's pink color inside a RowScope content slot. The getter returns that same instance on
 * every call, so each composition reuses one object instead of allocating a new lambda.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Composable lambda singletons for MeNavHost: the "Go Back" button label. */
public final class ComposableSingletons$MeNavHostKt {
    public static final ComposableSingletons$MeNavHostKt INSTANCE = new ComposableSingletons$MeNavHostKt();

    /**
     * The integer passed here is the same key given to the trace calls below; the lambda body
     * takes the row scope, the composer and the changed bit flags.
     */
    private static Function3<RowScope, Composer, Integer, Unit> goBackLabelLambda = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1536915594, false, new Function3<RowScope, Composer, Integer, Unit>() {
        @Override
        public Unit invoke(RowScope scope, Composer composer, Integer changed) {
            int i = changed;
            ComposerKt.sourceInformation(composer, "C449@18684L115:MeNavHost.kt#paer83");
            // Example: with changed equal to 16, (16 & 0x11) is 16, so the first argument is false
            // and the composer may skip. With changed equal to 0, the body runs and draws the text
            // again.
            if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
                // The trace start and end calls run only while tracing is active, and they always
                // come in pairs around the Text call.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1536915594, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.ComposableSingletons$MeNavHostKt.lambda$-1536915594.<anonymous> (MeNavHost.kt:449)");
                }
                // The color is read from DwellColor each time the body runs, so a theme change
                // shows up on the next recomposition.
                TextKt.Text_Nvy7gAk("Go Back", null, ExtKt.toColor(DwellColor.INSTANCE.getDwellNewPink()), null, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262138);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                // When skipping, the text drawn last time is kept unchanged.
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    });

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1536915594$app_release() {
        return goBackLabelLambda;
    }
}
