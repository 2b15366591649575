/*
 * Builds the four text pieces of a confirm-to-clear-queue dialog as composable lambdas: a title, a
 * message, a "remove all" button label and a cancel button label. Each lambda is wrapped once by
 * composableLambdaInstance with its own integer key, stored in a static field and handed out
 * through a getter, so callers get the same instance on every recomposition. Every body follows
 * one pattern. It asks the composer whether it must run, opens a trace span if tracing is on,
 * emits a single Text (string from resources, color from DwellColor), then closes the span.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations;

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

public final class ComposableSingletons$QueueDestinationKt {
    /**
     * Shared holder for the getters. The lambda fields are static and set during class
     * initialization, which finishes before any other class can call a getter on this instance.
     */
    public static final ComposableSingletons$QueueDestinationKt INSTANCE = new ComposableSingletons$QueueDestinationKt();

    // Text content of the "remove all" confirm button.
    private static Function3<RowScope, Composer, Integer, Unit> removeAllActionTitle = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(874181140, false, new Function3() {
        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return ComposableSingletons$QueueDestinationKt.lambda_874181140$lambda$0((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    });

    /**
     * Body of the confirm label. The scope parameter is passed along but never used, since the
     * label is a single Text.
     */
    public static final Unit lambda_874181140$lambda$0(RowScope TextButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C88@2797L54,87@2764L160:QueueDestination.kt#709tja");
        // For a lambda with a scope parameter the change mask is 17 and the skip value is 16. With
        // $changed = 16, 16 & 17 = 16, so the first argument is false and the composer may skip.
        // With $changed = 0, 0 & 17 = 0, which differs from 16 and asks it to run. The second
        // argument passes the lowest bit on as well.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            // Trace events are recorded only while a trace is running. The end call is checked
            // under the same condition so that start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(874181140, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.ComposableSingletons$QueueDestinationKt.lambda$874181140.<anonymous> (QueueDestination.kt:87)");
            }
            // Only the text and color slots are filled, and the other slots stay null or zero. The
            // confirm label uses the pink accent, which sets it apart from the cancel label's
            // secondary-label color.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.queue_remove_all_action_title, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getDwellNewPink()), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the composer decides no work is needed, skipping to the group end keeps the
            // Text emitted earlier unchanged.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The title takes no scope, so it is a Function2 of the composer and the change flags only.
     */
    private static Function2<Composer, Integer, Unit> removeAllTitle = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1017627667, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$QueueDestinationKt.lambda__1017627667$lambda$0((Composer) composer, ((Integer) changed).intValue());
        }
    });

    public static final Unit lambda__1017627667$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C75@2377L47,74@2348L134:QueueDestination.kt#709tja");
        // Without a scope parameter the mask shrinks to 3 and the skip value to 2. With $changed =
        // 2, 2 & 3 = 2, so the composer may skip. With $changed = 0 the result is 0, not 2, so it
        // must run.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1017627667, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.ComposableSingletons$QueueDestinationKt.lambda$-1017627667.<anonymous> (QueueDestination.kt:74)");
            }
            // The title uses the primary label color while the message uses the secondary one, so
            // the two read as heading and body.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.queue_remove_all_title, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getLabel()), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The getter name embeds the key passed to composableLambdaInstance for this field, with its
     * leading minus written as an underscore.
     */
    public final Function2<Composer, Integer, Unit> getLambda$_1017627667$app_release() {
        return removeAllTitle;
    }

    /**
     * Message lambda, with the same Function2 shape and the same 3/2 skip rule as the title.
     */
    private static Function2<Composer, Integer, Unit> removeAllMessage = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1691694452, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$QueueDestinationKt.lambda__1691694452$lambda$0((Composer) composer, ((Integer) changed).intValue());
        }
    });

    public static final Unit lambda__1691694452$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C81@2552L45,80@2523L141:QueueDestination.kt#709tja");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1691694452, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.ComposableSingletons$QueueDestinationKt.lambda$-1691694452.<anonymous> (QueueDestination.kt:80)");
            }
            // The message text is drawn in the secondary label color.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.queue_remove_all_msg, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1691694452$app_release() {
        return removeAllMessage;
    }

    /**
     * Returns the confirm-label lambda built at the top of the class. The getter sits here, apart
     * from its field, but reads the same static.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$874181140$app_release() {
        return removeAllActionTitle;
    }

    /**
     * Cancel label. Like the confirm label it is a RowScope lambda, so its body uses the 17/16
     * mask.
     */
    private static Function3<RowScope, Composer, Integer, Unit> cancelActionTitle = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-473952430, false, new Function3() {
        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            return ComposableSingletons$QueueDestinationKt.lambda__473952430$lambda$0((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    });

    public static final Unit lambda__473952430$lambda$0(RowScope TextButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C96@3071L38,95@3038L146:QueueDestination.kt#709tja");
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-473952430, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.navigation.destinations.ComposableSingletons$QueueDestinationKt.lambda$-473952430.<anonymous> (QueueDestination.kt:95)");
            }
            // The text comes from the general action_cancel string rather than a queue-specific
            // one, and it shares the message's secondary label color.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_cancel, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The getter name carries key -473952430, with the minus written as an underscore.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_473952430$app_release() {
        return cancelActionTitle;
    }
}
