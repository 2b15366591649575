/*
 * Supplies two reusable composable bodies for the add-playlist track cell, each drawing the same
 * 32dp more-horizontal icon with content description "More options" in the theme's secondary tint.
 * Each is wrapped once in a static composable lambda instance under its own integer key and
 * returned by the matching getter, so callers reuse one stable object across recompositions. The
 * two bodies differ only in key and trace label, so each call site keeps a group of its own.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreHorizKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda singletons for [AddNewPlaylistTrackCell].
 */
public final class ComposableSingletons$AddNewPlaylistTrackCellKt {

    /**
     * Shared instance that exposes the getters; the lambdas it returns are static and shared by
     * all callers.
     */
    public static final ComposableSingletons$AddNewPlaylistTrackCellKt INSTANCE = new ComposableSingletons$AddNewPlaylistTrackCellKt();

    /**
     * Key -1954392919 must match the traceEventStart key in moreOptionsIconContent and the getter
     * name; changing only one of them breaks that pairing.
     */
    private static Function2<Composer, Integer, Unit> moreOptionsLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1954392919, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistTrackCellKt::moreOptionsIconContent);
    /**
     * Separate instance under key 2048059457, bound to moreOptionsPreviewContent.
     */
    private static Function2<Composer, Integer, Unit> moreOptionsPreviewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2048059457, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistTrackCellKt::moreOptionsPreviewContent);

    public final Function2<Composer, Integer, Unit> getLambda$_1954392919$app_release() {
        return moreOptionsLambda;
    }

    public final Function2<Composer, Integer, Unit> getLambda$2048059457$app_release() {
        return moreOptionsPreviewLambda;
    }

    /**
     * Emits the icon only when shouldExecute allows: for i = 2 the first argument is false and bit
     * 0 is 0, so an unchanged call can end in skipToGroupEnd. Otherwise the icon is drawn between
     * the guarded trace calls.
     */
    public static final Unit moreOptionsIconContent(Composer c, int i) {
        ComposerKt.sourceInformation(c, "C145@5861L266:AddNewPlaylistTrackCell.kt#7tk937");
        if (c.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1954392919, i, -1,
                    "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.ComposableSingletons$AddNewPlaylistTrackCellKt.lambda$-1954392919.<anonymous> (AddNewPlaylistTrackCell.kt:145)");
            }
            ImageVector moreHoriz = MoreHorizKt.getMoreHoriz(Icons.INSTANCE.getDefault());
            // Tint is read from DwellColor on each run, so it follows the current secondaryTint
            // value.
            long dynamicColor = ExtKt.toColor(DwellColor.INSTANCE.getSecondaryTint());
            int n4 = 432;
            IconKt.Icon_ww6aTOc_3(
                moreHoriz, "More options",
                SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(32.0F)),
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
     * Produces the same icon as moreOptionsIconContent but under its own key, so edits to one body
     * do not reach the other.
     */
    public static final Unit moreOptionsPreviewContent(Composer c, int i) {
        ComposerKt.sourceInformation(c, "C232@8591L246:AddNewPlaylistTrackCell.kt#7tk937");
        if (c.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    2048059457, i, -1,
                    "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.ComposableSingletons$AddNewPlaylistTrackCellKt.lambda$2048059457.<anonymous> (AddNewPlaylistTrackCell.kt:232)");
            }
            ImageVector moreHoriz = MoreHorizKt.getMoreHoriz(Icons.INSTANCE.getDefault());
            long dynamicColor = ExtKt.toColor(DwellColor.INSTANCE.getSecondaryTint());
            int n4 = 432;
            IconKt.Icon_ww6aTOc_3(
                moreHoriz, "More options",
                SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(32.0F)),
                dynamicColor, c, n4, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
