/*
 * Holds one shared composable lambda that draws the localized retry label in the theme's tint
 * color, with a RowScope receiver. The lambda is built once in a static field and returned by the
 * getter, so every caller gets the same instance rather than a new one on each recomposition.
 */
package com.peltara.dwell.screens.settings.listening_time.all_time;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.peltara.dwell.R;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$AllTimeListeningTimeScreenKt {
    public static final ComposableSingletons$AllTimeListeningTimeScreenKt INSTANCE = new ComposableSingletons$AllTimeListeningTimeScreenKt();
    /**
     * The number passed to composableLambdaInstance keys this lambda and reappears in
     * traceEventStart; false is passed as its tracked flag.
     */
    private static Function3<RowScope, Composer, Integer, Unit> retryLambda = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1590005484, false, new Function3() {
        public final Object invoke(Object p0, Object p1, Object p2) {
            return ComposableSingletons$AllTimeListeningTimeScreenKt.lambda__1590005484$lambda$0((RowScope) p0, (Composer) p1, ((Integer) p2).intValue());
        }
    });

    public static final Unit lambda__1590005484$lambda$0(RowScope scope, Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C148@4875L30,147@4842L128:AllTimeListeningTimeScreen.kt#dsbtbi");
        // When (i & 17) equals 16 the caller reports unchanged inputs and the composer may skip to
        // the group end; any other value runs the body.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            // Start and end tracing share the same check, so they stay paired around the Text
            // call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1590005484, i, -1, "com.peltara.dwell.screens.settings.listening_time.all_time.ComposableSingletons$AllTimeListeningTimeScreenKt.lambda$-1590005484.<anonymous> (AllTimeListeningTimeScreen.kt:147)");
            }
            // Only the text and its color are supplied; every other argument is null or zero.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.retry, composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getTint()), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the static instance, never a fresh lambda.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1590005484$app_release() {
        return retryLambda;
    }
}
