/*
 * Provides one prebuilt composable lambda for row content: an 18 dp unlock icon in DwellColor's
 * action button colour, an 8 dp spacer, then the localized unlock-all label at 15 sp in medium
 * weight. It receives a RowScope so it can serve as a row's content, although the scope is never
 * read. The lambda is wrapped once into a static field, and its getter returns that shared
 * instance.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.peltara.dwell.R;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$WelcomeToDwellBannerKt {
    public static final ComposableSingletons$WelcomeToDwellBannerKt INSTANCE = new ComposableSingletons$WelcomeToDwellBannerKt();
    private static Function3<RowScope, Composer, Integer, Unit> _lambda$_345690840 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-345690840, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$WelcomeToDwellBannerKt::lambda__345690840$lambda$0);

    public static final Unit lambda__345690840$lambda$0(RowScope scope, Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C82@3196L49,81@3160L262,88@3440L38,91@3529L46,90@3496L187:WelcomeToDwellBanner.kt#v9kkj1");
        // Unlike the two-argument lambdas, this one masks i with 17, testing bits 0 and 4. For
        // example, i = 16 gives 16 & 17 = 16 and may skip, while i = 17 gives 17 and draws.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-345690840, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ComposableSingletons$WelcomeToDwellBannerKt.lambda$-345690840.<anonymous> (WelcomeToDwellBanner.kt:81)");
            }
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_unlock_button, composer, 0);
            // One Modifier.Companion_2 base is reused for both the icon size and the spacer size,
            // and each size call builds its own modifier on top of it.
            Modifier.Companion companion = Modifier.Companion_2;
            // The tint comes from getActionButtonColor rather than the secondary tint used by the
            // other cells' icons.
            IconKt.Icon_ww6aTOc_2(painterResource, null, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(18.0F)), ExtKt.toColor(DwellColor.INSTANCE.getActionButtonColor()), composer, 432, 0);
            // This spacer sets the gap between the icon and the label; the same 8 dp value applies
            // to both its width and its height.
            SpacerKt.Spacer(SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(8.0F)), composer, 6);
            // The label comes from a string resource, so it follows the app's resource
            // localization. Only the font size (15 sp) and the weight (medium) are set here, and
            // every other Text argument is left as null, zero or false.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_unlock_all_now, composer, 0), null, 0L, null, TextUnitKt.getSp(15), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_345690840$app_release() {
        return _lambda$_345690840;
    }
}
