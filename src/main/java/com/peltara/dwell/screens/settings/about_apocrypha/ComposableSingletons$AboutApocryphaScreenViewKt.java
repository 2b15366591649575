/*
 * Holds one shared composable lambda for a TextButton row, created once in a static field and
 * handed out through a getter, so every caller reuses the same instance instead of building a new
 * one on each recomposition. The lambda emits no UI. It only records source information, brackets
 * its run with trace events when tracing is on, and skips its group when the composer allows it.
 */
package com.peltara.dwell.screens.settings.about_apocrypha;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$AboutApocryphaScreenViewKt {
    public static final ComposableSingletons$AboutApocryphaScreenViewKt INSTANCE = new ComposableSingletons$AboutApocryphaScreenViewKt();

    private static Function3<RowScope, Composer, Integer, Unit> _lambda$_1970738847 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1970738847,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AboutApocryphaScreenViewKt::lambda__1970738847$lambda$0);

    // Empty content of the TextButton row
    public static final Unit lambda__1970738847$lambda$0(RowScope TextButton, Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C:AboutApocryphaScreenView.kt#f6t4x5");
        // The flags mask keeps bits 0 and 4. When the masked value equals 16 the body may be
        // skipped, which falls through to skipToGroupEnd.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1970738847, i, -1, "com.peltara.dwell.screens.settings.about_apocrypha.ComposableSingletons$AboutApocryphaScreenViewKt.lambda$-1970738847.<anonymous> (AboutApocryphaScreenView.kt:144)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1970738847$app_release() {
        return _lambda$_1970738847;
    }
}
