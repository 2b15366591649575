/*
 * Renders a popup message as a tappable pink icon button, or draws nothing when there is no
 * message. PopupMessageBanner computes change flags for its three arguments and skips its body
 * when none has changed. Otherwise it emits an IconButton whose content lambda draws the message's
 * icon at 24 dp. Each restart group registers a lambda that calls the same function again with the
 * force bit set, so Compose can recompose this scope on its own. Two previews feed it a sample
 * message and a null message, each with a remembered no-op click handler.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.peltara.dwell.data.models.remote.popup.LinkActionType;
import com.peltara.dwell.data.models.remote.popup.PlacementType;
import com.peltara.dwell.models.domain.PopupImage;
import com.peltara.dwell.models.domain.PopupMessageDomainModel;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PopupMessageBannerKt {
    /**
     * The changed word packs the state of each argument: bits 1-2 for the message, bits 4-5 for
     * onClick and bits 7-8 for modifier, while bit 0 forces recomposition. Defaults bit 2 (value
     * 4) means the caller left out modifier.
     */
    public static final void PopupMessageBanner(PopupMessageDomainModel popupMessageDomainModel, Function0<Unit> onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(-282121897);
        ComposerKt.sourceInformation(startRestartGroup, "C(PopupMessageBanner)N(popupMessage,onClick,modifier):PopupMessageBanner.kt#et4yre");
        // Record which arguments changed since the last composition.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(popupMessageDomainModel) ? 4 : 2) | changed;
        }
        // onClick is compared by identity rather than equality, so a new lambda object on each
        // composition counts as changed (32), not as the same (16).
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier modifier2;
        // An omitted modifier gets both of its bits set (0x180) and is never compared.
        // Modifier.Companion_2 is substituted only if the body actually runs.
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifier2 = modifier;
        } else if ((changed & 0x180) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // Masking with 0x93 keeps the force bit and the low bit of each argument's pair. A result
        // of 146 (0x92) means the message is the same (2), onClick is the same (16), the modifier
        // is the same or defaulted (128), and nothing is forced, so the body is skipped. Example:
        // a new onClick gives 32 instead of 16, the mask yields 130, and the body runs.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion_2;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-282121897, dirty, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.PopupMessageBanner (PopupMessageBanner.kt:30)");
            }
            // The two branches open replace groups under different keys. Switching between a
            // message and null therefore inserts or removes the button instead of reusing its
            // slots. Both paths close with the shared endReplaceGroup below.
            if (popupMessageDomainModel != null) {
                startRestartGroup.startReplaceGroup(557736022);
                ComposerKt.sourceInformation(startRestartGroup, "35@1377L272,32@1292L357");
                // The icon lambda captures the message and is remembered under a fixed key, so
                // later compositions update one lambda object instead of handing IconButton a new
                // one.
                ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(-729771760, true,
                        (Function2<Composer, Integer, Unit>) (composer2, changed2) -> PopupMessageBanner$lambda$0(popupMessageDomainModel,
                        composer2, changed2), startRestartGroup, 54);
                // Shifting right by 3 moves onClick's bits from 4-5 to 1-2 and modifier's from 7-8
                // to 4-5, which are IconButton's first two parameter positions. The masks 0xe and
                // 0x70 keep just those bits, and 0x180000 sets the flags for the seventh
                // parameter, the content lambda.
                int shifted = dirty >> 3;
                // The defaults mask 60 sets bits 2 to 5, so IconButton uses its own values for the
                // four middle arguments, passed here as false and null.
                IconButtonKt.IconButton(onClick, modifier2, false, null, null, null, (Function2) composableLambda, startRestartGroup, shifted & 0xe | 0x180000 | shifted & 0x70, 60);
            } else {
                startRestartGroup.startReplaceGroup(556451723);
            }
            startRestartGroup.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when no restart scope was needed. Otherwise the registered
        // lambda reruns the banner with the original arguments.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The captured modifier holds the substituted default only when the body ran. Because
            // the original defaults mask is passed along as well, an omitted modifier is resolved
            // again on restart.
            Modifier modifier3 = modifier2;
            endRestartGroup.updateScope((composer2, changed2) -> PopupMessageBanner$lambda$1(popupMessageDomainModel, onClick, modifier3, changed, defaults, composer2,
                    changed2));
        }
    }

    // Icon content of the banner button.
    public static final Unit PopupMessageBanner$lambda$0(PopupMessageDomainModel popupMessageDomainModel, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C37@1423L49,36@1391L248:PopupMessageBanner.kt#et4yre");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-729771760, changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.PopupMessageBanner.<anonymous> (PopupMessageBanner.kt:36)");
            }
            // Only the message's icon resource id is read here; none of the model's text or link
            // fields appear in the banner.
            Painter painterResource = PainterResources_androidKt.painterResource(popupMessageDomainModel.getIconResId(), composer, 0);
            long color = ExtKt.toColor(DwellColor.INSTANCE.getDwellNewPink());
            IconKt.Icon_ww6aTOc_2(painterResource, "Popup Message", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24.0F)), color, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit PopupMessageBanner$lambda$1(PopupMessageDomainModel popupMessageDomainModel, Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int changed2) {
        // Restart flags are derived from the original changed word with the force bit (1) added,
        // so the rerun executes the body even if every argument compares as unchanged.
        PopupMessageBanner(popupMessageDomainModel, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    private static final void PopupMessageBannerPreview(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-2071105268);
        ComposerKt.sourceInformation(startRestartGroup, "C(PopupMessageBannerPreview)69@2497L2,49@1735L770:PopupMessageBanner.kt#et4yre");
        // This composable has no parameters, so its body can be skipped only when the caller
        // passes zero flags.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2071105268, changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.PopupMessageBannerPreview (PopupMessageBanner.kt:48)");
            }
            // A sample message built from constant strings, used to render the non-null branch.
            PopupMessageDomainModel popupMessageDomainModel = new PopupMessageDomainModel("welcome-message", PlacementType.RootViewsNavBar, "Welcome Message", "Welcome to Dwell", "Welcome to Dwell", "We're glad you're here!", "info", "info.circle", LinkActionType.OpenUrl, "Learn More", "dwell://welcome-info", new PopupImage("", "#FFFFFF", null, null));
            ComposerKt.sourceInformationMarkerStart(startRestartGroup, -1762278898, "CC(remember):PopupMessageBanner.kt#9igjgp");
            // The no-op click handler is stored in the slot table on the first pass, so every
            // later pass hands the banner the same instance.
            Object remembered = startRestartGroup.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                remembered = (Function0<Unit>) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            ComposerKt.sourceInformationMarkerEnd(startRestartGroup);
            // Flags 48 preset onClick's bits, so its identity check is skipped, while the message
            // bits stay zero and the message is compared. Defaults 4 leaves the modifier at its
            // default.
            PopupMessageBanner(popupMessageDomainModel, onClick, null, startRestartGroup, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, changed2) -> PopupMessageBannerPreview$lambda$1(changed, composer2, changed2));
        }
    }

    public static final Unit PopupMessageBannerPreview$lambda$1(int changed, Composer composer, int changed2) {
        PopupMessageBannerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    private static final void PopupMessageBannerNullPreview(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-761801229);
        ComposerKt.sourceInformation(startRestartGroup, "C(PopupMessageBannerNullPreview)78@2656L2,76@2589L75:PopupMessageBanner.kt#et4yre");
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-761801229, changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.components.PopupMessageBannerNullPreview (PopupMessageBanner.kt:75)");
            }
            ComposerKt.sourceInformationMarkerStart(startRestartGroup, -1946537259, "CC(remember):PopupMessageBanner.kt#9igjgp");
            Object remembered = startRestartGroup.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                remembered = (Function0<Unit>) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            ComposerKt.sourceInformationMarkerEnd(startRestartGroup);
            // Flags 54 preset the bits for both the message and onClick, so neither is compared.
            // The null message takes the empty replace group, so the preview draws nothing.
            PopupMessageBanner(null, onClick, null, startRestartGroup, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, changed2) -> PopupMessageBannerNullPreview$lambda$1(changed, composer2, changed2));
        }
    }

    public static final Unit PopupMessageBannerNullPreview$lambda$1(int changed, Composer composer, int changed2) {
        PopupMessageBannerNullPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
