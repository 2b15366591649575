/*
 * Holds one cached composable lambda that renders ActionsView with three no-op callbacks. The
 * static field wraps the method reference in composableLambdaInstance under a fixed key, and the
 * getter exposes that single instance so every caller shares it. Inside the lambda, each callback
 * is created once through the composer's remembered-value slots and reused on later
 * recompositions.
 */
package com.peltara.dwell.screens.onboarding.paywall.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.ExperiencesPaginatedResultHelpers;

public final class ComposableSingletons$ActionsViewKt {
    public static final ComposableSingletons$ActionsViewKt INSTANCE = new ComposableSingletons$ActionsViewKt();
    /**
     * Created once at class load; the key given here is the same number reported to
     * traceEventStart in the lambda body.
     */
    private static Function2<Composer, Integer, Unit> _lambda$_1491458966 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1491458966, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$ActionsViewKt::lambda__1491458966$lambda$0);

    public static final Unit lambda__1491458966$lambda$0(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C92@3187L2,93@3229L2,94@3277L2,91@3135L155:ActionsView.kt#jbyp33");
        // When the low two bits of changed equal 2 and shouldExecute declines, nothing is redrawn
        // and skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1491458966, changed, -1, "com.peltara.dwell.screens.onboarding.paywall.view.ComposableSingletons$ActionsViewKt.lambda$-1491458966.<anonymous> (ActionsView.kt:91)");
            }
            ComposerKt.sourceInformationMarkerStart(composer, 1227012524, "CC(remember):ActionsView.kt#9igjgp");
            Object firstRemembered = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // rememberedValue returns the empty sentinel only while the slot holds nothing yet.
            // The no-op lambda is stored on that first pass, and the same object comes back on
            // every later pass, which keeps ActionsView's inputs stable.
            if (firstRemembered == companion.getEmpty()) {
                firstRemembered = (Function0<Unit>) () -> Unit.INSTANCE;
                composer.updateRememberedValue(firstRemembered);
            }
            Function0 firstCallback = (Function0) firstRemembered;
            // The second and third callbacks repeat the empty-sentinel check after the helper
            // call. The slots must be read in the same order on every pass so that each remembered
            // value lines up with its callback.
            Object secondRemembered = ExperiencesPaginatedResultHelpers.rememberedValueAfterMarker(composer, composer, 1227013868, "CC(remember):ActionsView.kt#9igjgp");
            if (secondRemembered == companion.getEmpty()) {
                secondRemembered = (Function0<Unit>) () -> Unit.INSTANCE;
                composer.updateRememberedValue(secondRemembered);
            }
            Function0 secondCallback = (Function0) secondRemembered;
            Object thirdRemembered = ExperiencesPaginatedResultHelpers.rememberedValueAfterMarker(composer, composer, 1227015404, "CC(remember):ActionsView.kt#9igjgp");
            if (thirdRemembered == companion.getEmpty()) {
                thirdRemembered = (Function0<Unit>) () -> Unit.INSTANCE;
                composer.updateRememberedValue(thirdRemembered);
            }
            Function0 thirdCallback = (Function0) thirdRemembered;
            ComposerKt.sourceInformationMarkerEnd(composer);
            ActionsViewKt.ActionsView(firstCallback, secondCallback, thirdCallback, composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1491458966$app_release() {
        return _lambda$_1491458966;
    }
}
