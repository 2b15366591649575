/*
 * Holds one retry-button label as a composable lambda that is built once at class load and reused
 * through the getter, so every recomposition receives the same instance. The lambda draws the
 * localized retry string in white, at 16 sp, in medium weight and the default font family. It
 * skips its body when the composer reports nothing to redo. Trace events bracket the drawing only
 * while tracing is in progress.
 */
package com.peltara.dwell.screens.custom_views.compose;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

import com.peltara.dwell.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$ContainerDetailsErrorScreenKt {
    @org.jetbrains.annotations.NotNull()
    public static final com.peltara.dwell.screens.custom_views.compose.ComposableSingletons$ContainerDetailsErrorScreenKt INSTANCE = new ComposableSingletons$ContainerDetailsErrorScreenKt();
    /**
     * Keyed by -1033386286, the same key the body passes to traceEventStart. It is created in the
     * static initializer, and no code in this class reassigns it.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> _lambda$_1033386286 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1033386286,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$ContainerDetailsErrorScreenKt::lambda__1033386286$lambda$0);
    
    private ComposableSingletons$ContainerDetailsErrorScreenKt() {
        super();
    }
    
    // Content of the retry button
    public static final Unit lambda__1033386286$lambda$0(RowScope scope, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C80@3120L35,79@3083L294:ContainerDetailsErrorScreen.kt#lu8itj");
        // The first argument is false only when bit 0x10 is set and bit 0x01 is clear. For
        // example, changed = 0x10 gives 0x10 & 0x11 = 16, so execution may be skipped, while
        // changed = 0x11 gives 17 and the body runs.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1033386286, changed, -1,
                        "com.peltara.dwell.screens.custom_views.compose.ComposableSingletons$ContainerDetailsErrorScreenKt.lambda$-1033386286.<anonymous> (ContainerDetailsErrorScreen.kt:79)");
            }
            String retryText = StringResources_androidKt.stringResource(R.string.retry, composer, 0);
            long fontSize = TextUnitKt.getSp(16);
            SystemFontFamily family = FontFamily.Companion.getDefault();
            FontWeight medium = FontWeight.Companion.getMedium();
            TextKt.Text_Nvy7gAk(retryText, null, Color.Companion.getWhite_0d7_KjU(), null, fontSize, null, medium, family, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 261930);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is not executed, the group is skipped so the text emitted earlier
            // stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Returns the cached instance rather than building a new lambda.
     */
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$_1033386286$app_release() {
        return _lambda$_1033386286;
    }
}
