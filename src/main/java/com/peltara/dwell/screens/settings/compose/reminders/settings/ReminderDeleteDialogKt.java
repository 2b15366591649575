package com.peltara.dwell.screens.settings.compose.reminders.settings;

import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReminderDeleteDialogKt {
    public static final void ReminderDeleteDialog(final Function0<Unit> onConfirm, final Function0<Unit> onDismiss, Composer $composer, final int $changed) {
        int changed;
        Composer $composer2 = $composer.startRestartGroup(-337053732);
        ComposerKt.sourceInformation($composer2,
                "C(ReminderDeleteDialog)N(onConfirm,onDismiss)28@889L261,36@1176L251,14@464L1024:ReminderDeleteDialog.kt#ruyme6");
        if (($changed & 6) == 0) {
            changed = ($composer2.changedInstance(onConfirm) ? 4 : 2) | $changed;
        } else {
            changed = $changed;
        }
        if (($changed & 48) == 0) {
            changed |= $composer2.changedInstance(onDismiss) ? 32 : 16;
        }
        if ($composer2.shouldExecute((changed & 19) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-337053732, changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.settings.ReminderDeleteDialog (ReminderDeleteDialog.kt:13)");
            }
            long containerColor = ExtKt.toColor(DwellColor.INSTANCE.getSheetBackground());
            ComposableLambda confirmButton = ComposableLambdaKt.rememberComposableLambda(320955540, true,
                    (Function2<Composer, Integer, Unit>) ($composer3, $changed2) -> ReminderDeleteDialog$lambda$0(onConfirm,
                            $composer3, $changed2), $composer2, 54);
            ComposableLambda dismissButton = ComposableLambdaKt.rememberComposableLambda(
                    -1403652782, true,
                    (Function2<Composer, Integer, Unit>) ($composer3, $changed2) -> ReminderDeleteDialog$lambda$1(onDismiss,
                            $composer3, $changed2), $composer2, 54);
            ComposableSingletons$ReminderDeleteDialogKt composableSingletons$ReminderDeleteDialogKt = ComposableSingletons$ReminderDeleteDialogKt.INSTANCE;
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(
                    onDismiss, (Function2) confirmButton, null, (Function2) dismissButton, null,
                    composableSingletons$ReminderDeleteDialogKt.getLambda$1166706192$app_release(), composableSingletons$ReminderDeleteDialogKt.getLambda$304402031$app_release(), null, containerColor, 0L,
                    0L, 0L, 0.0F, null, $composer2, changed >> 3 & 0xe | 0x1b0c30, 0, 16020);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-invokes this composable on recomposition with the original arguments
            endRestartGroup.updateScope(($composer3, $force) -> ReminderDeleteDialog$lambda$2(onConfirm, onDismiss,
                    $changed, $composer3, $force));
        }
    }

    public static final Unit ReminderDeleteDialog$lambda$0(Function0 onConfirm, Composer $composer3, int $changed2) {
        ComposerKt.sourceInformation($composer3, "C29@930L210:ReminderDeleteDialog.kt#ruyme6");
        if ($composer3.shouldExecute(($changed2 & 3) != 2, $changed2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(320955540, $changed2, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.settings.ReminderDeleteDialog.<anonymous> (ReminderDeleteDialog.kt:29)");
            }
            ButtonKt.TextButton(onConfirm, null, false, null, null, null, null, null, null,
                    ComposableSingletons$ReminderDeleteDialogKt.INSTANCE.getLambda$2120042487$app_release(),
                    $composer3, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer3.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit ReminderDeleteDialog$lambda$1(Function0 onDismiss, Composer $composer3, int $changed2) {
        ComposerKt.sourceInformation($composer3, "C37@1217L200:ReminderDeleteDialog.kt#ruyme6");
        if ($composer3.shouldExecute(($changed2 & 3) != 2, $changed2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1403652782, $changed2, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.settings.ReminderDeleteDialog.<anonymous> (ReminderDeleteDialog.kt:37)");
            }
            ButtonKt.TextButton(onDismiss, null, false, null, null, null, null, null, null,
                    ComposableSingletons$ReminderDeleteDialogKt.INSTANCE.getLambda$395434165$app_release(),
                    $composer3, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer3.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit ReminderDeleteDialog$lambda$2(Function0 onConfirm, Function0 onDismiss, int $changed,
            Composer $composer3, int $force) {
        ReminderDeleteDialog(onConfirm, onDismiss, $composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
