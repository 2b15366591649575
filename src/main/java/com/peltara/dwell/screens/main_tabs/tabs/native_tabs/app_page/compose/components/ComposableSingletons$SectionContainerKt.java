/*
 * Keeps one prebuilt composable lambda for the section container that draws a SectionSpacer with
 * all default arguments. It is created once, under a fixed key, so the container reuses the same
 * instance as slot content.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$SectionContainerKt {
    public static final ComposableSingletons$SectionContainerKt INSTANCE = new ComposableSingletons$SectionContainerKt();
    private static Function2<Composer, Integer, Unit> lambda$2063785662 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2063785662,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$SectionContainerKt::lambda_2063785662$lambda$0);

    public static final Unit lambda_2063785662$lambda$0(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C36@1107L15:SectionContainer.kt#et4yre");
        // This lambda has no parameters of its own, so the two low flag bits decide skipping: when
        // they equal 2 (nothing changed and not forced) the body is skipped and the earlier spacer
        // is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2063785662, changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.ComposableSingletons$SectionContainerKt.lambda$2063785662.<anonymous> (SectionContainer.kt:36)");
            }
            // The defaults mask 3 sets bits 0 and 1, so both leading arguments, passed as null and
            // false, are replaced by SectionSpacer's own defaults.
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
     * Returns the stored spacer lambda, the same instance every time.
     */
    public final Function2<Composer, Integer, Unit> getLambda$2063785662$app_release() {
        return lambda$2063785662;
    }
}
