package com.peltara.dwell.screens.settings.compose.reminders;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnitKt;

import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import java.util.Locale;

import kotlin.Unit;

/**
 * Small uppercase section header for the reminder settings, 13sp in the secondary label colour.
 */
public final class ReminderSectionHeaderKt {
    public static final void ReminderSectionHeader(String title, Modifier modifier, Composer composer, int changed,
            int defaultMask) {
        int dirty = changed;
        Composer restartGroup = composer.startRestartGroup(2047661993);
        ComposerKt.sourceInformation(restartGroup,
                "C(ReminderSectionHeader)N(title,modifier)14@426L144:ReminderSectionHeader.kt#c3afbj");
        if ((changed & 6) == 0) {
            dirty = (restartGroup.changed(title) ? 4 : 2) | changed;
        }
        // Non-zero when the caller left the modifier at its default
        int modifierDefault = defaultMask & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // A defaulted modifier is marked "same" (0x30), since the default never changes
            // between calls.
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x30) == 0) {
            modifier2 = modifier;
            dirty |= restartGroup.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // 0x13 takes bit 0 and the "same" bits of both slots; 18 means both parameters are
        // unchanged.
        if (restartGroup.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The default is applied only inside the executing branch, so a skipped pass keeps the
            // modifier passed in.
            modifier2 = modifierDefault != 0 ? Modifier.Companion_2 : modifier2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2047661993, dirty, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.ReminderSectionHeader (ReminderSectionHeader.kt:13)");
            }
            // Locale.ROOT uppercases the same way on every device; a Turkish locale, for example,
            // would change how "i" is uppercased. Since the uppercased string is a new argument,
            // the title bits are not passed on; 0x6000 marks the font size as static.
            TextKt.Text_Nvy7gAk(title.toUpperCase(Locale.ROOT), modifier2,
                    ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, TextUnitKt.getSp(13), null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartGroup, dirty & 0x70 | 0x6000, 0, 262120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved modifier together with defaultMask, so a
            // restart resolves the default in the same way.
            Modifier modifier3 = modifier2;
            scope.updateScope((innerComposer, innerChanged) -> ReminderSectionHeader$lambda$0(title, modifier3, changed,
                    defaultMask, innerComposer, innerChanged));
        }
    }

    public static final Unit ReminderSectionHeader$lambda$0(String title, Modifier modifier, int changed,
            int defaultMask, Composer composer, int unusedChanged) {
        ReminderSectionHeader(title, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaultMask);
        return Unit.INSTANCE;
    }
}
