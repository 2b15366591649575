package com.peltara.dwell.screens.settings.compose.reminders;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Alert dialog that asks the user to confirm a reminder action, with a confirm and a dismiss
 * button.
 */
public final class ReminderConfirmationDialogKt {
    public static final void ReminderConfirmationDialog(String title, String message, String confirmText,
            Function0<Unit> onConfirm, Function0<Unit> onDismiss, Composer composer, int changed) {
        // Each parameter has a 3-bit slot in dirty: title uses bits 1-2, message bits 4-5,
        // confirmText bits 7-8, onConfirm bits 10-11 and onDismiss bits 13-14.
        int dirty = changed;
        Composer restartGroup = composer.startRestartGroup(1628574350);
        ComposerKt.sourceInformation(restartGroup,
                "C(ReminderConfirmationDialog)N(title,message,confirmText,onConfirm,onDismiss)31@879L232,39@1137L251,19@593L116,25@726L127,17@526L923:ReminderConfirmationDialog.kt#c3afbj");
        // When the caller gave no certainty for a slot, it is compared now; 4 means changed and 2
        // means same, and the other slots use the same pattern shifted left by 3.
        if ((changed & 6) == 0) {
            dirty = (restartGroup.changed(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.changed(message) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartGroup.changed(confirmText) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // The lambdas are compared with changedInstance, so a new lambda passed on every call
            // always counts as changed.
            dirty |= restartGroup.changedInstance(onConfirm) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartGroup.changedInstance(onDismiss) ? 16384 : 8192;
        }
        // 0x2493 masks the "same" bit of all five slots plus bit 0, and 9362 is every slot "same";
        // only then may the body be skipped.
        if (restartGroup.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1628574350, dirty, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.ReminderConfirmationDialog (ReminderConfirmationDialog.kt:16)");
            }
            // The container colour is read on each recomposition, so the dialog follows the
            // current theme.
            long containerColor = ExtKt.toColor(DwellColor.INSTANCE.getSheetBackground());
            // dirty >> 12 & 0xe moves onDismiss's slot (bits 13-14) to slot 0, where AlertDialog
            // expects its first argument, onDismissRequest.
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(onDismiss,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1015163066, true,
                    (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> ReminderConfirmationDialog$lambda$0(onConfirm,
                    confirmText, innerComposer, innerChanged), restartGroup, 54), null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1205571076, true,
                    (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> ReminderConfirmationDialog$lambda$1(onDismiss,
                    innerComposer, innerChanged), restartGroup, 54), null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-868662078, true,
                    (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> ReminderConfirmationDialog$lambda$2(title,
                    innerComposer, innerChanged), restartGroup, 54),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1905778655, true,
                    (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> ReminderConfirmationDialog$lambda$3(message,
                    innerComposer, innerChanged), restartGroup, 54), null, containerColor, 0L, 0L, 0L, 0.0F, null, restartGroup,
                    dirty >> 12 & 0xe | 0x1b0c30, 0, 16020);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        // A null scope means nothing read here can invalidate it, so no restart lambda is
        // registered.
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        if (scope != null) {
            // The original changed value is captured, not dirty, so a restart compares every
            // parameter again.
            scope.updateScope((innerComposer, innerChanged) -> ReminderConfirmationDialog$lambda$4(title, message,
                    confirmText, onConfirm, onDismiss, changed, innerComposer, innerChanged));
        }
    }

    // Confirm button
    public static final Unit ReminderConfirmationDialog$lambda$0(Function0 onConfirm, String confirmText,
            Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C32@952L149,32@920L181:ReminderConfirmationDialog.kt#c3afbj");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1015163066, changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.ReminderConfirmationDialog.<anonymous> (ReminderConfirmationDialog.kt:32)");
            }
            // 805306368 marks the content lambda as static for TextButton; 510 sets bits 1-8 of
            // the default mask, so arguments 1-8 use their defaults.
            ButtonKt.TextButton(onConfirm, null, false, null, null, null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-525434455, true,
                    (Function3<RowScope, Composer, Integer, Unit>) (rowScope, buttonComposer, boxedChanged) -> {
                // Function3 hands over the changed flags as a boxed Integer, so they are unboxed
                // before the bits are tested.
                int buttonChanged = (int) boxedChanged;
                ComposerKt.sourceInformation(buttonComposer, "C33@970L117:ReminderConfirmationDialog.kt#c3afbj");
                if (buttonComposer.shouldExecute((buttonChanged & 0x11) != 16, buttonChanged & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-525434455, buttonChanged, -1,
                                "com.peltara.dwell.screens.settings.compose.reminders.ReminderConfirmationDialog.<anonymous>.<anonymous> (ReminderConfirmationDialog.kt:33)");
                    }
                    // A changed argument of 0 means nothing is known about confirmText, so Text
                    // compares it itself.
                    TextKt.Text_Nvy7gAk(confirmText, null, ExtKt.toColor(DwellColor.INSTANCE.getDwellNewPink()), null, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, buttonComposer, 0, 0, 262138);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    buttonComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }, composer, 54), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Dismiss button
    public static final Unit ReminderConfirmationDialog$lambda$1(Function0 onDismiss, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C40@1178L200:ReminderConfirmationDialog.kt#c3afbj");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1205571076, changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.ReminderConfirmationDialog.<anonymous> (ReminderConfirmationDialog.kt:40)");
            }
            // The dismiss label comes from a shared static lambda, unlike the confirm label, which
            // captures confirmText.
            ButtonKt.TextButton(onDismiss, null, false, null, null, null, null, null, null,
                    ComposableSingletons$ReminderConfirmationDialogKt.INSTANCE.getLambda$1695299687$app_release(),
                    composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Dialog title
    public static final Unit ReminderConfirmationDialog$lambda$2(String title, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C20@607L92:ReminderConfirmationDialog.kt#c3afbj");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-868662078, changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.ReminderConfirmationDialog.<anonymous> (ReminderConfirmationDialog.kt:20)");
            }
            // The title uses the primary label colour and the message below uses the secondary
            // one.
            TextKt.Text_Nvy7gAk(title, null, ExtKt.toColor(DwellColor.INSTANCE.getLabel()), null, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Dialog message
    public static final Unit ReminderConfirmationDialog$lambda$3(String message, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C26@740L103:ReminderConfirmationDialog.kt#c3afbj");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1905778655, changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.ReminderConfirmationDialog.<anonymous> (ReminderConfirmationDialog.kt:26)");
            }
            TextKt.Text_Nvy7gAk(message, null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point; bit 1 forces the dialog to recompose, and unusedChanged is ignored.
     */
    public static final Unit ReminderConfirmationDialog$lambda$4(String title, String message, String confirmText,
            Function0 onConfirm, Function0 onDismiss, int changed, Composer composer, int unusedChanged) {
        ReminderConfirmationDialog(title, message, confirmText, onConfirm, onDismiss, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
