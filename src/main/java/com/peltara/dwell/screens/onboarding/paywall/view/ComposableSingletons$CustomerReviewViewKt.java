/*
 * Holds one cached composable lambda that renders CustomerReviewView with a fixed headline and
 * review body. The static field wraps the method in composableLambdaInstance under a fixed key,
 * and the getter returns that same instance each time.
 */
package com.peltara.dwell.screens.onboarding.paywall.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$CustomerReviewViewKt {
    public static final ComposableSingletons$CustomerReviewViewKt INSTANCE = new ComposableSingletons$CustomerReviewViewKt();
    private static Function2<Composer, Integer, Unit> lambda$557827372 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(557827372, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$CustomerReviewViewKt::lambda_557827372$lambda$0);

    public static final Unit lambda_557827372$lambda$0(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C54@1802L226:CustomerReviewView.kt#jbyp33");
        // If shouldExecute declines, as it may when the low two bits of changed are 2, the body
        // skips to the group end and the review is not redrawn.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(557827372, changed, -1, "com.peltara.dwell.screens.onboarding.paywall.view.ComposableSingletons$CustomerReviewViewKt.lambda$557827372.<anonymous> (CustomerReviewView.kt:54)");
            }
            // Both strings are literals, so this lambda always shows the same review regardless of
            // app state.
            CustomerReviewViewKt.CustomerReviewView("Best app ever!", "This app has changed my life for the better. I can't imagine going back to how things were before I started using it. Highly recommended!", composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$557827372$app_release() {
        return lambda$557827372;
    }
}
