/*
 * Holds three Compose lambdas for the popup message screen. Each is created once as a static
 * singleton through composableLambdaInstance and read through its getter. Two fill GlideImage
 * slots: one shows a 24 dp progress spinner while an image loads, the other shows the default
 * image icon when loading fails. The third draws nothing. Every body records source information
 * and skips when the changed flags allow it; otherwise it emits its content between trace start
 * and end calls when tracing is on.
 */
package com.peltara.dwell.screens.settings.popup_message;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ImageKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.skydoves.landscapist.glide.GlideImageState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposableSingletons$PopupMessageScreenKt {
    @org.jetbrains.annotations.NotNull()
    public static final ComposableSingletons$PopupMessageScreenKt INSTANCE = new ComposableSingletons$PopupMessageScreenKt();
    /**
     * The numeric key passed here is the same number the body passes to traceEventStart.
     */
    @org.jetbrains.annotations.NotNull()
    private static Function2<Composer, Integer, Unit> lambda_1986266560 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1986266560,
            false,
            (Function2<Composer, Integer, Unit>) ComposableSingletons$PopupMessageScreenKt::lambda__1986266560$lambda$0);
    /**
     * Typed for GlideImage's loading state, so the body receives a BoxScope and the Loading state,
     * neither of which it reads.
     */
    @org.jetbrains.annotations.NotNull()
    private static Function4<BoxScope, GlideImageState.Loading, Composer, Integer, Unit> lambda_418067159 = (Function4<BoxScope, GlideImageState.Loading, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(418067159,
            false,
            (Function4<BoxScope, GlideImageState.Loading, Composer, Integer, Unit>) ComposableSingletons$PopupMessageScreenKt::lambda_418067159$lambda$0);
    /**
     * Typed for GlideImage's failure state; the BoxScope and Failure arguments are likewise not
     * read by the body.
     */
    @org.jetbrains.annotations.NotNull()
    private static Function4<BoxScope, GlideImageState.Failure, Composer, Integer, Unit> lambda_1908221401 = (Function4<BoxScope, GlideImageState.Failure, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1908221401,
            false,
            (Function4<BoxScope, GlideImageState.Failure, Composer, Integer, Unit>) ComposableSingletons$PopupMessageScreenKt::lambda__1908221401$lambda$0);
    
    /**
     * Private, so INSTANCE is the only object; the lambdas themselves live in static fields.
     */
    private ComposableSingletons$PopupMessageScreenKt() {
        super();
    }
    
    // Loading placeholder: small progress spinner
    public static final Unit lambda_418067159$lambda$0(BoxScope scope, GlideImageState.Loading loading,
            Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "CN(it)144@6110L199:PopupMessageScreen.kt#n62qn6");
        // The first argument is false only when bit 0x80 is set and bit 0x01 is clear. For changed
        // = 0x80 it is false and the composer may skip the group; for changed = 0x81 it is true
        // and the spinner is drawn.
        if (composer.shouldExecute((changed & 0x81) != 128, changed & 1)) {
            // Trace start and end are each guarded by the same check, so they are emitted as a
            // pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(418067159, changed, -1,
                        "com.peltara.dwell.screens.settings.popup_message.ComposableSingletons$PopupMessageScreenKt.lambda$418067159.<anonymous> (PopupMessageScreen.kt:144)");
            }
            // Spinner is sized to 24 dp and colored with DwellNewPink converted through toColor.
            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(Modifier.Companion,
                    Dp.constructor_impl(24.0F)), ExtKt.toColor(DwellColor.INSTANCE.getDwellNewPink()), 0.0F, 0L, 0,
                    0.0F, composer, 6, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, skipToGroupEnd leaves the earlier output in place instead of running
            // the body again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    // Failure placeholder: default image icon
    public static final Unit lambda__1908221401$lambda$0(BoxScope scope, GlideImageState.Failure failure,
            Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "CN(it)150@6413L233:PopupMessageScreen.kt#n62qn6");
        if (composer.shouldExecute((changed & 0x81) != 128, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1908221401, changed, -1,
                        "com.peltara.dwell.screens.settings.popup_message.ComposableSingletons$PopupMessageScreenKt.lambda$-1908221401.<anonymous> (PopupMessageScreen.kt:150)");
            }
            // The default image icon has an empty content description and is tinted with the
            // DwellColor label color converted through toColor.
            IconKt.Icon_ww6aTOc_3(ImageKt.getImage(Icons.INSTANCE.getDefault()), "", null,
                    ExtKt.toColor(DwellColor.INSTANCE.getLabel()), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    public static final Unit lambda__1986266560$lambda$0(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C:PopupMessageScreen.kt#n62qn6");
        // The two-parameter form tests bits 0x03 instead: changed = 2 makes the first argument
        // false and allows a skip, while 3 forces the body to run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1986266560, changed, -1,
                        "com.peltara.dwell.screens.settings.popup_message.ComposableSingletons$PopupMessageScreenKt.lambda$-1986266560.<anonymous> (PopupMessageScreen.kt:75)");
            }
            // The body emits no UI, only the paired trace calls.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Each getter returns the static field, which is never reassigned, so every call yields the
     * same lambda instance.
     */
    public final Function4<BoxScope, GlideImageState.Failure, Composer, Integer, Unit> getLambda$_1908221401$app_release() {
        return lambda_1908221401;
    }
    
    public final Function2<Composer, Integer, Unit> getLambda$_1986266560$app_release() {
        return lambda_1986266560;
    }
    
    public final Function4<BoxScope, GlideImageState.Loading, Composer, Integer, Unit> getLambda$418067159$app_release() {
        return lambda_418067159;
    }
}
