/*
 * Holds one composable lambda, created once and shared, that lazy-list content can use as an item
 * drawing an 8dp vertical spacer. Callers get it through the getter. When the composer runs the
 * lambda, it either emits the spacer or skips its group if the change flags allow.
 */
package com.peltara.dwell.screens.settings.compose.music;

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

public final class ComposableSingletons$MusicSettingsListKt {
    public static final ComposableSingletons$MusicSettingsListKt INSTANCE = new ComposableSingletons$MusicSettingsListKt();
    /**
     * Built once when the class loads. Its key 2019473190 is the same key passed to
     * traceEventStart below, and tracking is off; it delegates to the static method that follows.
     */
    private static Function3<LazyItemScope, Composer, Integer, Unit> lambda$2019473190 = (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(2019473190,
            false,
            (Function3<LazyItemScope, Composer, Integer, Unit>) ComposableSingletons$MusicSettingsListKt::lambda_2019473190$lambda$0);

    // List item that only adds an 8dp vertical gap
    public static final Unit lambda_2019473190$lambda$0(LazyItemScope scope, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C51@1878L40:MusicSettingsList.kt#v5xerx");
        // Runs the body unless the flags allow a skip: changed = 16 gives (16 & 0x11) == 16, so
        // the composer may skip; changed = 0 gives 0, so the body runs.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2019473190, changed, -1,
                        "com.peltara.dwell.screens.settings.compose.music.ComposableSingletons$MusicSettingsListKt.lambda$2019473190.<anonymous> (MusicSettingsList.kt:51)");
            }
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(8.0F)), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the spacer emitted earlier stays in place because the composer jumps to
            // this group's end.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$2019473190$app_release() {
        return lambda$2019473190;
    }
}
