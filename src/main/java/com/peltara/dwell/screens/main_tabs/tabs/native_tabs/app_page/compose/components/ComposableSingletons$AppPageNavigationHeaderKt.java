/*
 * Holds two prebuilt composable lambdas for the app page navigation header. One draws a small pink
 * badge dot and the other a 22 dp bell icon tinted with the secondary color. Each is wrapped once,
 * in a static field, by composableLambdaInstance with a fixed key and marked untracked, so every
 * caller receives the same instance as slot content. The getters are the only way callers reach
 * them.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.peltara.dwell.R;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$AppPageNavigationHeaderKt {
    /**
     * Single shared instance through which callers reach the getters; the lambdas live in static
     * fields, so this object carries no state of its own.
     */
    public static final ComposableSingletons$AppPageNavigationHeaderKt INSTANCE = new ComposableSingletons$AppPageNavigationHeaderKt();

    // Unread-announcements dot shown on the bell icon.
    private static Function3<BoxScope, Composer, Integer, Unit> lambda$1261035222 = (Function3<BoxScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1261035222,
            false,
            (Function3<BoxScope, Composer, Integer, Unit>) ComposableSingletons$AppPageNavigationHeaderKt::lambda_1261035222$lambda$0);

    public static final Unit lambda_1261035222$lambda$0(BoxScope scope, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C127@5253L211:AppPageNavigationHeader.kt#et4yre");
        // The body runs unless the masked flags equal 16 (bit 4 set, force bit 0 clear); in that
        // case the composer skips to the group end and the previously drawn badge stays in place.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1261035222, changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.ComposableSingletons$AppPageNavigationHeaderKt.lambda$1261035222.<anonymous> (AppPageNavigationHeader.kt:127)");
            }
            long color = ExtKt.toColor(DwellColor.INSTANCE.getDwellNewPink());
            // The dot is fixed at 8 dp square. The defaults mask 12 sets bits 2 and 3, so the
            // third and fourth arguments, passed as 0L and null, are replaced by Badge's own
            // defaults.
            BadgeKt.Badge_eopBjH0(SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(8.0F)), color, 0L, null, composer, 6, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the badge-dot lambda built at class load, the same object on every call.
     */
    public final Function3<BoxScope, Composer, Integer, Unit> getLambda$1261035222$app_release() {
        return lambda$1261035222;
    }

    // Bell icon for announcements.
    private static Function3<BoxScope, Composer, Integer, Unit> lambda$1120959448 = (Function3<BoxScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1120959448,
            false,
            (Function3<BoxScope, Composer, Integer, Unit>) ComposableSingletons$AppPageNavigationHeaderKt::lambda_1120959448$lambda$0);

    public static final Unit lambda_1120959448$lambda$0(BoxScope scope, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C135@5704L43,133@5575L363:AppPageNavigationHeader.kt#et4yre");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1120959448, changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.ComposableSingletons$AppPageNavigationHeaderKt.lambda$1120959448.<anonymous> (AppPageNavigationHeader.kt:133)");
            }
            // Skipping follows the same rule as the badge lambda. The icon is fixed at 22 dp, and
            // its content description "Announcements" is what accessibility services read out.
            Modifier iconModifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(22.0F));
            IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(R.drawable.ic_bell_outline, composer, 0), "Announcements", iconModifier, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryTint()), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the bell-icon lambda, shared by every caller.
     */
    public final Function3<BoxScope, Composer, Integer, Unit> getLambda$1120959448$app_release() {
        return lambda$1120959448;
    }
}
