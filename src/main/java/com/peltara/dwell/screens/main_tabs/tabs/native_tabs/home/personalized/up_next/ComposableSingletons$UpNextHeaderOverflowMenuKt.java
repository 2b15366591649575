/*
 * Holds two shared composable lambdas for the up-next header overflow menu. One draws the
 * horizontal "more" icon with a localized content description, tinted with the theme label color.
 * The other renders a menu label with the "download all" string through
 * UpNextHeaderOverflowMenuKt.MenuLabel. Each lambda is created once in a static field via
 * composableLambdaInstance and returned by a getter on INSTANCE. Both bodies first ask
 * shouldExecute whether to run, wrap their work in a trace start and end when tracing is active,
 * and otherwise skip to the end of their group.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.up_next;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.peltara.dwell.R;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$UpNextHeaderOverflowMenuKt {
    /**
     * Single shared instance through which the getters are reached; the private constructor keeps
     * it the only one.
     */
    public static final ComposableSingletons$UpNextHeaderOverflowMenuKt INSTANCE = new ComposableSingletons$UpNextHeaderOverflowMenuKt();

    /**
     * Built once when the class loads; the same integer key is passed to traceEventStart, so trace
     * entries match this lambda.
     */
    private static Function2<Composer, Integer, Unit> _lambda$_1495235500 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1495235500, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer p1, Integer p2) {
            // Boxed entry point required by Function2; it unboxes the changed flags and delegates
            // to the primitive overload.
            invoke(p1, p2.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer $composer, int $changed) {
            ComposerKt.sourceInformation($composer, "C43@1677L46,44@1758L66,42@1649L269:UpNextHeaderOverflowMenu.kt#v9wgjz");
            // When the low two bits of $changed equal 2, the composer may skip this body and jump
            // to the group end; any other value, such as 0 or 1, makes the body run.
            if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                // Trace start and end are emitted only while a trace is being recorded, and they
                // must stay paired around the body.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1495235500, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.up_next.ComposableSingletons$UpNextHeaderOverflowMenuKt.lambda$-1495235500.<anonymous> (UpNextHeaderOverflowMenu.kt:42)");
                }
                // Both resource lookups go through the composer, so changing these resource ids
                // changes what every user of this lambda shows.
                Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_more_horiz_32dp, $composer, 0);
                String contentDescription = StringResources_androidKt.stringResource(R.string.up_next_list_overflow_content_description, $composer, 0);
                long color = ExtKt.toColor(DwellColor.INSTANCE.getLabel());
                // The icon is fixed to a 28 dp square, whatever the drawable's own size.
                Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(28.0F));
                IconKt.Icon_ww6aTOc_2(painter, contentDescription, modifier, color, $composer, 384, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                $composer.skipToGroupEnd();
            }
        }
    });

    /**
     * Label for the download-all menu entry, with the same skip and trace structure as the icon
     * lambda.
     */
    private static Function2<Composer, Integer, Unit> _lambda$_1743012981 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1743012981, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer p1, Integer p2) {
            invoke(p1, p2.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer $composer, int $changed) {
            ComposerKt.sourceInformation($composer, "C66@2751L45,66@2741L56:UpNextHeaderOverflowMenu.kt#v9wgjz");
            if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1743012981, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.up_next.ComposableSingletons$UpNextHeaderOverflowMenuKt.lambda$-1743012981.<anonymous> (UpNextHeaderOverflowMenu.kt:66)");
                }
                UpNextHeaderOverflowMenuKt.MenuLabel(StringResources_androidKt.stringResource(R.string.up_next_download_all, $composer, 0), $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                $composer.skipToGroupEnd();
            }
        }
    });

    private ComposableSingletons$UpNextHeaderOverflowMenuKt() {
    }

    /**
     * Each getter returns the same stored lambda on every call.
     */
    public final Function2<Composer, Integer, Unit> getLambda$_1495235500$app_release() {
        return _lambda$_1495235500;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1743012981$app_release() {
        return _lambda$_1743012981;
    }
}
