package com.peltara.dwell.screens.base.common.compose.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DwellComposeThemeKt {
    /**
     * When darkTheme is omitted (bit 0 of $default), it follows DwellColor's dark-theme flow, so
     * content recolors as that flow emits.
     */
    public static final void DwellComposeTheme(boolean darkTheme, final Function2<? super Composer, ? super Integer, Unit> content, Composer $composer, final int $changed, final int $default) {
        Composer composer = $composer.startRestartGroup(-1995266337);
        ComposerKt.sourceInformation(composer, "C(DwellComposeTheme)N(darkTheme,content)36@1786L43,37@1852L59,39@1981L152,39@1917L216:DwellComposeTheme.kt#2i2oya");
        int dirty = $changed;
        // Bits 1-2 of $changed describe darkTheme: 4 means changed and 2 means unchanged. Computed
        // here only if the caller left them unknown.
        if (($changed & 6) == 0) {
            dirty |= ($default & 1) == 0 && composer.changed(darkTheme) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        // Skips the whole body only when neither argument changed; bits 0-4 of dirty equal 18 in
        // exactly that case.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            composer.startDefaults();
            ComposerKt.sourceInformation(composer, "32@1610L16");
            // On a skipped defaults pass the default is not recomputed, and the darkTheme bits are
            // cleared so they are not trusted.
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if (($default & 1) != 0) {
                    dirty &= -15;
                }
            } else if (($default & 1) != 0) {
                // Collecting the flow subscribes this composition, so each new value recomposes
                // the theme.
                darkTheme = ((Boolean)SnapshotStateKt.collectAsState(DwellColor.INSTANCE.isDarkThemeFlow(), null, composer, 0, 1).getValue()).booleanValue();
                dirty &= -15;
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1995266337, dirty, -1, "com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme (DwellComposeTheme.kt:34)");
            }
            ComposerKt.sourceInformationMarkerStart(composer, -1895528022, "CC(remember):DwellComposeTheme.kt#9igjgp");
            int darkThemeBits = (dirty & 14) ^ 6;
            // Colors are rebuilt only when darkTheme changes, because dwellColorsFromDC reads the
            // global palette rather than this flag.
            boolean colorsInvalid = darkThemeBits > 4 && composer.changed(darkTheme) || (dirty & 6) == 4;
            Object rememberedColors = composer.rememberedValue();
            if (colorsInvalid || rememberedColors == Composer.Companion.getEmpty()) {
                // Relies on DwellColor already having switched to the matching palette when
                // darkTheme changes; otherwise the cached colors lag one step.
                Object newColors = DwellColorsKt.dwellColorsFromDC();
                composer.updateRememberedValue(newColors);
                rememberedColors = newColors;
            }
            DwellColors dwellColors = (DwellColors)rememberedColors;
            ComposerKt.sourceInformationMarkerEnd(composer);
            ComposerKt.sourceInformationMarkerStart(composer, -1895525894, "CC(remember):DwellComposeTheme.kt#9igjgp");
            // Uses the same invalidation test as the colors above, so both stay on the same theme.
            boolean schemeInvalid = darkThemeBits > 4 && composer.changed(darkTheme) || (dirty & 6) == 4;
            Object rememberedScheme = composer.rememberedValue();
            if (schemeInvalid || rememberedScheme == Composer.Companion.getEmpty()) {
                Object newScheme = DwellColorSchemeKt.dwellMaterialColorScheme(darkTheme);
                composer.updateRememberedValue(newScheme);
                rememberedScheme = newScheme;
            }
            final ColorScheme dcsColorScheme = (ColorScheme)rememberedScheme;
            ComposerKt.sourceInformationMarkerEnd(composer);
            // DwellColors is provided outside MaterialTheme, so content can read both the custom
            // colors and the Material scheme.
            CompositionLocalKt.CompositionLocalProvider(DwellColorsKt.getLocalDwellColors().provides(dwellColors), ComposableLambdaKt.rememberComposableLambda(-1388176481, true, new Function2<Composer, Integer, Unit>() {
                public final Unit invoke(Composer innerComposer, Integer innerChanged) {
                    ComposerKt.sourceInformation(innerComposer, "C40@1991L136:DwellComposeTheme.kt#2i2oya");
                    if (!innerComposer.shouldExecute((innerChanged & 3) != 2, innerChanged & 1)) {
                        innerComposer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1388176481, innerChanged, -1, "com.peltara.dwell.screens.base.common.compose.theme.DwellComposeTheme.<anonymous> (DwellComposeTheme.kt:40)");
                    }
                    MaterialThemeKt.MaterialTheme(dcsColorScheme, null, DwellTypographyKt.getDwellTypography(), content, innerComposer, 384, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            final boolean finalDarkTheme = darkTheme;
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                public final Unit invoke(Composer innerComposer, Integer force) {
                    // On restart, the updated flags mark the call as forced, and the captured
                    // darkTheme is reused.
                    DwellComposeThemeKt.DwellComposeTheme(finalDarkTheme, content, innerComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
