/*
 * Holds one cached composable lambda that renders RatingsView with no inputs besides the composer.
 * The static field wraps it in composableLambdaInstance under a fixed key once at class load, and
 * the getter returns that one instance to every caller.
 */
package com.peltara.dwell.screens.onboarding.paywall.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$RatingsViewKt {
    public static final ComposableSingletons$RatingsViewKt INSTANCE = new ComposableSingletons$RatingsViewKt();
    private static Function2<Composer, Integer, Unit> lambda$1830646474 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1830646474, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$RatingsViewKt::lambda_1830646474$lambda$0);

    public static final Unit lambda_1830646474$lambda$0(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C40@1416L13:RatingsView.kt#jbyp33");
        // When shouldExecute declines, as it may when the low two bits of changed equal 2,
        // skipToGroupEnd keeps the earlier output and RatingsView is not called.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1830646474, changed, -1, "com.peltara.dwell.screens.onboarding.paywall.view.ComposableSingletons$RatingsViewKt.lambda$1830646474.<anonymous> (RatingsView.kt:40)");
            }
            RatingsViewKt.RatingsView(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1830646474$app_release() {
        return lambda$1830646474;
    }
}
