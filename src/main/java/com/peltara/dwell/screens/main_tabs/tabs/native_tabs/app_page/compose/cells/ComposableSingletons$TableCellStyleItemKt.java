/*
 * Holds one prebuilt composable lambda that draws the filled more-horizontal Material vector icon
 * at 32 dp in DwellColor's secondary tint; it is built once into a static field and handed out
 * unchanged by its getter.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreHorizKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$TableCellStyleItemKt {
    public static final ComposableSingletons$TableCellStyleItemKt INSTANCE = new ComposableSingletons$TableCellStyleItemKt();
    private static Function2<Composer, Integer, Unit> _lambda$_1720298257 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1720298257, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$TableCellStyleItemKt::lambda__1720298257$lambda$0);

    public static final Unit lambda__1720298257$lambda$0(Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C147@6100L255:TableCellStyleItem.kt#v9kkj1");
        // A value of 2 in the low two bits of i lets the composer skip to the group end. For
        // example, i = 6 gives 6 & 3 = 2 and may skip, while i = 7 gives 3 and draws.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1720298257, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ComposableSingletons$TableCellStyleItemKt.lambda$-1720298257.<anonymous> (TableCellStyleItem.kt:147)");
            }
            // The 32 dp size is fixed by the size modifier built on Modifier.Companion_2. Every
            // caller of the getter shares this one instance, so changing the size here changes it
            // for all of them.
            IconKt.Icon_ww6aTOc_3(MoreHorizKt.getMoreHoriz(Icons.Filled.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(32.0F)), ExtKt.toColor(DwellColor.INSTANCE.getSecondaryTint()), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1720298257$app_release() {
        return _lambda$_1720298257;
    }
}
