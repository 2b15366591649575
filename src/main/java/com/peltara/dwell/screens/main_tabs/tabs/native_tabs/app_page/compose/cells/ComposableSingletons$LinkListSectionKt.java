/*
 * Supplies one prebuilt composable lambda that draws the auto-mirrored filled keyboard-arrow-right
 * vector icon at 44 dp in DwellColor's secondary tint. It is wrapped once into a static field, and
 * its getter returns that stored instance, so every caller shares the same object.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt;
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

public final class ComposableSingletons$LinkListSectionKt {
    public static final ComposableSingletons$LinkListSectionKt INSTANCE = new ComposableSingletons$LinkListSectionKt();
    private static Function2<Composer, Integer, Unit> _lambda$_2012121833 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-2012121833, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$LinkListSectionKt::lambda__2012121833$lambda$0);

    public static final Unit lambda__2012121833$lambda$0(Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C112@4119L237:LinkListSection.kt#v9kkj1");
        // Bits 0 and 1 of i decide skipping: a value of 2 allows skipToGroupEnd, while 0, 1 or 3
        // runs the drawing.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2012121833, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ComposableSingletons$LinkListSectionKt.lambda$-2012121833.<anonymous> (LinkListSection.kt:112)");
            }
            // Unlike the painter-based icons in the sibling cells, this one uses an ImageVector
            // from the Material icon set. Being auto-mirrored, it flips horizontally in
            // right-to-left layouts. The fixed 44 dp size comes from the modifier, not from the
            // icon itself.
            IconKt.Icon_ww6aTOc_3(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(44.0F)), ExtKt.toColor(DwellColor.INSTANCE.getSecondaryTint()), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_2012121833$app_release() {
        return _lambda$_2012121833;
    }
}
