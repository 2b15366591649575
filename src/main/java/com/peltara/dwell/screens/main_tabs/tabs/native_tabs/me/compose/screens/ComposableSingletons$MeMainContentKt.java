/*
 * Supplies two fixed-height spacer items for a lazy list, 16 dp and 100 dp tall, as composable
 * lambdas built once and kept in static fields. Each is a LazyItemScope lambda, so it fits a
 * list's item slot, and each is returned by a getter whose name embeds its key. A body skips when
 * the composer allows it; otherwise it emits one Spacer inside an optional trace span.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$MeMainContentKt {
    public static final ComposableSingletons$MeMainContentKt INSTANCE = new ComposableSingletons$MeMainContentKt();

    /**
     * The 16 dp item. The adapter casts the scope and unboxes the change flags before calling the
     * static body.
     */
    private static Function3<LazyItemScope, Composer, Integer, Unit> topSpacer = (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(200336161, false, new Function3() {
        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return ComposableSingletons$MeMainContentKt.lambda_200336161$lambda$0((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * The LazyItemScope parameter is unused. The 17/16 mask decides skipping: with $changed = 16,
     * 16 & 17 = 16, so the composer may skip and leave the spacer as last emitted.
     */
    public static final Unit lambda_200336161$lambda$0(LazyItemScope item, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C105@4831L41:MeMainContent.kt#1y1ua6");
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(200336161, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.ComposableSingletons$MeMainContentKt.lambda$200336161.<anonymous> (MeMainContent.kt:105)");
            }
            // The Spacer has no content, so its height modifier alone gives it size.
            // Dp.constructor_impl turns the float 16 into a dp value.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16.0F)), $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The 100 dp item. It is built the same way as the 16 dp one under key -28453790.
     */
    private static Function3<LazyItemScope, Composer, Integer, Unit> bottomSpacer = (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-28453790, false, new Function3() {
        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return ComposableSingletons$MeMainContentKt.lambda__28453790$lambda$0((LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    });

    public static final Unit lambda__28453790$lambda$0(LazyItemScope item, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C179@7995L42:MeMainContent.kt#1y1ua6");
        // The skip rule is the same as for the 16 dp item. With $changed = 0 the masked value is
        // 0, not 16, so the body runs.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-28453790, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.ComposableSingletons$MeMainContentKt.lambda$-28453790.<anonymous> (MeMainContent.kt:179)");
            }
            // The same empty Spacer at 100 dp, six and a quarter times the height of the other
            // item.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(100.0F)), $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The getter name carries key -28453790, with the minus written as an underscore.
     */
    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$_28453790$app_release() {
        return bottomSpacer;
    }

    /**
     * Returns the 16 dp item built under key 200336161, which is positive, so its name has no
     * underscore.
     */
    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$200336161$app_release() {
        return topSpacer;
    }
}
