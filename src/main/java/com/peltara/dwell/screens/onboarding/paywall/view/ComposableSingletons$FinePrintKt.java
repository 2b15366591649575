/*
 * Holds one cached composable lambda that renders FinePrint with no arguments of its own. The
 * static field registers it through composableLambdaInstance under a fixed key, and the getter
 * hands out that shared instance.
 */
package com.peltara.dwell.screens.onboarding.paywall.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$FinePrintKt {
    public static final ComposableSingletons$FinePrintKt INSTANCE = new ComposableSingletons$FinePrintKt();
    /**
     * Built once at class load, so every reader of the getter gets the same wrapper object.
     */
    private static Function2<Composer, Integer, Unit> _lambda$_1243386614 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1243386614, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$FinePrintKt::lambda__1243386614$lambda$0);

    public static final Unit lambda__1243386614$lambda$0(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C48@1735L11:FinePrint.kt#jbyp33");
        // Tracing calls bracket the FinePrint call only while a trace is in progress. When
        // shouldExecute declines, skipToGroupEnd leaves the earlier output in place.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1243386614, changed, -1, "com.peltara.dwell.screens.onboarding.paywall.view.ComposableSingletons$FinePrintKt.lambda$-1243386614.<anonymous> (FinePrint.kt:48)");
            }
            FinePrintKt.FinePrint(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1243386614$app_release() {
        return _lambda$_1243386614;
    }
}
