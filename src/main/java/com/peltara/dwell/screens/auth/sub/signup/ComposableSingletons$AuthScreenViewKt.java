/*
 * Supplies the fixed composable pieces the auth screen places into its buttons and top bar: a
 * Google logo image, an Apple logo icon, an email icon, a back-arrow icon and an upper-cased
 * forgot-password label. Each piece is wrapped once into a static field with
 * composableLambdaInstance and handed out through a getter, so callers receive the same object on
 * every composition instead of a fresh lambda. Every body follows one pattern: record source
 * information, let shouldExecute decide from the $changed flags whether to emit, wrap emission in
 * optional tracing, and otherwise skip to the end of its group.
 */
package com.peltara.dwell.screens.auth.sub.signup;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackIosKt;
import androidx.compose.material.icons.filled.EmailKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.onboarding.initial_screen.compose.InitialScreenViewKt;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Static composable lambdas used by AuthScreenView (Google/Apple/email icons, forgot-password label, back arrow).
public final class ComposableSingletons$AuthScreenViewKt {
    /**
     * INSTANCE is the one object created here; the getters are instance methods, so callers go
     * through it to reach the static lambdas.
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.peltara.dwell.screens.auth.sub.signup.ComposableSingletons$AuthScreenViewKt INSTANCE = new ComposableSingletons$AuthScreenViewKt();
    /**
     * Each field pairs a numeric key with a method reference, and the same key is passed to
     * traceEventStart inside that method, so a trace entry can be matched back to its field.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> _lambda$_1807130115 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1807130115,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$AuthScreenViewKt::lambda__1807130115$lambda$0);
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> _lambda$_629357708 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-629357708,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$AuthScreenViewKt::lambda__629357708$lambda$0);
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> _lambda$_831885406 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-831885406,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$AuthScreenViewKt::lambda__831885406$lambda$0);
    /**
     * Unlike the other fields this is a Function3 whose first argument is a RowScope, so it fits a
     * Button's row content slot rather than a plain composable slot.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> lambda$1163526886 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1163526886,
            false,
            (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AuthScreenViewKt::lambda_1163526886$lambda$0);
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> _lambda$_639661549 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-639661549,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$AuthScreenViewKt::lambda__639661549$lambda$0);
    
    // "Forgot password" label inside the button row
    public static final kotlin.Unit lambda_1163526886$lambda$0(androidx.compose.foundation.layout.RowScope $this$Button, androidx.compose.runtime.Composer $composer, int $changed) {
        // Source information is metadata for tooling only; it does not change what is drawn.
        ComposerKt.sourceInformation($composer, "C309@12902L13,312@13065L45,306@12763L381:AuthScreenView.kt#dpu9ah");
        // When shouldExecute returns false nothing new is emitted, and the else branch keeps the
        // text from the previous composition.
        if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            // Tracing calls run only while a trace is recording, and the start and end calls are
            // paired around the emission so nesting stays balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1163526886, $changed, -1,
                        "com.peltara.dwell.screens.auth.sub.signup.ComposableSingletons$AuthScreenViewKt.lambda$1163526886.<anonymous> (AuthScreenView.kt:306)");
            }
            // Style values are gathered before the call: centered alignment, 14 sp, the font
            // family returned by heeboFamily at medium weight, and the secondary label color
            // converted with toColor.
            int center = TextAlign.Companion.getCenter_e0LSkKk();
            long sp = TextUnitKt.getSp(14);
            FontFamily family = InitialScreenViewKt.heeboFamily($composer, 0);
            FontWeight medium = FontWeight.Companion.getMedium();
            long toColor = ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel());
            // The localized string is upper-cased with Locale.ROOT so the result does not depend
            // on the device language; under a Turkish locale, for example, a lowercase i would
            // otherwise become a dotted capital İ.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.forgot_password, $composer, 0)
                    .toUpperCase(Locale.ROOT), null, toColor, null, sp, null, medium, family, 0L, null,
                    TextAlign.box_impl(center), 0L, 0, false, 0, 0, null, null, $composer, 1597440, 0, 260906);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Taken when the composer reports the call can be skipped; the previously emitted
            // label stays in place.
            $composer.skipToGroupEnd();
        }
        // Returns Unit only because the lambda type is a Kotlin function; the value carries no
        // information.
        return Unit.INSTANCE;
    }
    
    // Google logo
    public static final kotlin.Unit lambda__1807130115$lambda$0(androidx.compose.runtime.Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C156@6971L47,155@6934L202:AuthScreenView.kt#dpu9ah");
        // Same skip test as the other lambdas without a RowScope: if the composer says the call
        // can be skipped, the image from the previous pass is kept.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1807130115, $changed, -1,
                        "com.peltara.dwell.screens.auth.sub.signup.ComposableSingletons$AuthScreenViewKt.lambda$-1807130115.<anonymous> (AuthScreenView.kt:155)");
            }
            // Drawn as an Image, so the drawable keeps its own colors, at 20 dp square; the
            // content description is null, so it is treated as decorative.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_google_logo, $composer, 0), null,
                    SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20.0F)), null, null, 0.0F, null,
                    $composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    // Apple logo
    public static final kotlin.Unit lambda__629357708$lambda$0(androidx.compose.runtime.Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C171@7691L46,170@7655L200:AuthScreenView.kt#dpu9ah");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-629357708, $changed, -1,
                        "com.peltara.dwell.screens.auth.sub.signup.ComposableSingletons$AuthScreenViewKt.lambda$-629357708.<anonymous> (AuthScreenView.kt:170)");
            }
            // Uses Icon rather than the Image used for the Google logo; also 20 dp square with no
            // content description.
            IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(R.drawable.ic_apple_logo, $composer, 0),
                    null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20.0F)), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    // Back arrow
    public static final kotlin.Unit lambda__639661549$lambda$0(androidx.compose.runtime.Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C397@15755L149:AuthScreenView.kt#dpu9ah");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-639661549, $changed, -1,
                        "com.peltara.dwell.screens.auth.sub.signup.ComposableSingletons$AuthScreenViewKt.lambda$-639661549.<anonymous> (AuthScreenView.kt:397)");
            }
            // This is the only piece with a content description, "Left Arrow", so screen readers
            // can announce it; it is colored with the secondary tint, and no size modifier is
            // passed, unlike the 20 dp pieces.
            IconKt.Icon_ww6aTOc_3(ArrowBackIosKt.getArrowBackIos(Icons.Filled.INSTANCE), "Left Arrow", null,
                    ExtKt.toColor(DwellColor.INSTANCE.getSecondaryTint()), $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    // Email icon
    public static final kotlin.Unit lambda__831885406$lambda$0(androidx.compose.runtime.Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C184@8259L161:AuthScreenView.kt#dpu9ah");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-831885406, $changed, -1,
                        "com.peltara.dwell.screens.auth.sub.signup.ComposableSingletons$AuthScreenViewKt.lambda$-831885406.<anonymous> (AuthScreenView.kt:184)");
            }
            // The default Material Email vector, sized 20 dp to match the two logos, with no
            // content description.
            IconKt.Icon_ww6aTOc_3(EmailKt.getEmail(Icons.INSTANCE.getDefault()), null,
                    SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20.0F)), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Getters return the stored instances and never build new lambdas, so repeated reads give
     * identical objects.
     */
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$_1807130115$app_release() {
        return _lambda$_1807130115;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$_629357708$app_release() {
        return _lambda$_629357708;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$_639661549$app_release() {
        return _lambda$_639661549;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$_831885406$app_release() {
        return _lambda$_831885406;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$1163526886$app_release() {
        return lambda$1163526886;
    }
}
