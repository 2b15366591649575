/*
 * Holds one cached composable lambda that renders a single ProductCard filled with fixed texts, a
 * true boolean and a no-op click handler. The static field registers the lambda under a fixed key
 * with composableLambdaInstance, and the getter returns that shared instance.
 */
package com.peltara.dwell.screens.onboarding.paywall.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$ProductCardKt {
    public static final ComposableSingletons$ProductCardKt INSTANCE = new ComposableSingletons$ProductCardKt();
    private static Function2<Composer, Integer, Unit> lambda$310910026 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(310910026, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$ProductCardKt::lambda_310910026$lambda$0);

    public static final Unit lambda_310910026$lambda$0(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C122@4389L2,117@4204L197:ProductCard.kt#jbyp33");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(310910026, changed, -1, "com.peltara.dwell.screens.onboarding.paywall.view.ComposableSingletons$ProductCardKt.lambda$310910026.<anonymous> (ProductCard.kt:117)");
            }
            ComposerKt.sourceInformationMarkerStart(composer, -1863169492, "CC(remember):ProductCard.kt#9igjgp");
            Object remembered = composer.rememberedValue();
            // The click handler is stored in the composer's remembered slot on the first pass,
            // when rememberedValue returns the empty sentinel. It is reused afterwards, so
            // ProductCard receives the same lambda object each time.
            if (remembered == Composer.Companion_2.getEmpty()) {
                remembered = (Function0<Unit>) () -> Unit.INSTANCE;
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            ComposerKt.sourceInformationMarkerEnd(composer);
            // The arguments are literal title, price-line and badge texts plus true, so the card
            // looks the same on every composition.
            ProductCardKt.ProductCard("1 Month", "$9.99 after trial", "Most Popular", true, onClick, composer, 28086);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$310910026$app_release() {
        return lambda$310910026;
    }
}
