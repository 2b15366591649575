/*
 * Holds three prebuilt composable lambdas that each draw one icon in DwellColor's secondary tint:
 * a right arrow and two separate, identical more-horizontal icons. Each lambda is wrapped by
 * composableLambdaInstance once, while the class initializes, and stored in a private static
 * field, and its getter returns that same object on every call. Every body runs in the same order:
 * record source information, test the change bits, open a trace event only while tracing is
 * active, draw the icon, then close the trace. When nothing needs redrawing, it skips the group
 * instead.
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

public final class ComposableSingletons$DailyListenSectionKt {
    public static final ComposableSingletons$DailyListenSectionKt INSTANCE = new ComposableSingletons$DailyListenSectionKt();
    /**
     * The integer passed to composableLambdaInstance is repeated in traceEventStart inside the
     * body, so a change to one should be matched in the other.
     */
    private static Function2<Composer, Integer, Unit> lambda$4413507 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(4413507, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$DailyListenSectionKt::lambda_4413507$lambda$0);
    private static Function2<Composer, Integer, Unit> _lambda$_347266392 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-347266392, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$DailyListenSectionKt::lambda__347266392$lambda$0);
    private static Function2<Composer, Integer, Unit> lambda$745412307 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(745412307, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$DailyListenSectionKt::lambda_745412307$lambda$0);

    public static final Unit lambda_4413507$lambda$0(Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C125@5235L44,124@5203L184:DailyListenSection.kt#v9kkj1");
        // Only bits 0 and 1 of i are tested. With i = 2 the first argument is false, so the
        // composer may skip the body and call skipToGroupEnd. With i = 0 or i = 3 it is true and
        // the icon is drawn.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // traceEventStart and traceEventEnd sit behind the same check, so a start is only
            // recorded when its matching end will be recorded as well.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(4413507, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ComposableSingletons$DailyListenSectionKt.lambda$4413507.<anonymous> (DailyListenSection.kt:124)");
            }
            // The painter is loaded from a drawable resource through the composer. The null
            // content description leaves the icon without an accessibility label.
            IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(R.drawable.arrow_right, composer, 0), null, null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryTint()), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves what this group drew last time in place rather than drawing nothing.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit lambda__347266392$lambda$0(Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C431@15782L49,430@15746L205:DailyListenSection.kt#v9kkj1");
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-347266392, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ComposableSingletons$DailyListenSectionKt.lambda$-347266392.<anonymous> (DailyListenSection.kt:430)");
            }
            // This draws the same thing as lambda_745412307$lambda$0, but the two are distinct
            // instances with their own keys, so editing one icon leaves the other unchanged.
            IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(R.drawable.ic_more_horiz_24, composer, 0), null, null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryTint()), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit lambda_745412307$lambda$0(Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C339@12517L49,338@12485L189:DailyListenSection.kt#v9kkj1");
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(745412307, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ComposableSingletons$DailyListenSectionKt.lambda$745412307.<anonymous> (DailyListenSection.kt:338)");
            }
            IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(R.drawable.ic_more_horiz_24, composer, 0), null, null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryTint()), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$4413507$app_release() {
        return lambda$4413507;
    }

    public final Function2<Composer, Integer, Unit> getLambda$745412307$app_release() {
        return lambda$745412307;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_347266392$app_release() {
        return _lambda$_347266392;
    }
}
