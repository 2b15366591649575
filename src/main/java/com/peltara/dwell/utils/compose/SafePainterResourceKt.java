package com.peltara.dwell.utils.compose;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.compose.animation.core.ArcMode$0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class SafePainterResourceKt {
    /**
     * Returns null when the id does not resolve in the current context's resources.
     */
    public static final Painter safePainterResource(int id, Composer composer, int changed) {
        ComposerKt.sourceInformationMarkerStart(composer, 964518493,
                "C(safePainterResource)N(id)13@483L7,14@516L193:SafePainterResource.kt#qfbndz");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(964518493, changed, -1,
                    "com.peltara.dwell.utils.compose.safePainterResource (SafePainterResource.kt:12)");
        }
        Context context = (Context) ArcMode$0.m$1(composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp",
                composer);
        ComposerKt.sourceInformationMarkerStart(composer, -810660066, "CC(remember):SafePainterResource.kt#9igjgp");
        int idChanged = changed & 0xe;
        boolean exists = false;
        // The remembered lookup is redone only when the id changed, or on first composition when
        // nothing is remembered yet.
        boolean invalid = (idChanged ^ 6) > 4 && composer.changed(id) || (changed & 6) == 4;
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            // Remember whether the id resolves, so a missing resource yields null instead of a crash.
            try {
                context.getResources().getValue(id, new TypedValue(), true);
                exists = true;
            } catch (Resources.NotFoundException e) {}
            remembered = exists;
            composer.updateRememberedValue(remembered);
        }
        boolean resourceExists = (Boolean) remembered;
        ComposerKt.sourceInformationMarkerEnd(composer);
        Painter painter;
        // Each branch opens its own replace group so switching between the resource and null keeps
        // the composition's slot structure consistent.
        if (resourceExists) {
            composer.startReplaceGroup(-810653040);
            ComposerKt.sourceInformation(composer, "22@741L19");
            painter = PainterResources_androidKt.painterResource(id, composer, idChanged);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(639583872);
            composer.endReplaceGroup();
            painter = null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ComposerKt.sourceInformationMarkerEnd(composer);
        return painter;
    }
}
