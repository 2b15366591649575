/*
 * Supplies four composable bodies that are built once, when the class loads. Two are TextButton
 * labels with a RowScope receiver, and two are dialog texts with no receiver; each draws a single
 * Text from a string resource. Every body is wrapped in a composableLambdaInstance keyed by the
 * number in its name and is reached through INSTANCE and its getter. Each one records source
 * information, lets the composer skip it through skipToGroupEnd, brackets its work with trace
 * calls while tracing runs, and then emits its text.
 */
package com.peltara.dwell.screens.settings.compose.alexa;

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

/**
 * Composable lambdas of the Alexa screen that capture nothing and are therefore kept as singletons:
 * the texts and buttons of the unlink confirmation dialog.
 */
public final class ComposableSingletons$AlexaScreenKt {
    /**
     * This is the only instance, and the getters are instance methods, so callers go through it.
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.peltara.dwell.screens.settings.compose.alexa.ComposableSingletons$AlexaScreenKt INSTANCE = new ComposableSingletons$AlexaScreenKt();
    /**
     * Built once and reused by every composition. The key 1991712614 also appears in the body's
     * trace call, and the false argument turns off recomposition tracking because the body
     * captures nothing.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> lambda$1991712614 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1991712614,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AlexaScreenKt::lambda_1991712614$lambda$0);
    /**
     * The key -144170588 is negative, so the names spell it _144170588, since a minus sign cannot
     * appear in a Java identifier.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> _lambda$_144170588 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-144170588,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AlexaScreenKt::lambda__144170588$lambda$0);
    /**
     * Dialog-title lambda with no receiver, keyed -1872409921.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> _lambda$_1872409921 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1872409921,
            false, (Function2<Composer, Integer, Unit>) ComposableSingletons$AlexaScreenKt::lambda__1872409921$lambda$0);
    /**
     * Dialog-message lambda with no receiver, keyed -792867874.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> _lambda$_792867874 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-792867874,
            false, (Function2<Composer, Integer, Unit>) ComposableSingletons$AlexaScreenKt::lambda__792867874$lambda$0);
    
    /**
     * Private, so INSTANCE remains the sole instance.
     */
    private ComposableSingletons$AlexaScreenKt() {
        super();
    }
    
    /**
     * Label of the unlink button.
     */
    public static final kotlin.Unit lambda_1991712614$lambda$0(androidx.compose.foundation.layout.RowScope $this$TextButton, androidx.compose.runtime.Composer $composer, int $changed) {
        // Records source-location data for tooling and does not affect what is drawn.
        ComposerKt.sourceInformation($composer, "C100@4213L37,99@4176L155:AlexaScreen.kt#vcoysv");
        // The inputs count as unchanged only when ($changed & 0x11) equals exactly 16. Only then,
        // and with bit 0 clear, can the composer skip the body and go to the else branch.
        if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            // Start and end trace calls run only while tracing is on and must stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1991712614, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.alexa.ComposableSingletons$AlexaScreenKt.lambda$1991712614.<anonymous> (AlexaScreen.kt:99)");
            }
            // Only the colour is set, taken from DwellColor's pink and converted by ExtKt.toColor.
            // Every other parameter keeps Text's default, as marked by the final mask.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.alexa_unlink, $composer, 0), null,
                    ExtKt.toColor(DwellColor.INSTANCE.getDwellNewPink()), null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the output of the previous run when the body is skipped.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Label of the cancel button.
     */
    public static final kotlin.Unit lambda__144170588$lambda$0(androidx.compose.foundation.layout.RowScope $this$TextButton, androidx.compose.runtime.Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C108@4521L39,107@4484L159:AlexaScreen.kt#vcoysv");
        // Same skip test as the unlink label.
        if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-144170588, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.alexa.ComposableSingletons$AlexaScreenKt.lambda$-144170588.<anonymous> (AlexaScreen.kt:107)");
            }
            // The cancel text comes from the platform's android.R.string resources rather than the
            // app's own R class. It is coloured with DwellColor's secondary label.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(android.R.string.cancel, $composer, 6), null,
                    ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Title of the unlink confirmation dialog.
     */
    public static final kotlin.Unit lambda__1872409921$lambda$0(androidx.compose.runtime.Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C92@3835L51,92@3830L57:AlexaScreen.kt#vcoysv");
        // No receiver here, so the mask is 3 and a masked value of exactly 2 marks the inputs
        // unchanged.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1872409921, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.alexa.ComposableSingletons$AlexaScreenKt.lambda$-1872409921.<anonymous> (AlexaScreen.kt:92)");
            }
            // Draws the title string with every style parameter left at Text's defaults.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.alexa_unlink_confirm_title, $composer,
                    0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer,
                    0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skips to the group end so the earlier title stays in place.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Message of the unlink confirmation dialog.
     */
    public static final kotlin.Unit lambda__792867874$lambda$0(androidx.compose.runtime.Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C93@3917L53,93@3912L59:AlexaScreen.kt#vcoysv");
        // Same skip test as the title body: a masked value of exactly 2 with bit 0 clear can let
        // the composer skip.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-792867874, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.alexa.ComposableSingletons$AlexaScreenKt.lambda$-792867874.<anonymous> (AlexaScreen.kt:93)");
            }
            // Draws the message string with default styling, like the title.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.alexa_unlink_confirm_message,
                    $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    $composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Returns the lambda built at class load rather than creating one per call.
     */
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$1991712614$app_release() {
        return lambda$1991712614;
    }
    
    /**
     * Returns the shared cancel-label lambda.
     */
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$_144170588$app_release() {
        return _lambda$_144170588;
    }
    
    /**
     * Returns the shared dialog-title lambda.
     */
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$_1872409921$app_release() {
        return _lambda$_1872409921;
    }
    
    /**
     * Returns the shared dialog-message lambda.
     */
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$_792867874$app_release() {
        return _lambda$_792867874;
    }
}
