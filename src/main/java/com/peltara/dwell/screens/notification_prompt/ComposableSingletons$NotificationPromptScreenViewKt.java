/*
 * Holds four composable lambdas for the notification prompt screen, each created once when the
 * class is initialised and handed out through getters. Three of them take a RowScope receiver and
 * draw one white, medium-weight sans-serif Text label from a string resource, meant as button
 * content. The fourth draws the whole NotificationPromptScreenView with two click handlers that do
 * nothing. Each body checks with the Composer whether it can skip, and brackets its work with
 * trace events only while tracing is on.
 */
package com.peltara.dwell.screens.notification_prompt;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.peltara.dwell.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ExperiencesPaginatedResultHelpers;

public final class ComposableSingletons$NotificationPromptScreenViewKt {
    /**
     * Shared holder through which callers reach the getters; the lambda fields are static, so
     * every caller gets the same lambda objects.
     */
    public static final ComposableSingletons$NotificationPromptScreenViewKt INSTANCE = new ComposableSingletons$NotificationPromptScreenViewKt();

    /**
     * Built once at class initialisation with a fixed numeric key and the tracked flag set to
     * false, so every composition reuses this instance instead of creating a new lambda on each
     * call.
     */
    private static Function3<RowScope, Composer, Integer, Unit> lambda$1136633092 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1136633092, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$NotificationPromptScreenViewKt::lambda_1136633092$lambda$0);

    private static Function3<RowScope, Composer, Integer, Unit> lambda$624019367 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(624019367, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$NotificationPromptScreenViewKt::lambda_624019367$lambda$0);

    private static Function3<RowScope, Composer, Integer, Unit> lambda$1364526004 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1364526004, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$NotificationPromptScreenViewKt::lambda_1364526004$lambda$0);

    private static Function2<Composer, Integer, Unit> lambda$1380244993 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1380244993, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$NotificationPromptScreenViewKt::lambda_1380244993$lambda$0);

    /**
     * Button content for the skip action: a 15 sp label, smaller than the 17 sp used by the other
     * two labels.
     */
    public static final Unit lambda_1136633092$lambda$0(RowScope $this$OutlinedButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C81@3523L36,80@3486L298:NotificationPromptScreenView.kt#eyc50d");
        // The body runs unless the bits of $changed under mask 0x11 equal 16 and the Composer
        // agrees to skip; for example $changed = 16 gives 16 and may skip, while 17 gives 17 and
        // runs.
        if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1136633092, $changed, -1, "com.peltara.dwell.screens.notification_prompt.ComposableSingletons$NotificationPromptScreenViewKt.lambda$1136633092.<anonymous> (NotificationPromptScreenView.kt:80)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_skip, $composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, TextUnitKt.getSp(15), null, FontWeight.Companion.getMedium(), FontFamily.Companion.getSansSerif(), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1597824, 0, 261930);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the Text emitted by the previous run is kept in place and nothing is
            // redrawn.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Button content for the "not now" action, with the same colour, weight and font as the other
     * labels at 17 sp.
     */
    public static final Unit lambda_1364526004$lambda$0(RowScope $this$OutlinedButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C171@7356L39,170@7319L301:NotificationPromptScreenView.kt#eyc50d");
        if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1364526004, $changed, -1, "com.peltara.dwell.screens.notification_prompt.ComposableSingletons$NotificationPromptScreenViewKt.lambda$1364526004.<anonymous> (NotificationPromptScreenView.kt:170)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_not_now, $composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, TextUnitKt.getSp(17), null, FontWeight.Companion.getMedium(), FontFamily.Companion.getSansSerif(), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1597824, 0, 261930);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the full prompt screen with two click handlers that do nothing, giving a standalone
     * rendering of it.
     */
    public static final Unit lambda_1380244993$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C187@7836L2,187@7852L2,187@7796L59:NotificationPromptScreenView.kt#eyc50d");
        // For this two-parameter lambda the mask is 3; $changed = 2 gives 2, which allows a skip,
        // while 3 gives 3 and runs the body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1380244993, $changed, -1, "com.peltara.dwell.screens.notification_prompt.ComposableSingletons$NotificationPromptScreenViewKt.lambda$1380244993.<anonymous> (NotificationPromptScreenView.kt:187)");
            }
            // Opens the marker for the two remember slots; sourceInformationMarkerEnd closes it
            // only after both handlers have been read.
            ComposerKt.sourceInformationMarkerStart($composer, -729454589, "CC(remember):NotificationPromptScreenView.kt#9igjgp");
            Object firstRemembered = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // On the first composition the slot holds Empty, so a no-op lambda is stored; later
            // compositions get back the same stored instance, so the handler keeps its identity
            // across recompositions.
            if (firstRemembered == companion.getEmpty()) {
                firstRemembered = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(firstRemembered);
            }
            Function0 onPrimaryClick = (Function0) firstRemembered;
            // Reads the next remembered slot, under its own marker key, for the second handler; it
            // is checked against Empty in the same way as the first slot.
            Object secondRemembered = ExperiencesPaginatedResultHelpers.nextRememberedValue($composer, $composer, -729454077, "CC(remember):NotificationPromptScreenView.kt#9igjgp");
            if (secondRemembered == companion.getEmpty()) {
                secondRemembered = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(secondRemembered);
            }
            Function0 onSecondaryClick = (Function0) secondRemembered;
            ComposerKt.sourceInformationMarkerEnd($composer);
            // The stored handlers go in as the primary and secondary click callbacks, in that
            // order.
            NotificationPromptScreenViewKt.NotificationPromptScreenView(onPrimaryClick, onSecondaryClick, $composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Button content for the main notification prompt action, drawn at 17 sp like the "not now"
     * label.
     */
    public static final Unit lambda_624019367$lambda$0(RowScope $this$OutlinedButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C157@6787L51,156@6750L313:NotificationPromptScreenView.kt#eyc50d");
        if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(624019367, $changed, -1, "com.peltara.dwell.screens.notification_prompt.ComposableSingletons$NotificationPromptScreenViewKt.lambda$624019367.<anonymous> (NotificationPromptScreenView.kt:156)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.notification_prompt_action, $composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, TextUnitKt.getSp(17), null, FontWeight.Companion.getMedium(), FontFamily.Companion.getSansSerif(), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1597824, 0, 261930);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the static field directly, so repeated calls yield the same object.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$1136633092$app_release() {
        return lambda$1136633092;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$1364526004$app_release() {
        return lambda$1364526004;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1380244993$app_release() {
        return lambda$1380244993;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$624019367$app_release() {
        return lambda$624019367;
    }
}
