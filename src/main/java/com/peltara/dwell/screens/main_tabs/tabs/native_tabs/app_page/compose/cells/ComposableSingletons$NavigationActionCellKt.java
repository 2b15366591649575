/*
 * Provides one prebuilt composable lambda that draws the right-chevron accessory drawable in
 * DwellColor's secondary tint; it is created once in a static field, and its getter returns that
 * same instance on every call.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.peltara.dwell.R;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$NavigationActionCellKt {
    public static final ComposableSingletons$NavigationActionCellKt INSTANCE = new ComposableSingletons$NavigationActionCellKt();
    private static Function2<Composer, Integer, Unit> _lambda$_221109255 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-221109255, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$NavigationActionCellKt::lambda__221109255$lambda$0);

    public static final Unit lambda__221109255$lambda$0(Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C93@3880L59,92@3844L215:NavigationActionCell.kt#v9kkj1");
        // When the two low bits of i read 2, for example i = 2, the body may be skipped through
        // skipToGroupEnd. With i = 3 the chevron is drawn.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-221109255, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ComposableSingletons$NavigationActionCellKt.lambda$-221109255.<anonymous> (NavigationActionCell.kt:92)");
            }
            // The modifier argument is null, so no explicit size is set here. The null content
            // description means no accessibility label is given for the chevron.
            IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(R.drawable.ic_accessory_right_chevron, composer, 0), null, null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryTint()), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_221109255$app_release() {
        return _lambda$_221109255;
    }
}
