/*
 * Holds one composable lambda, created once when the class loads, that draws LoadingNextIndicator
 * as an item of a lazy list. Callers fetch it through the getter instead of building a new lambda
 * on every recomposition.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$SeriesContentKt {
    public static final ComposableSingletons$SeriesContentKt INSTANCE = new ComposableSingletons$SeriesContentKt();

    /**
     * Keyed by the same number that is passed to traceEventStart below. The false argument marks
     * the lambda as not tracked for recomposition.
     */
    private static Function3<LazyItemScope, Composer, Integer, Unit> lambda$2069409268 = (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(2069409268, false, new Function3<LazyItemScope, Composer, Integer, Unit>() {
        @Override
        public Unit invoke(LazyItemScope lazyItemScope, Composer composer, Integer num) {
            // Unboxes the Integer so the call reaches the int overload below.
            invoke(lazyItemScope, composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(LazyItemScope lazyItemScope, Composer composer, int i) {
            ComposerKt.sourceInformation(composer, "C168@6982L22:SeriesContent.kt#dwk3l");
            // When the change flags in i let this call be skipped, the composer jumps past the
            // group and nothing is drawn.
            if (!composer.shouldExecute((i & 17) != 16, i & 1)) {
                composer.skipToGroupEnd();
                return;
            }
            // Trace events start and end only while tracing is active, and the two calls stay
            // paired around the indicator.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2069409268, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.ui.ComposableSingletons$SeriesContentKt.lambda$2069409268.<anonymous> (SeriesContent.kt:168)");
            }
            // Passes 0 as the change flags, since the indicator takes no parameters.
            LoadingNextIndicatorKt.LoadingNextIndicator(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$2069409268$app_release() {
        return lambda$2069409268;
    }
}
