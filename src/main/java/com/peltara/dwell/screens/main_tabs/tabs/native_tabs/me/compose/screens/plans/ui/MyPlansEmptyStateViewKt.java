package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CalendarMonthKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateViewKt;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.MyPlansViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MyPlansEmptyStateViewKt {
    /**
     * Chooses the empty state from the view model's tab state, so it needs no list or loading
     * flag.
     */
    public static final void PlansEmptyStateView(final MyPlansViewModel viewModel, Composer composer, final int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-2044630146);
        ComposerKt.sourceInformation(startRestartGroup, "C(PlansEmptyStateView)N(viewModel)16@672L32:MyPlansEmptyStateView.kt#9tgkjc");
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changedInstance(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2044630146, dirty, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui.PlansEmptyStateView (MyPlansEmptyStateView.kt:15)");
            }
            // The tab state is read once and cached for the life of this composition slot, so a
            // later view model instance will not replace it.
            ComposerKt.sourceInformationMarkerStart(startRestartGroup, -2089513186, "CC(remember):MyPlansEmptyStateView.kt#9igjgp");
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = viewModel.getTabsState();
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MutableIntState mutableIntState = (MutableIntState) rememberedValue;
            ComposerKt.sourceInformationMarkerEnd(startRestartGroup);
            // Tab index 0 is the active-plans tab; any other value shows the completed-plans
            // state.
            if (mutableIntState.getValue().intValue() == 0) {
                startRestartGroup.startReplaceGroup(-350328985);
                ComposerKt.sourceInformation(startRestartGroup, "18@777L51,18@751L77");
                ComposerKt.sourceInformationMarkerStart(startRestartGroup, -2089509807, "CC(remember):MyPlansEmptyStateView.kt#9igjgp");
                // The click lambda is rebuilt when the view model instance changes, so it never
                // calls onFindPlanClick on a stale view model.
                boolean changedInstance = startRestartGroup.changedInstance(viewModel);
                Object rememberedValue2 = startRestartGroup.rememberedValue();
                if (changedInstance || rememberedValue2 == companion.getEmpty()) {
                    rememberedValue2 = (Function0<Unit>) () -> {
                        viewModel.onFindPlanClick();
                        return Unit.INSTANCE;
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue2);
                }
                Function0 function0 = (Function0) rememberedValue2;
                ComposerKt.sourceInformationMarkerEnd(startRestartGroup);
                // Passing 0 lets the child compare the lambda itself; keeping it remembered stops
                // that comparison from seeing a new instance on every recomposition.
                ActivePlansEmptyStateView(function0, startRestartGroup, 0);
            } else {
                startRestartGroup.startReplaceGroup(-350234218);
                ComposerKt.sourceInformation(startRestartGroup, "22@848L30");
                CompletedPlansEmptyStateView(startRestartGroup, 0);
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
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public final Unit invoke(Composer recomposer, Integer recomposeChanged) {
                    Unit result;
                    result = MyPlansEmptyStateViewKt.PlansEmptyStateView$lambda$2(viewModel, changed, recomposer, recomposeChanged.intValue());
                    return result;
                }
            });
        }
    }

    public static final Unit PlansEmptyStateView$lambda$2(MyPlansViewModel viewModel, int changed, Composer composer, int recomposeChanged) {
        PlansEmptyStateView(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Empty state for active plans, with a calendar icon and an action button that runs
     * findPlanAction.
     */
    public static final void ActivePlansEmptyStateView(final Function0<Unit> findPlanAction, Composer composer, final int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-1914499080);
        ComposerKt.sourceInformation(startRestartGroup, "C(ActivePlansEmptyStateView)N(findPlanAction)30@995L51,31@1066L49,33@1183L46,29@963L313:MyPlansEmptyStateView.kt#9tgkjc");
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changedInstance(findPlanAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1914499080, dirty, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui.ActivePlansEmptyStateView (MyPlansEmptyStateView.kt:28)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.no_active_plans_title, startRestartGroup, 0);
            String stringResource2 = StringResources_androidKt.stringResource(R.string.no_active_plans_msg, startRestartGroup, 0);
            ImageVector calendarMonth = CalendarMonthKt.getCalendarMonth(Icons.INSTANCE.getDefault());
            String stringResource3 = StringResources_androidKt.stringResource(R.string.action_find_plan, startRestartGroup, 0);
            // Shifting left by 18 puts findPlanAction's slot into the seventh parameter's position
            // (bits 19-21, mask 3670016); the default mask 24 leaves the fourth and fifth
            // parameters (painter and the one after it) at their defaults, even though null is
            // passed for them.
            EmptyStateViewKt.EmptyStateView(stringResource, stringResource2, calendarMonth, null, null, stringResource3, findPlanAction, startRestartGroup, (dirty << 18) & 3670016, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public final Unit invoke(Composer recomposer, Integer recomposeChanged) {
                    Unit result;
                    result = MyPlansEmptyStateViewKt.ActivePlansEmptyStateView$lambda$0(findPlanAction, changed, recomposer, recomposeChanged.intValue());
                    return result;
                }
            });
        }
    }

    public static final Unit ActivePlansEmptyStateView$lambda$0(Function0 findPlanAction, int changed, Composer composer, int recomposeChanged) {
        ActivePlansEmptyStateView(findPlanAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Empty state for completed plans: a drawable image, no vector icon and no action.
     */
    public static final void CompletedPlansEmptyStateView(Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(1833450357);
        ComposerKt.sourceInformation(startRestartGroup, "C(CompletedPlansEmptyStateView)42@1364L54,43@1438L52,44@1510L50,41@1332L234:MyPlansEmptyStateView.kt#9tgkjc");
        // With no parameters, this only reruns when forced or when the caller passes a nonzero
        // mask; otherwise it skips.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1833450357, changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui.CompletedPlansEmptyStateView (MyPlansEmptyStateView.kt:40)");
            }
            // The default mask 116 (bits 2, 4, 5, 6) leaves the third parameter (icon) and the
            // fifth through seventh (action text and handler) at their defaults.
            EmptyStateViewKt.EmptyStateView(StringResources_androidKt.stringResource(R.string.no_completed_plans_title, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.no_completed_plans_msg, startRestartGroup, 0), null, PainterResources_androidKt.painterResource(R.drawable.ic_completed_plan, startRestartGroup, 0), null, null, null, startRestartGroup, 0, 116);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public final Unit invoke(Composer recomposer, Integer recomposeChanged) {
                    Unit result;
                    result = MyPlansEmptyStateViewKt.CompletedPlansEmptyStateView$lambda$0(changed, recomposer, recomposeChanged.intValue());
                    return result;
                }
            });
        }
    }

    public static final Unit CompletedPlansEmptyStateView$lambda$0(int changed, Composer composer, int recomposeChanged) {
        CompletedPlansEmptyStateView(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
