/*
 * Holds the four fixed pieces of content for the reminder delete dialog. Two are a title text and
 * a message text, each taking only a composer and change flags. The other two are row-scoped
 * button labels: a delete label in the theme's pink and a cancel label in the tint color. Each
 * lambda is wrapped once in a static field under its own integer key and exposed through a getter
 * on the shared INSTANCE, so the same objects are reused across recompositions. All four bodies
 * follow the same order: record source information, decide whether to run or skip, optionally
 * start a trace, emit one Text, then end the trace.
 */
package com.peltara.dwell.screens.settings.compose.reminders.settings;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.peltara.dwell.R;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$ReminderDeleteDialogKt {

    public static final ComposableSingletons$ReminderDeleteDialogKt INSTANCE = new ComposableSingletons$ReminderDeleteDialogKt();

    /**
     * Each field has its own key (2120042487 here; 395434165, 1166706192 and 304402031 below), and
     * each key matches the one its body passes to traceEventStart. Reusing a key in two fields
     * would make their trace events impossible to tell apart.
     */
    private static Function3<RowScope,
            Composer, Integer,
            Unit> lambda$2120042487 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(2120042487,
            false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$ReminderDeleteDialogKt::lambda_2120042487$lambda$0);

    private static Function3<RowScope,
            Composer, Integer,
            Unit> lambda$395434165 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(395434165,
            false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$ReminderDeleteDialogKt::lambda_395434165$lambda$0);

    /**
     * Function2 rather than Function3, because this lambda and the next take no RowScope receiver,
     * unlike the two button labels.
     */
    private static Function2<Composer, Integer,
            Unit> lambda$1166706192 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1166706192,
            false, (Function2<Composer, Integer, Unit>) ComposableSingletons$ReminderDeleteDialogKt::lambda_1166706192$lambda$0);

    private static Function2<Composer, Integer,
            Unit> lambda$304402031 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(304402031, false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$ReminderDeleteDialogKt::lambda_304402031$lambda$0);

    /**
     * Returns the static field itself, so repeated calls give back the identical instance; the
     * three getters below work the same way.
     */
    public final Function3<RowScope,
            Composer, Integer,
            Unit> getLambda$2120042487$app_release() {
        return lambda$2120042487;
    }

    public final Function3<RowScope,
            Composer, Integer,
            Unit> getLambda$395434165$app_release() {
        return lambda$395434165;
    }

    public final Function2<Composer, Integer,
            Unit> getLambda$1166706192$app_release() {
        return lambda$1166706192;
    }

    public final Function2<Composer, Integer,
            Unit> getLambda$304402031$app_release() {
        return lambda$304402031;
    }

    public static final Unit lambda_1166706192$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C18@574L40,17@545L127:ReminderDeleteDialog.kt#ruyme6");
        // Two-argument lambdas use mask 3 and skip value 2. For $changed = 2, 2 & 3 gives 2, so
        // the first argument is false and skipping is allowed. For $changed = 3 the result is 3
        // and the title is emitted.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1166706192, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.settings.ComposableSingletons$ReminderDeleteDialogKt.lambda$1166706192.<anonymous> (ReminderDeleteDialog.kt:17)");
            }
            // Title text: the delete_reminder string in the label color.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.delete_reminder, $composer, 0),
                    null, ExtKt.toColor(DwellColor.INSTANCE.getLabel()), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the previously emitted title in place and moves the composer past this group.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit lambda_2120042487$lambda$0(RowScope TextButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C31@1013L40,30@980L146:ReminderDeleteDialog.kt#ruyme6");
        // Row-scoped lambdas test with mask 17 and skip value 16, not the 3 and 2 used by the
        // two-argument bodies in this class.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2120042487, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.settings.ComposableSingletons$ReminderDeleteDialogKt.lambda$2120042487.<anonymous> (ReminderDeleteDialog.kt:30)");
            }
            // Same delete_reminder string as the title, but in the pink accent, so the button
            // label repeats the title's wording in a different color.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.delete_reminder, $composer, 0),
                    null, ExtKt.toColor(DwellColor.INSTANCE.getDwellNewPink()), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit lambda_304402031$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C24@742L44,23@713L140:ReminderDeleteDialog.kt#ruyme6");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(304402031, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.settings.ComposableSingletons$ReminderDeleteDialogKt.lambda$304402031.<anonymous> (ReminderDeleteDialog.kt:23)");
            }
            // Message body in the secondary label color, which sets it apart from the title's
            // label color.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.delete_reminder_msg, $composer, 0),
                    null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit lambda_395434165$lambda$0(RowScope TextButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C39@1300L38,38@1267L136:ReminderDeleteDialog.kt#ruyme6");
        // Same run-or-skip test as the delete label: 16 & 17 = 16 allows a skip, and 17 & 17 = 17
        // forces a run.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(395434165, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.reminders.settings.ComposableSingletons$ReminderDeleteDialogKt.lambda$395434165.<anonymous> (ReminderDeleteDialog.kt:38)");
            }
            // Cancel label in the tint color, using the action_cancel string that the time
            // picker's cancel label also uses.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_cancel, $composer, 0),
                    null, ExtKt.toColor(DwellColor.INSTANCE.getTint()), null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
