/*
 * Holds two composable lambdas built once as static fields, so every use shares the same instance.
 * One is row content that draws a single text line. The other renders NoTrialCardContent with a
 * remembered no-op callback. Each field wraps an anonymous function that casts its untyped
 * arguments and forwards to a static method. Those methods skip work when the composer allows it,
 * and emit trace events only while a trace is running.
 */
package com.peltara.dwell.screens.onboarding.no_trial_card;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.onboarding.initial_screen.compose.InitialScreenViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$NoTrialCardScreenViewKt {
    public static final ComposableSingletons$NoTrialCardScreenViewKt INSTANCE = new ComposableSingletons$NoTrialCardScreenViewKt();
    /**
     * Created by composableLambdaInstance under the same key later passed to traceEventStart; the
     * anonymous Function3 only casts its arguments and forwards to lambda_1759045296$lambda$0.
     */
    private static Function3<RowScope, Composer, Integer, Unit> lambda$1759045296 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1759045296, false, new Function3() {
        @Override
        public final Object invoke(Object scope, Object composerArg, Object changed) {
            RowScope rowScope = (RowScope) scope;
            Composer composer = (Composer) composerArg;
            return ComposableSingletons$NoTrialCardScreenViewKt.lambda_1759045296$lambda$0(rowScope, composer, ((Integer) changed).intValue());
        }
    });
    /**
     * Same pattern for the parameterless content: invoke unboxes the change flags and forwards to
     * lambda__1816068033$lambda$0.
     */
    private static Function2<Composer, Integer, Unit> _lambda$_1816068033 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1816068033, false, new Function2() {
        @Override
        public final Object invoke(Object composerArg, Object changed) {
            return ComposableSingletons$NoTrialCardScreenViewKt.lambda__1816068033$lambda$0((Composer) composerArg, ((Integer) changed).intValue());
        }
    });

    /**
     * Renders NoTrialCardContent with a callback that does nothing; the sourceInformation string
     * only records source locations for tooling and does not change what is drawn.
     */
    public static final Unit lambda__1816068033$lambda$0(Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C145@5320L2,145@5298L24:NoTrialCardScreenView.kt#g2q4av");
        // The body runs only when the composer decides the change flags call for it; otherwise
        // skipToGroupEnd keeps what the previous composition emitted.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1816068033, i, -1, "com.peltara.dwell.screens.onboarding.no_trial_card.ComposableSingletons$NoTrialCardScreenViewKt.lambda$-1816068033.<anonymous> (NoTrialCardScreenView.kt:145)");
            }
            ComposerKt.sourceInformationMarkerStart(composer, -1484656511, "CC(remember):NoTrialCardScreenView.kt#9igjgp");
            // no-op callback, remembered across recompositions
            Object it = composer.rememberedValue();
            // rememberedValue returns the Empty sentinel only on the first composition, so the
            // lambda is created and stored once and the same instance is passed afterwards,
            // keeping the callback argument unchanged across recompositions.
            if (it == Composer.Companion.getEmpty()) {
                it = (Function0<Unit>) () -> Unit.INSTANCE;
                composer.updateRememberedValue(it);
            }
            ComposerKt.sourceInformationMarkerEnd(composer);
            NoTrialCardScreenViewKt.NoTrialCardContent(7, (Function0) it, composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Row content: draws the R.string.enjoy text at 14sp, medium weight, in the font family from
     * InitialScreenViewKt.heeboFamily; the RowScope receiver is not used.
     */
    public static final Unit lambda_1759045296$lambda$0(RowScope rowScope, Composer composer, int i) {
        ComposerKt.sourceInformation(composer, "C131@5029L13,133@5123L30,129@4952L220:NoTrialCardScreenView.kt#g2q4av");
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1759045296, i, -1, "com.peltara.dwell.screens.onboarding.no_trial_card.ComposableSingletons$NoTrialCardScreenViewKt.lambda$1759045296.<anonymous> (NoTrialCardScreenView.kt:129)");
            }
            long sp = TextUnitKt.getSp(14);
            FontFamily heeboFamily = InitialScreenViewKt.heeboFamily(composer, 0);
            FontWeight medium = FontWeight.Companion.getMedium();
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.enjoy, composer, 0), null, 0L, null, sp, null, medium, heeboFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 261934);
            // Both paths return Unit; the end event is emitted only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * These accessors hand out the static instances, so callers share one lambda object instead of
     * allocating one per composition.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$1759045296$app_release() {
        return lambda$1759045296;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1816068033$app_release() {
        return _lambda$_1816068033;
    }
}
