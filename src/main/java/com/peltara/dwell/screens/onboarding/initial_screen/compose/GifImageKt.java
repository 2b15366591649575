package com.peltara.dwell.screens.onboarding.initial_screen.compose;

import android.content.Context;
import android.net.Uri;

import androidx.compose.animation.core.ArcModeHelpers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.peltara.dwell.R;
import com.skydoves.landscapist.ImageOptions;
import com.skydoves.landscapist.glide.GlideImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GifImageKt {
    /**
     * Shows a raw resource, typically a GIF, through Glide, scaled to fit. rawResId must be a raw
     * resource in this app's own package, because the URI is built from context.getPackageName().
     */
    public static final void GifImageFromRaw(int rawResId, Modifier modifier, Composer composer, int $changed, int $default) {
        int dirty = $changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1292460753);
        ComposerKt.sourceInformation(composerStartRestartGroup, "C(GifImageFromRaw)N(rawResId,modifier)15@594L7,16@619L99,21@757L10,20@724L318:GifImage.kt#3nu2tl");
        if (($changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(rawResId) ? 4 : 2) | $changed;
        }
        int modifierDefault = $default & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // When the modifier was defaulted, it is marked as static (0x30) so it never counts as
            // changed. The real value is filled in at 206.
            dirty |= 0x30;
            modifier2 = modifier;
        } else if (($changed & 0x30) == 0) {
            modifier2 = modifier;
            dirty |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // The body is skipped only when both params are known unchanged and this is not a forced
        // recomposition. The low bit in dirty forces execution.
        if (composerStartRestartGroup.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The default Modifier is applied only inside the executing branch. On a skip,
            // modifier2 keeps the passed value, which is also what the restart lambda captures.
            modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1292460753, dirty, -1, "com.peltara.dwell.screens.onboarding.initial_screen.compose.GifImageFromRaw (GifImage.kt:14)");
            }
            // The context is read from the composition, so the package name follows whichever
            // context the host provides.
            Context context = (Context) ArcModeHelpers.consumeLocalContext(composerStartRestartGroup, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp", composerStartRestartGroup);
            ComposerKt.sourceInformationMarkerStart(composerStartRestartGroup, -809231022, "CC(remember):GifImage.kt#9igjgp");
            // the remembered Uri is rebuilt whenever rawResId changed
            boolean rawResIdChanged = (dirty & 0xe) == 4;
            Object object = composerStartRestartGroup.rememberedValue();
            if (rawResIdChanged || object == Composer.Companion.getEmpty()) {
                object = Uri.parse("android.resource://" + context.getPackageName() + "/" + rawResId);
                composerStartRestartGroup.updateRememberedValue(object);
            }
            Uri uri = (Uri) object;
            ComposerKt.sourceInformationMarkerEnd(composerStartRestartGroup);
            // Only the content scale is set here (Fit, which keeps the whole image visible inside
            // the bounds). The other options are left at their library defaults.
            ImageOptions imageOptions = new ImageOptions(null, null, ContentScale.Companion.getFit(), null, 0.0f, 0L, null, 123, null);
            ComposerKt.sourceInformationMarkerStart(composerStartRestartGroup, -809226695, "CC(remember):GifImage.kt#9igjgp");
            // The provider lambda is keyed on the Uri instance, so GlideImage receives the same
            // lambda while the Uri is unchanged. A new Uri gives a new provider and a new load.
            boolean uriChanged = composerStartRestartGroup.changedInstance(uri);
            Object object2 = composerStartRestartGroup.rememberedValue();
            if (uriChanged || object2 == Composer.Companion.getEmpty()) {
                object2 = (Function0<Object>) () -> uri;
                composerStartRestartGroup.updateRememberedValue(object2);
            }
            Function0 uriProvider = (Function0) object2;
            ComposerKt.sourceInformationMarkerEnd(composerStartRestartGroup);
            // The mask dirty & 0x70 forwards only the modifier's change bits, because modifier is
            // the one parameter passed through unchanged.
            GlideImage.GlideImage(uriProvider, modifier2, null, null, null, null, null, imageOptions, false, null, null, null, null, null, composerStartRestartGroup, dirty & 0x70 | 0xc00000, 0, 16252);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Modifier modifier4 = modifier2;
            // On restart the same arguments are replayed. $changed | 1 marks the call as forced,
            // so it runs even if nothing is reported changed.
            scopeUpdateScopeEndRestartGroup.updateScope((updatedComposer, force) -> GifImageFromRaw$lambda$2(rawResId, modifier4, $changed, $default, updatedComposer, force));
        }
    }

    public static final Unit GifImageFromRaw$lambda$2(int rawResId, Modifier modifier, int $changed, int $default, Composer composer, int force) {
        GifImageFromRaw(rawResId, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    public static final void PreviewGifImageFromRaw(Composer composer, int $changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-134007529);
        ComposerKt.sourceInformation(composerStartRestartGroup, "C(PreviewGifImageFromRaw)32@1102L51:GifImage.kt#3nu2tl");
        // This preview has no parameters, so a $changed of 0 with the force bit clear is the only
        // case where it may skip.
        if (composerStartRestartGroup.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-134007529, $changed, -1, "com.peltara.dwell.screens.onboarding.initial_screen.compose.PreviewGifImageFromRaw (GifImage.kt:31)");
            }
            // The preview passes $default 2 so the modifier falls back to the plain Modifier.
            GifImageFromRaw(R.raw.onboarding_gif_lm, null, composerStartRestartGroup, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((updatedComposer, force) -> PreviewGifImageFromRaw$lambda$0($changed, updatedComposer, force));
        }
    }

    public static final Unit PreviewGifImageFromRaw$lambda$0(int $changed, Composer composer, int force) {
        PreviewGifImageFromRaw(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
