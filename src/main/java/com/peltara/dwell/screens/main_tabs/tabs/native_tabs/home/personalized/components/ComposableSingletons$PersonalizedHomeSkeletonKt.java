/*
 * Keeps three item lambdas that each draw a skeleton for one home section: up next, keep listening
 * or favorites. Each lambda is built once into a static field when the class loads and is returned
 * by its own getter, so callers always get the same instance. Each body records source information
 * and asks the composer whether it must run. When it runs, it calls one section skeleton
 * composable, wrapped in trace events only while tracing is active. Otherwise it skips to the end
 * of its group. The getters take no arguments and can be called in any order.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$PersonalizedHomeSkeletonKt {
    public static final ComposableSingletons$PersonalizedHomeSkeletonKt INSTANCE = new ComposableSingletons$PersonalizedHomeSkeletonKt();
    /**
     * The number passed here is the group key. The same number reappears as the key in the
     * matching body's traceEventStart call, so a trace can be matched back to this lambda.
     */
    private static Function3<LazyItemScope, Composer, Integer, Unit> upNextSkeletonLambda = (Function3) ComposableLambdaKt.composableLambdaInstance(1357545646, false, new Function3() {
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return ComposableSingletons$PersonalizedHomeSkeletonKt.lambda_1357545646$lambda$0((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    });
    /**
     * Built the same way as the field above, with its own key. Its body draws the keep listening
     * skeleton.
     */
    private static Function3<LazyItemScope, Composer, Integer, Unit> keepListeningSkeletonLambda = (Function3) ComposableLambdaKt.composableLambdaInstance(833309911, false, new Function3() {
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return ComposableSingletons$PersonalizedHomeSkeletonKt.lambda_833309911$lambda$0((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    });
    /**
     * Also built the same way, with its own key. Its body draws the favorites skeleton.
     */
    private static Function3<LazyItemScope, Composer, Integer, Unit> favoritesSkeletonLambda = (Function3) ComposableLambdaKt.composableLambdaInstance(2127728758, false, new Function3() {
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return ComposableSingletons$PersonalizedHomeSkeletonKt.lambda_2127728758$lambda$0((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    });

    /**
     * The getters are declared in a different order from the fields, but each one only returns its
     * own cached lambda.
     */
    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$1357545646$app_release() {
        return upNextSkeletonLambda;
    }

    public static final Unit lambda_1357545646$lambda$0(LazyItemScope item, Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C31@1405L27:PersonalizedHomeSkeleton.kt#v4l3ku");
        // If the composer reports that nothing changed and skipping is allowed, skipToGroupEnd
        // keeps the earlier skeleton instead of drawing it again.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1357545646, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.ComposableSingletons$PersonalizedHomeSkeletonKt.lambda$1357545646.<anonymous> (PersonalizedHomeSkeleton.kt:31)");
            }
            // The final 1 is a default mask with bit 0 set, so the first argument, passed as null,
            // falls back to the skeleton's own default.
            UpNextHomeSectionSkeletonKt.UpNextHomeSectionSkeleton(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$2127728758$app_release() {
        return favoritesSkeletonLambda;
    }

    /**
     * Same steps as the up next lambda, but this body draws the favorites skeleton.
     */
    public static final Unit lambda_2127728758$lambda$0(LazyItemScope item, Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C37@1655L30:PersonalizedHomeSkeleton.kt#v4l3ku");
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2127728758, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.ComposableSingletons$PersonalizedHomeSkeletonKt.lambda$2127728758.<anonymous> (PersonalizedHomeSkeleton.kt:37)");
            }
            // Default mask 1 again makes the null first argument take its default value.
            FavoritesHomeSectionSkeletonKt.FavoritesHomeSectionSkeleton(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$833309911$app_release() {
        return keepListeningSkeletonLambda;
    }

    /**
     * Same steps again, with this lambda's own key, drawing the keep listening skeleton.
     */
    public static final Unit lambda_833309911$lambda$0(LazyItemScope item, Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C34@1529L34:PersonalizedHomeSkeleton.kt#v4l3ku");
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(833309911, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components.ComposableSingletons$PersonalizedHomeSkeletonKt.lambda$833309911.<anonymous> (PersonalizedHomeSkeleton.kt:34)");
            }
            // As in the other bodies, mask 1 replaces the null first argument with the default.
            KeepListeningHomeSectionSkeletonKt.KeepListeningHomeSectionSkeleton(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
