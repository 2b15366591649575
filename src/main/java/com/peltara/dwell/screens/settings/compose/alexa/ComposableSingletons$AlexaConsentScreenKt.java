/*
 * Holds five composable bodies that are built once, when the class loads. Two are button labels
 * that take a RowScope receiver, and three draw AlexaConsentContent in one fixed state. Each
 * static field wraps a static method in composableLambdaInstance, keyed by the number in its name,
 * and callers reach it through INSTANCE and the matching getter. Every body follows the same
 * order: it records source information, lets the composer skip it through skipToGroupEnd, opens a
 * trace section if tracing is running, emits its UI and then closes the trace section.
 */
package com.peltara.dwell.screens.settings.compose.alexa;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.peltara.dwell.R;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ExperiencesPaginatedResultHelpers;

/**
 * Composable lambdas of the Alexa consent screen that capture nothing and are therefore kept as singletons:
 * the allow and deny button labels and previews of the consent content for each UI state.
 */
public final class ComposableSingletons$AlexaConsentScreenKt {
    /**
     * This is the sole instance, and the getters below are instance methods, so callers reach the
     * shared lambdas through it.
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.peltara.dwell.screens.settings.compose.alexa.ComposableSingletons$AlexaConsentScreenKt INSTANCE = new ComposableSingletons$AlexaConsentScreenKt();
    
    /**
     * Built once, so every composition reuses the same object. The key 248314987 matches the
     * traceEventStart key in the body and must stay unique among these lambdas. The false argument
     * turns off recomposition tracking of the block, which suits a body that captures nothing that
     * can change.
     */
    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> lambda$248314987 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(248314987,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AlexaConsentScreenKt::lambda_248314987$lambda$0);
    /**
     * Deny-label lambda, built the same way, with key 1005262957 repeated in its body's trace
     * call.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> lambda$1005262957 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1005262957,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AlexaConsentScreenKt::lambda_1005262957$lambda$0);
    /**
     * The key is negative, -1978681600, so the field and method names spell it _1978681600,
     * because a minus sign cannot appear in a Java identifier.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> _lambda$_1978681600 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1978681600,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$AlexaConsentScreenKt::lambda__1978681600$lambda$0);
    /**
     * Loading-state lambda, keyed 1549227139.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> lambda$1549227139 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1549227139,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$AlexaConsentScreenKt::lambda_1549227139$lambda$0);
    /**
     * Paywall-state lambda, keyed -580128967 and named with _580128967 for the same reason as the
     * Content one.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> _lambda$_580128967 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-580128967,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$AlexaConsentScreenKt::lambda__580128967$lambda$0);
    
    /**
     * Private, so INSTANCE stays the only instance.
     */
    private ComposableSingletons$AlexaConsentScreenKt() {
        super();
    }
    
    /**
     * Label of the allow button.
     */
    public static final kotlin.Unit lambda_248314987$lambda$0(androidx.compose.foundation.layout.RowScope $this$Button, androidx.compose.runtime.Composer $composer, int $changed) {
        // Attaches source-location data to the current group for tooling. It does not change what
        // is drawn.
        ComposerKt.sourceInformation($composer, "C187@7096L44,186@7055L216:AlexaConsentScreen.kt#vcoysv");
        // The first argument is true unless ($changed & 0x11) equals exactly 16, meaning the
        // inputs are reported unchanged. Bit 0 of $changed asks for forced execution. When
        // shouldExecute returns false, the else branch skips the body.
        if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            // Tracing calls run only while a trace is recording, and each traceEventStart must be
            // matched by the traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(248314987, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.alexa.ComposableSingletons$AlexaConsentScreenKt.lambda$248314987.<anonymous> (AlexaConsentScreen.kt:186)");
            }
            // Draws the allow string at 16 sp with weight 600. The 0L and null arguments leave
            // those parameters at Text's defaults, and the trailing integers are Text's change and
            // default flags, which must be kept in step with which arguments are set.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.alexa_consent_allow, $composer, 0),
                    null, 0L, null, TextUnitKt.getSp(16), null, FontWeight.Companion.getW600(), null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, $composer, 1597440, 0, 262062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skips to the end of this group so the composer keeps what the previous run emitted.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Label of the deny button.
     */
    public static final kotlin.Unit lambda_1005262957$lambda$0(androidx.compose.foundation.layout.RowScope $this$Button, androidx.compose.runtime.Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C205@7813L43,204@7772L280:AlexaConsentScreen.kt#vcoysv");
        // This uses the same skip test as the allow label: only a masked value of exactly 16 with
        // bit 0 clear lets the composer skip.
        if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1005262957, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.alexa.ComposableSingletons$AlexaConsentScreenKt.lambda$1005262957.<anonymous> (AlexaConsentScreen.kt:204)");
            }
            // Same as the allow label, except that the colour comes from DwellColor's secondary
            // label, converted by ExtKt.toColor.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.alexa_consent_deny, $composer, 0),
                    null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, TextUnitKt.getSp(16), null,
                    FontWeight.Companion.getW600(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer,
                    1597440, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Consent content in the {@code Content} state with no-op callbacks.
     */
    public static final kotlin.Unit lambda__1978681600$lambda$0(androidx.compose.runtime.Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C225@8401L2,226@8431L2,223@8302L142:AlexaConsentScreen.kt#vcoysv");
        // There is no receiver parameter here, so the mask is 3 instead of 0x11, and only a masked
        // value of exactly 2 with bit 0 clear can let the composer skip.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1978681600, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.alexa.ComposableSingletons$AlexaConsentScreenKt.lambda$-1978681600.<anonymous> (AlexaConsentScreen.kt:223)");
            }
            // The state is a shared singleton, so every run passes the same object.
            AlexaConsentUiState.Content content = AlexaConsentUiState.Content.INSTANCE;
            // Opens the remember marker that sourceInformationMarkerEnd closes below; both
            // remembered callbacks are read inside it.
            ComposerKt.sourceInformationMarkerStart($composer, 1157498018, "CC(remember):AlexaConsentScreen.kt#9igjgp");
            // On first composition the slot holds Composer.Empty, so a no-op callback is created
            // and stored. Later runs get the stored lambda back, so AlexaConsentContent receives
            // the same instance each time.
            Object o = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (o == companion.getEmpty()) {
                o = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(o);
            }
            Function0 function = (Function0) o;
            // The second callback is fetched through a helper that is given the composer and a
            // separate marker key. It is then filled the same way if it is still empty.
            Object o1 = ExperiencesPaginatedResultHelpers.nextRememberedValue($composer, $composer, 1157498978,
                    "CC(remember):AlexaConsentScreen.kt#9igjgp");
            if (o1 == companion.getEmpty()) {
                o1 = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(o1);
            }
            Function0 function1 = (Function0) o1;
            // Closes the marker opened before the first remember; the start and end calls must
            // stay paired.
            ComposerKt.sourceInformationMarkerEnd($composer);
            // Both callbacks only return Unit, so any action wired to them has no effect.
            AlexaConsentScreenKt.AlexaConsentContent(content, function, function1, $composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Consent content in the {@code Loading} state with no-op callbacks.
     */
    public static final kotlin.Unit lambda_1549227139$lambda$0(androidx.compose.runtime.Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C237@8674L2,238@8704L2,235@8575L142:AlexaConsentScreen.kt#vcoysv");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1549227139, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.alexa.ComposableSingletons$AlexaConsentScreenKt.lambda$1549227139.<anonymous> (AlexaConsentScreen.kt:235)");
            }
            // Same as the Content body except for the state object and the trace and marker keys.
            AlexaConsentUiState.Loading loading = AlexaConsentUiState.Loading.INSTANCE;
            // These remember keys differ from those in the Content and ShowPaywall bodies.
            ComposerKt.sourceInformationMarkerStart($composer, -1546367643, "CC(remember):AlexaConsentScreen.kt#9igjgp");
            Object o = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (o == companion.getEmpty()) {
                o = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(o);
            }
            Function0 function = (Function0) o;
            Object o1 = ExperiencesPaginatedResultHelpers.nextRememberedValue($composer, $composer, -1546366683,
                    "CC(remember):AlexaConsentScreen.kt#9igjgp");
            if (o1 == companion.getEmpty()) {
                o1 = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(o1);
            }
            Function0 function1 = (Function0) o1;
            ComposerKt.sourceInformationMarkerEnd($composer);
            // Passes the Loading state with the two remembered no-op callbacks.
            AlexaConsentScreenKt.AlexaConsentContent(loading, function, function1, $composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Consent content in the {@code ShowPaywall} state with no-op callbacks.
     */
    public static final kotlin.Unit lambda__580128967$lambda$0(androidx.compose.runtime.Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C249@8951L2,250@8981L2,247@8848L146:AlexaConsentScreen.kt#vcoysv");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-580128967, $changed, -1,
                        "com.peltara.dwell.screens.settings.compose.alexa.ComposableSingletons$AlexaConsentScreenKt.lambda$-580128967.<anonymous> (AlexaConsentScreen.kt:247)");
            }
            // Same as the Content body except for the state object and the trace and marker keys.
            AlexaConsentUiState.ShowPaywall paywall = AlexaConsentUiState.ShowPaywall.INSTANCE;
            ComposerKt.sourceInformationMarkerStart($composer, 841814811, "CC(remember):AlexaConsentScreen.kt#9igjgp");
            Object o = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (o == companion.getEmpty()) {
                o = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(o);
            }
            Function0 function = (Function0) o;
            Object o1 = ExperiencesPaginatedResultHelpers.nextRememberedValue($composer, $composer, 841815771,
                    "CC(remember):AlexaConsentScreen.kt#9igjgp");
            if (o1 == companion.getEmpty()) {
                o1 = (Function0<Unit>) () -> Unit.INSTANCE;
                $composer.updateRememberedValue(o1);
            }
            Function0 function1 = (Function0) o1;
            ComposerKt.sourceInformationMarkerEnd($composer);
            // Passes the ShowPaywall state with the two remembered no-op callbacks.
            AlexaConsentScreenKt.AlexaConsentContent(paywall, function, function1, $composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Returns the field built at class load; no new lambda is made per call.
     */
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$248314987$app_release() {
        return lambda$248314987;
    }
    
    /**
     * Returns the shared deny-label lambda.
     */
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$1005262957$app_release() {
        return lambda$1005262957;
    }
    
    /**
     * Returns the shared Content-state lambda.
     */
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$_1978681600$app_release() {
        return _lambda$_1978681600;
    }
    
    /**
     * Returns the shared Loading-state lambda.
     */
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$1549227139$app_release() {
        return lambda$1549227139;
    }
    
    /**
     * Returns the shared ShowPaywall-state lambda.
     */
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$_580128967$app_release() {
        return _lambda$_580128967;
    }
}
