/*
 * Holds two item lambdas for a lazy list, each built once into a static field and returned by an
 * instance getter, so every composition reuses the same object rather than creating a new one. One
 * lambda draws the section spacer with its default arguments. The other draws a plain spacer 100
 * dp tall. Both bodies follow the same path: record source information, ask the composer whether
 * the body must run, wrap the drawing in trace events only while tracing is active, and otherwise
 * skip the group.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.SectionSpacerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$PersonalizedHomeFragmentKt {
    public static final ComposableSingletons$PersonalizedHomeFragmentKt INSTANCE = new ComposableSingletons$PersonalizedHomeFragmentKt();
    /**
     * The lambda is created once when the class loads. The integer is the key that identifies its
     * group to the composer, and false is passed as the tracked flag.
     */
    private static Function3<LazyItemScope, Composer, Integer, Unit> sectionSpacerLambda = (Function3) ComposableLambdaKt.composableLambdaInstance(1421755253, false, new Function3() {
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return ComposableSingletons$PersonalizedHomeFragmentKt.lambda_1421755253$lambda$0((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    });
    private static Function3<LazyItemScope, Composer, Integer, Unit> spacerLambda = (Function3) ComposableLambdaKt.composableLambdaInstance(1859461430, false, new Function3() {
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return ComposableSingletons$PersonalizedHomeFragmentKt.lambda_1859461430$lambda$0((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    });

    /**
     * Returns the cached lambda on every call; nothing is rebuilt here.
     */
    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$1421755253$app_release() {
        return sectionSpacerLambda;
    }

    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$1859461430$app_release() {
        return spacerLambda;
    }

    public static final Unit lambda_1421755253$lambda$0(LazyItemScope item, Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C348@20579L15:PersonalizedHomeFragment.kt#qdorza");
        // The body runs only when the composer decides that the changed flags in i require it.
        // Otherwise skipToGroupEnd keeps the output from the previous composition in place.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            // Tracing is checked separately before the start and before the end, so each start is
            // paired with the end call below whenever tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1421755253, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.ComposableSingletons$PersonalizedHomeFragmentKt.lambda$1421755253.<anonymous> (PersonalizedHomeFragment.kt:348)");
            }
            // The trailing 3 is the default mask, which sets bits 0 and 1, so both leading
            // arguments (null and false) are replaced by SectionSpacer's own defaults.
            SectionSpacerKt.SectionSpacer(null, false, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Follows the same steps as the lambda above; only the key, the source information and the
     * drawn content differ.
     */
    public static final Unit lambda_1859461430$lambda$0(LazyItemScope item, Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C355@21007L42:PersonalizedHomeFragment.kt#qdorza");
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1859461430, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.ComposableSingletons$PersonalizedHomeFragmentKt.lambda$1859461430.<anonymous> (PersonalizedHomeFragment.kt:355)");
            }
            // The spacer's only modifier sets its height to 100 dp.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(100.0F)), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
