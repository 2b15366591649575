package com.peltara.dwell.screens.base.common.compose.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class DwellTheme {
    public static final DwellTheme INSTANCE = new DwellTheme();
    public static final int $stable = 0;

    private DwellTheme() {
    }

    /**
     * Throws through the local's default factory if called outside DwellComposeTheme.
     */
    public final DwellColors getColors(Composer $composer, int $changed) {
        ComposerKt.sourceInformationMarkerStart($composer, 1937052865, "C(<get-colors>)57@2536L7:DwellComposeTheme.kt#2i2oya");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1937052865, $changed, -1, "com.peltara.dwell.screens.base.common.compose.theme.DwellTheme.<get-colors> (DwellComposeTheme.kt:57)");
        }
        ProvidableCompositionLocal<DwellColors> localDwellColors = DwellColorsKt.getLocalDwellColors();
        ComposerKt.sourceInformationMarkerStart($composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp");
        Object obj = $composer.consume(localDwellColors);
        ComposerKt.sourceInformationMarkerEnd($composer);
        DwellColors colors = (DwellColors)obj;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        ComposerKt.sourceInformationMarkerEnd($composer);
        return colors;
    }

    /**
     * Reads the scheme MaterialTheme was given inside DwellComposeTheme; outside it, this falls
     * back to Material's own default scheme.
     */
    public final ColorScheme getMaterialColors(Composer $composer, int $changed) {
        ComposerKt.sourceInformationMarkerStart($composer, -872222533, "C(<get-materialColors>)67@2780L11:DwellComposeTheme.kt#2i2oya");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-872222533, $changed, -1, "com.peltara.dwell.screens.base.common.compose.theme.DwellTheme.<get-materialColors> (DwellComposeTheme.kt:67)");
        }
        ColorScheme colorScheme = MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        ComposerKt.sourceInformationMarkerEnd($composer);
        return colorScheme;
    }

    /**
     * Returns DwellTypography only under DwellComposeTheme, since that is where it is passed to
     * MaterialTheme.
     */
    public final Typography getTypography(Composer $composer, int $changed) {
        ComposerKt.sourceInformationMarkerStart($composer, 1676902690, "C(<get-typography>)62@2654L10:DwellComposeTheme.kt#2i2oya");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1676902690, $changed, -1, "com.peltara.dwell.screens.base.common.compose.theme.DwellTheme.<get-typography> (DwellComposeTheme.kt:62)");
        }
        Typography typography = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        ComposerKt.sourceInformationMarkerEnd($composer);
        return typography;
    }
}
