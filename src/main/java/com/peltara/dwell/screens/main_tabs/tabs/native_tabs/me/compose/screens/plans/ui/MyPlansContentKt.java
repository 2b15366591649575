package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Screen body for the plans tab: shows the list while loading or when plans exist, otherwise an
 * empty state chosen by the selected tab.
 */
public final class MyPlansContentKt {
    public static final void MyPlansContent(final List<? extends UpNextDataModel> plans, final boolean isLoading, final int selectedTab, final Function1<? super UpNextDataModel, Unit> onPlanClick, final Function1<? super UpNextDataModel, Unit> onPlanLongPress, final Function0<Unit> onFindPlanClick, Composer composer, final int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(1303388455);
        ComposerKt.sourceInformation(startRestartGroup, "C(MyPlansContent)N(plans,isLoading,selectedTab,onPlanClick,onPlanLongPress,onFindPlanClick):MyPlansContent.kt#9tgkjc");
        // Record which parameters changed since the last composition.
        if ((changed & 6) == 0) {
            // Each parameter owns a 3-bit slot in the changed mask; bit pattern 4 means changed, 2
            // means unchanged, and a nonzero slot from the caller skips the check.
            dirty = (startRestartGroup.changedInstance(plans) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(isLoading) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(selectedTab) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changedInstance(onPlanClick) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= startRestartGroup.changedInstance(onPlanLongPress) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= startRestartGroup.changedInstance(onFindPlanClick) ? 131072 : 65536;
        }
        // The mask 74899 covers the low "unchanged" bit of all six slots plus bit 0; the body can
        // be skipped only when every slot reads unchanged, which gives 74898.
        if (startRestartGroup.shouldExecute((74899 & dirty) != 74898, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1303388455, dirty, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui.MyPlansContent (MyPlansContent.kt:16)");
            }
            // While loading the list is shown even if empty, so the empty state never flashes
            // before data arrives.
            if (isLoading || !plans.isEmpty()) {
                startRestartGroup.startReplaceGroup(-1553356851);
                ComposerKt.sourceInformation(startRestartGroup, "26@816L150");
                // Remaps slots for the child's parameter order: plans stays in bits 1-3, and
                // onPlanClick and onPlanLongPress shift down by 6 into slots two and three.
                MyPlansListKt.MyPlansList(plans, onPlanClick, onPlanLongPress, startRestartGroup, (dirty & 14) | ((dirty >> 6) & 112) | ((dirty >> 6) & 896));
            } else {
                startRestartGroup.startReplaceGroup(-1553576114);
                ComposerKt.sourceInformation(startRestartGroup, "");
                // Tab 0 shows active plans, any other tab completed plans.
                if (selectedTab == 0) {
                    startRestartGroup.startReplaceGroup(-1553543936);
                    ComposerKt.sourceInformation(startRestartGroup, "20@634L59");
                    // Shifting right by 15 moves the onFindPlanClick slot (bits 16-18) into the
                    // child's first slot; the mask 14 keeps just those bits.
                    MyPlansEmptyStateViewKt.ActivePlansEmptyStateView(onFindPlanClick, startRestartGroup, (dirty >> 15) & 14);
                } else {
                    startRestartGroup.startReplaceGroup(-1553448611);
                    ComposerKt.sourceInformation(startRestartGroup, "22@731L30");
                    MyPlansEmptyStateViewKt.CompletedPlansEmptyStateView(startRestartGroup, 0);
                }
                startRestartGroup.endReplaceGroup();
            }
            startRestartGroup.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a restart lambda so Compose can rerun only this function with the same
            // arguments when its state changes.
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public final Unit invoke(Composer recomposer, Integer recomposeChanged) {
                    Unit result;
                    result = MyPlansContentKt.MyPlansContent$lambda$0(plans, isLoading, selectedTab, onPlanClick, onPlanLongPress, onFindPlanClick, changed, recomposer, recomposeChanged.intValue());
                    return result;
                }
            });
        }
    }

    public static final Unit MyPlansContent$lambda$0(List plans, boolean isLoading, int selectedTab, Function1 onPlanClick, Function1 onPlanLongPress, Function0 onFindPlanClick, int changed, Composer composer, int recomposeChanged) {
        // Setting bit 0 forces the rerun to execute instead of skipping.
        MyPlansContent(plans, isLoading, selectedTab, onPlanClick, onPlanLongPress, onFindPlanClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
