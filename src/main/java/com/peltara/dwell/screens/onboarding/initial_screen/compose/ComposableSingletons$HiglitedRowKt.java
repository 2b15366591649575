/*
 * Keeps a single composable lambda, created once when the class is initialised, that draws
 * HighlightedRow with null for both of its leading arguments. The body is skipped when the
 * Composer allows it, and it is wrapped in trace events only while tracing is on.
 */
package com.peltara.dwell.screens.onboarding.initial_screen.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$HiglitedRowKt {
    public static final ComposableSingletons$HiglitedRowKt INSTANCE = new ComposableSingletons$HiglitedRowKt();

    /**
     * Created once with a fixed negative key and the tracked flag set to false, so the getter
     * returns the same instance every time.
     */
    private static Function2<Composer, Integer, Unit> _lambda$_1982426061 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1982426061, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$HiglitedRowKt::lambda__1982426061$lambda$0);

    public final Function2<Composer, Integer, Unit> getLambda$_1982426061$app_release() {
        return _lambda$_1982426061;
    }

    public static final Unit lambda__1982426061$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C95@3319L16:HiglitedRow.kt#3nu2tl");
        // Under mask 3, a $changed value of 2 allows a skip, while 0, 1 or 3 runs the body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1982426061, $changed, -1, "com.peltara.dwell.screens.onboarding.initial_screen.compose.ComposableSingletons$HiglitedRowKt.lambda$-1982426061.<anonymous> (HiglitedRow.kt:95)");
            }
            // Passes null for both leading parameters and leaves the choice of values to
            // HighlightedRow.
            HiglitedRowKt.HighlightedRow(null, null, $composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
