/*
 * Provides three reusable composable bodies for the add-playlist header. One is an 18dp clear icon
 * tinted with the theme's secondary label color. The other two are row contents, each drawing an
 * 18dp icon, a gap and a medium-weight text label in the heeboFamily font: one pairs a play arrow
 * with the begin string, the other pairs a shuffle icon with the shuffle string. Each body is
 * wrapped once in a static composable lambda instance under a fixed integer key and returned by
 * its getter, so callers reuse the same object on every recomposition.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material.icons.filled.ShuffleKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.onboarding.initial_screen.compose.InitialScreenViewKt;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.UByte$0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambda singletons for [AddNewPlaylistHeader].
 */
public final class ComposableSingletons$AddNewPlaylistHeaderKt {

    /**
     * Single shared instance through which callers reach the getters; the lambdas are static
     * fields, so every caller gets the same three objects.
     */
    public static final ComposableSingletons$AddNewPlaylistHeaderKt INSTANCE = new ComposableSingletons$AddNewPlaylistHeaderKt();

    /**
     * The integer key must stay equal to the key passed to traceEventStart in clearIconContent and
     * to the getter's name, because the runtime uses it to identify this lambda's group across
     * recompositions.
     */
    private static Function2<Composer, Integer, Unit> clearIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1502565452, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistHeaderKt::clearIconContent);
    /**
     * Same pattern under key -307690097; as a Function3 it receives the enclosing RowScope before
     * the composer.
     */
    private static Function3<RowScope, Composer, Integer, Unit> playArrowButtonLambda = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-307690097, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistHeaderKt::playArrowButtonContent);
    /**
     * Same pattern again, keyed 1224637240 and bound to shuffleButtonContent.
     */
    private static Function3<RowScope, Composer, Integer, Unit> shuffleButtonLambda = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1224637240, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistHeaderKt::shuffleButtonContent);

    /**
     * Hands back the stored lambda rather than building a new one, so its identity stays stable
     * between recompositions.
     */
    public final Function2<Composer, Integer, Unit> getLambda$_1502565452$app_release() {
        return clearIconLambda;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_307690097$app_release() {
        return playArrowButtonLambda;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$1224637240$app_release() {
        return shuffleButtonLambda;
    }

    /**
     * Draws the clear icon unless the composer may skip it: shouldExecute is asked whether the low
     * two bits of i differ from 2, together with bit 0. For i = 2 both are false/0, so an
     * unchanged call can fall through to skipToGroupEnd; for i = 1 they are true and 1.
     */
    public static final Unit clearIconContent(Composer c, int i) {
        ComposerKt.sourceInformation(c, "C151@5656L221:AddNewPlaylistHeader.kt#7tk937");
        if (c.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and trace end sit behind the same check, so they pair up only while a
            // trace is recording; moving one out would leave the trace unbalanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1502565452, i, -1,
                    "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.ComposableSingletons$AddNewPlaylistHeaderKt.lambda$-1502565452.<anonymous> (AddNewPlaylistHeader.kt:151)");
            }
            ImageVector clear = ClearKt.getClear(Icons.INSTANCE.getDefault());
            // The tint is looked up from DwellColor each time the body runs rather than held in
            // the lambda, so it follows whatever secondaryLabel value is current.
            long dynamicColor = ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel());
            int n4 = 432;
            // The content description "Clear" is what accessibility services announce, since no
            // text sits beside this icon.
            IconKt.Icon_ww6aTOc_3(
                clear, "Clear",
                SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18.0F)),
                dynamicColor, c, n4, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Here the skip test masks i with 0x11 and compares with 16 instead of 3 and 2; for i = 16 the
     * first argument to shouldExecute is false. The row parameter is not read.
     */
    public static final Unit playArrowButtonContent(RowScope row, Composer c, int i) {
        ComposerKt.sourceInformation(c,
                "C177@6433L57,178@6503L28,180@6566L30,181@6627L13,179@6544L158:AddNewPlaylistHeader.kt#7tk937");
        if (c.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -307690097, i, -1,
                    "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.ComposableSingletons$AddNewPlaylistHeaderKt.lambda$-307690097.<anonymous> (AddNewPlaylistHeader.kt:177)");
            }
            ImageVector playArrow = PlayArrowKt.getPlayArrow(Icons.INSTANCE.getDefault());
            Modifier sized = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18.0F));
            int n2 = 432;
            // No content description is given; the Text that follows supplies the visible name of
            // the action.
            IconKt.Icon_ww6aTOc_3(
                playArrow, null, sized,
                0L, c, n2, 8);
            // 4dp spacer between icon and label
            UByte$0.m(4.0F, Modifier.Companion_2, c, 6);
            // The label text comes from R.string.begin, so its wording and translations live in
            // resources, not here.
            String playBtn = StringResources_androidKt.stringResource(R.string.begin, c, 0);
            // Medium weight and the heeboFamily font are the only styling passed explicitly to
            // this Text call.
            TextKt.Text_Nvy7gAk(
                playBtn, null, 0L, null,
                0L, null, FontWeight.Companion.getMedium(),
                InitialScreenViewKt.heeboFamily(c, 0), 0L, null, null,
                0L, 0, false, 0, 0, null, null, c, 1572864, 0, 261950);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Mirrors playArrowButtonContent step for step, differing only in the shuffle icon and the
     * action_shuffle label, so a layout change to one button has to be made in both.
     */
    public static final Unit shuffleButtonContent(RowScope row, Composer c, int i) {
        ComposerKt.sourceInformation(c,
                "C192@7005L55,193@7073L28,195@7136L39,196@7206L13,194@7114L167:AddNewPlaylistHeader.kt#7tk937");
        if (c.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1224637240, i, -1,
                    "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.ComposableSingletons$AddNewPlaylistHeaderKt.lambda$1224637240.<anonymous> (AddNewPlaylistHeader.kt:192)");
            }
            ImageVector shuffle = ShuffleKt.getShuffle(Icons.INSTANCE.getDefault());
            Modifier sized = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18.0F));
            int n2 = 432;
            IconKt.Icon_ww6aTOc_3(
                shuffle, null, sized,
                0L, c, n2, 8);
            // 4dp spacer between icon and label
            UByte$0.m(4.0F, Modifier.Companion_2, c, 6);
            // Label text is resolved from R.string.action_shuffle during composition.
            String shuffleBtn = StringResources_androidKt.stringResource(R.string.action_shuffle, c, 0);
            TextKt.Text_Nvy7gAk(
                shuffleBtn, null, 0L, null,
                0L, null, FontWeight.Companion.getMedium(),
                InitialScreenViewKt.heeboFamily(c, 0), 0L, null, null,
                0L, 0, false, 0, 0, null, null, c, 1572864, 0, 261950);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
