/*
 * Keeps a single prebuilt composable lambda that draws the more-horizontal drawable in
 * DwellColor's secondary tint; it is created once in a static field and handed out unchanged by
 * its getter.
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

public final class ComposableSingletons$DailySectionKt {
    public static final ComposableSingletons$DailySectionKt INSTANCE = new ComposableSingletons$DailySectionKt();
    private static Function2<Composer, Integer, Unit> lambda$1414206149 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1414206149, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$DailySectionKt::lambda_1414206149$lambda$0);

    public static final Unit lambda_1414206149$lambda$0(Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C226@9686L49,225@9650L205:DailySection.kt#v9kkj1");
        // When the low two bits of i equal 2, for example i = 6 since 6 & 3 = 2, the composer may
        // skip the body and jump to the group end. Any other value, such as i = 3, draws the icon
        // again.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1414206149, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ComposableSingletons$DailySectionKt.lambda$1414206149.<anonymous> (DailySection.kt:225)");
            }
            // getSecondaryTint is called each time the body runs, not once when the lambda is
            // built, so the tint used is whatever DwellColor returns at drawing time.
            IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(R.drawable.ic_more_horiz_24, composer, 0), null, null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryTint()), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1414206149$app_release() {
        return lambda$1414206149;
    }
}
