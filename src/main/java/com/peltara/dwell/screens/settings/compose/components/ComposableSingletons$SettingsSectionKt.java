/*
 * Supplies one shared composable lambda that places an 8 dp tall spacer inside a lazy list item
 * scope. The lambda is wrapped once in a static field through composableLambdaInstance, so every
 * caller gets the same instance, and the getter hands that instance out.
 */
package com.peltara.dwell.screens.settings.compose.components;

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

public final class ComposableSingletons$SettingsSectionKt {
    public static final ComposableSingletons$SettingsSectionKt INSTANCE = new ComposableSingletons$SettingsSectionKt();

    /**
     * Built once at class load under a fixed key, the same one the trace event below reports; the
     * false flag means the wrapper does not track captured values, and the body captures none.
     */
    private static Function3<LazyItemScope, Composer, Integer, Unit> lambda$1852055318 = (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1852055318, false, (Function3<LazyItemScope, Composer, Integer, Unit>) ComposableSingletons$SettingsSectionKt::lambda_1852055318$lambda$0);

    public static final Unit lambda_1852055318$lambda$0(LazyItemScope items, Composer $composer, int $changed) {
        Unit unit;
        ComposerKt.sourceInformation($composer, "C50@1527L40:SettingsSection.kt#exts08");
        // Runs the body unless the change bits say nothing changed and the composer allows
        // skipping; in that case skipToGroupEnd keeps the output of the previous pass.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1852055318, $changed, -1, "com.peltara.dwell.screens.settings.compose.components.ComposableSingletons$SettingsSectionKt.lambda$1852055318.<anonymous> (SettingsSection.kt:50)");
            }
            // Only the height is constrained, so the spacer adds vertical gap without setting a
            // width of its own.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(8.0F)), $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            unit = Unit.INSTANCE;
        } else {
            $composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$1852055318$app_release() {
        return lambda$1852055318;
    }
}
