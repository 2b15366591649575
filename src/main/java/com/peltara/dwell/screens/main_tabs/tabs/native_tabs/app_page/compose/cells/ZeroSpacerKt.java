package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

public final class ZeroSpacerKt {
    /**
     * Emits a spacer of zero height. When bit 0 of i2 is set, the modifier is treated as omitted
     * and replaced by the empty Modifier.
     */
    public static final void ZeroSpacer(Modifier modifier, Composer composer, int i, int i2) {
        Composer startRestartGroup = composer.startRestartGroup(-208404748);
        ComposerKt.sourceInformation(startRestartGroup, "C(ZeroSpacer)N(modifier)11@423L40:ZeroSpacer.kt#v9kkj1");
        // Bit 0 of i2 says the caller left the modifier out.
        int defaultModifier = i2 & 1;
        // Changed flags for this call; the original flags are kept for recomposition.
        int changed;
        // A defaulted modifier is fixed, so both change bits are set (6) and it is never compared.
        if (defaultModifier != 0) {
            changed = i | 6;
        } else if ((i & 6) == 0) {
            // When the caller did not state whether the modifier changed, it is compared with the
            // stored value: 4 means changed, 2 means the same.
            changed = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        // The body runs when the modifier changed or bit 0 forces it. With flags 2 and bit 0
        // clear, drawing is skipped.
        if (startRestartGroup.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The default is substituted only inside the run branch. A skipped pass reuses what
            // was drawn before.
            if (defaultModifier != 0) {
                modifier = Modifier.Companion_2;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-208404748, changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ZeroSpacer (ZeroSpacer.kt:10)");
            }
            // A height of 0 dp leaves the spacer taking no vertical space, whatever height the
            // passed modifier sets before it.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(0.0F)), startRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // A null scope means nothing read here can trigger a recomposition, so no restart lambda
        // is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The local modifier is captured so a restart replays the resolved modifier rather than
        // the original argument.
        final Modifier modifier2 = modifier;
        endRestartGroup.updateScope((composer2, changed2) -> ZeroSpacer$lambda$0(modifier2, i, i2, composer2, changed2));
    }

    public static final Unit ZeroSpacer$lambda$0(Modifier modifier, int i, int i2, Composer composer, int i3) {
        // Setting bit 0 forces the body to run on restart, even if nothing else is flagged as
        // changed.
        ZeroSpacer(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Preview entry point. It passes a null modifier with default bit 1 set, so the empty Modifier
     * is used.
     */
    private static final void ZeroSpacerPreview(Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(1323001391);
        ComposerKt.sourceInformation(startRestartGroup, "C(ZeroSpacerPreview)17@535L12:ZeroSpacer.kt#v9kkj1");
        // With no parameters, any nonzero flag value runs the body. Zero lets it skip.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1323001391, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells.ZeroSpacerPreview (ZeroSpacer.kt:16)");
            }
            ZeroSpacer(null, startRestartGroup, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope((composer2, changed2) -> ZeroSpacerPreview$lambda$0(i, composer2, changed2));
    }

    public static final Unit ZeroSpacerPreview$lambda$0(int i, Composer composer, int i2) {
        // Bit 0 is set again so a restarted preview always redraws.
        ZeroSpacerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
