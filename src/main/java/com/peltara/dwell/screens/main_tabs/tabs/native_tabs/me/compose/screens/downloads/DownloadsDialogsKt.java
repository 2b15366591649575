package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.onboarding.initial_screen.compose.InitialScreenViewKt;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DownloadsDialogsKt {
    /**
     * Re-entry point used when this scope is recomposed on its own. OR-ing 1 sets the force bit so
     * the body runs instead of skipping.
     */
    public static final Unit DownloadsDialogHandler$lambda$0(DownloadsDialogType downloadsDialogType, Function0 onDismiss, int i, Composer composer, int i2) {
        DownloadsDialogHandler(downloadsDialogType, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Preview with no-op callbacks. They are remembered so their identity stays the same across
     * recompositions.
     */
    private static final void RemoveAllDownloadsDialogPreview(Composer composer, final int $changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1368715357);
        ComposerKt.sourceInformation(startRestartGroup, "C(RemoveAllDownloadsDialogPreview)156@4739L2,157@4763L2,155@4693L78:DownloadsDialogs.kt#6wtbpn");
        if (startRestartGroup.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1368715357, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.RemoveAllDownloadsDialogPreview (DownloadsDialogs.kt:154)");
            }
            ComposerKt.sourceInformationMarkerStart(startRestartGroup, -1075462619, "CC(remember):DownloadsDialogs.kt#9igjgp");
            Object it$iv = startRestartGroup.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = (Function0<Unit>) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(it$iv);
            }
            Function0 onConfirm = (Function0) it$iv;
            ComposerKt.sourceInformationMarkerEnd(startRestartGroup);
            ComposerKt.sourceInformationMarkerStart(startRestartGroup, -1075461851, "CC(remember):DownloadsDialogs.kt#9igjgp");
            Object it$iv2 = startRestartGroup.rememberedValue();
            if (it$iv2 == Composer.Companion.getEmpty()) {
                it$iv2 = (Function0<Unit>) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(it$iv2);
            }
            Function0 onDismiss = (Function0) it$iv2;
            ComposerKt.sourceInformationMarkerEnd(startRestartGroup);
            // 54 is 6 in both 3-bit slots: 6 in slot 0 plus 6 << 3 = 48. This marks both callbacks
            // as static, so the dialog never compares them.
            RemoveAllDownloadsDialog(onConfirm, onDismiss, startRestartGroup, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read here can change, in which case no restart
        // lambda is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> RemoveAllDownloadsDialogPreview$lambda$2($changed, obj, obj2));
        }
    }

    public static final Unit RemoveAllDownloadsDialogPreview$lambda$2(int i, Composer composer, int i2) {
        RemoveAllDownloadsDialogPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Preview of the refresh dialog, set up the same way as the remove-all preview.
     */
    private static final void RefreshDownloadsDialogPreview(Composer composer, final int $changed) {
        Composer startRestartGroup = composer.startRestartGroup(-721651839);
        ComposerKt.sourceInformation(startRestartGroup, "C(RefreshDownloadsDialogPreview)165@4913L2,166@4937L2,164@4869L76:DownloadsDialogs.kt#6wtbpn");
        if (startRestartGroup.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-721651839, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.RefreshDownloadsDialogPreview (DownloadsDialogs.kt:163)");
            }
            ComposerKt.sourceInformationMarkerStart(startRestartGroup, -2017679869, "CC(remember):DownloadsDialogs.kt#9igjgp");
            Object it$iv = startRestartGroup.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = (Function0<Unit>) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(it$iv);
            }
            Function0 onConfirm = (Function0) it$iv;
            ComposerKt.sourceInformationMarkerEnd(startRestartGroup);
            ComposerKt.sourceInformationMarkerStart(startRestartGroup, -2017679101, "CC(remember):DownloadsDialogs.kt#9igjgp");
            Object it$iv2 = startRestartGroup.rememberedValue();
            if (it$iv2 == Composer.Companion.getEmpty()) {
                it$iv2 = (Function0<Unit>) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(it$iv2);
            }
            Function0 onDismiss = (Function0) it$iv2;
            ComposerKt.sourceInformationMarkerEnd(startRestartGroup);
            // 54 marks both remembered no-op callbacks as static, as in the other preview.
            RefreshDownloadsDialog(onConfirm, onDismiss, startRestartGroup, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> RefreshDownloadsDialogPreview$lambda$2($changed, obj, obj2));
        }
    }

    public static final Unit RefreshDownloadsDialogPreview$lambda$2(int i, Composer composer, int i2) {
        RefreshDownloadsDialogPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shared alert dialog for the destructive downloads actions. It has a warning-coloured confirm
     * button, a neutral dismiss button, and colours taken from the app palette. Confirming always
     * runs onConfirm and then onDismiss.
     */
    private static final void DangerConfirmationDialog(final String title, final String message, final String confirmButtonText, final Function0<Unit> onConfirm, final Function0<Unit> onDismiss, Composer composer, final int $changed) {
        int $dirty;
        Composer startRestartGroup = composer.startRestartGroup(-239340604);
        ComposerKt.sourceInformation(startRestartGroup, "C(DangerConfirmationDialog)N(title,message,confirmButtonText,onConfirm,onDismiss)91@2873L536,109@3435L485,76@2478L200,84@2695L152,71@2246L1680:DownloadsDialogs.kt#6wtbpn");
        // Five parameters use slots 0-4 with masks 6, 48, 384, 3072 and 24576. For each one, the
        // "different" bit is set when it changed, and the "same" bit otherwise.
        if (($changed & 6) == 0) {
            $dirty = $changed | (startRestartGroup.changed(title) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= startRestartGroup.changed(message) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= startRestartGroup.changed(confirmButtonText) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= startRestartGroup.changedInstance(onConfirm) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= startRestartGroup.changedInstance(onDismiss) ? 16384 : 8192;
        }
        // 9363 covers the force bit plus the "different" bit of all five slots. A value of 9362
        // means none of them changed, so the dialog is not re-emitted.
        if (startRestartGroup.shouldExecute(($dirty & 9363) != 9362, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-239340604, $dirty, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DangerConfirmationDialog (DownloadsDialogs.kt:70)");
            }
            // The colours are read from the palette on every execution, so a theme change reaches
            // the dialog the next time it recomposes.
            long groupedBg = ExtKt.toColor(DwellColor.INSTANCE.getGroupedCellBackground());
            long label = ExtKt.toColor(DwellColor.INSTANCE.getLabel());
            long secondaryLabel = ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel());
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(onDismiss,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1286288908, true,
                    (Function2<Composer, Integer, Unit>) (composer2, i) -> DangerConfirmationDialog$lambda$0(onConfirm,
                    onDismiss, confirmButtonText, composer2, i), startRestartGroup, 54), null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(150344462, true,
                    (Function2<Composer, Integer, Unit>) (composer2, i) -> DangerConfirmationDialog$lambda$1(onDismiss,
                    composer2, i), startRestartGroup, 54), null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-985599984, true,
                    (Function2<Composer, Integer, Unit>) (composer2, i) -> DangerConfirmationDialog$lambda$2(title,
                    composer2, i), startRestartGroup, 54),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1553572207, true,
                    (Function2<Composer, Integer, Unit>) (composer2, i) -> DangerConfirmationDialog$lambda$3(message,
                    composer2, i), startRestartGroup, 54), null, groupedBg, 0L, label, secondaryLabel, 0.0f, null, startRestartGroup, (($dirty >> 12) & 14) | 1772592, 0, 12948);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures every argument, so a lone recomposition of this scope
            // redraws it with the same inputs.
            endRestartGroup.updateScope((obj, obj2) -> DangerConfirmationDialog$lambda$4(title, message, confirmButtonText, onConfirm, onDismiss, $changed, obj, obj2));
        }
    }

    public static final Unit DangerConfirmationDialog$lambda$0(Function0 onConfirm, Function0 onDismiss, String confirmButtonText, Composer composer2, int i) {
        ComposerKt.sourceInformation(composer2, "C93@2925L83,97@3050L96,100@3161L238,92@2887L512:DownloadsDialogs.kt#6wtbpn");
        // The force bit, or any slot value other than 2 ("same"), makes the button content run
        // again. Otherwise the group is skipped.
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1286288908, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DangerConfirmationDialog.<anonymous> (DownloadsDialogs.kt:92)");
            }
            ComposerKt.sourceInformationMarkerStart(composer2, -826938913, "CC(remember):DownloadsDialogs.kt#9igjgp");
            // The combined lambda is rebuilt whenever either callback changes. Without this check
            // it would keep calling the callbacks captured on the first composition.
            boolean invalid$iv = composer2.changed(onConfirm) | composer2.changed(onDismiss);
            Object it$iv = composer2.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                // Confirming runs the action and then closes the dialog.
                it$iv = (Function0<Unit>) () -> {
                    // onConfirm runs before onDismiss. If onConfirm throws, the dialog is not
                    // dismissed.
                    onConfirm.invoke();
                    onDismiss.invoke();
                    return Unit.INSTANCE;
                };
                composer2.updateRememberedValue(it$iv);
            }
            Function0 onConfirmAndDismiss = (Function0) it$iv;
            ComposerKt.sourceInformationMarkerEnd(composer2);
            ButtonKt.TextButton(onConfirmAndDismiss, null, false, null, ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(0L, ExtKt.toColor(DwellColor.INSTANCE.getWarningColor()), 0L, 0L, composer2, ButtonDefaults.$stable << 12, 13), null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(437141001, true,
                    (Function3<RowScope, Composer, Integer, Unit>) (rowScope, composer3, changed) -> {
                int i2 = changed;
                ComposerKt.sourceInformation(composer3, "C105@3354L13,101@3179L206:DownloadsDialogs.kt#6wtbpn");
                // Mask 17 covers the force bit and the changed bit of the RowScope slot. A value
                // of 16 means it is unchanged and nothing was forced.
                if (composer3.shouldExecute((i2 & 17) != 16, i2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(437141001, i2, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DangerConfirmationDialog.<anonymous>.<anonymous> (DownloadsDialogs.kt:101)");
                    }
                    // Confirm label at 14 sp medium weight. The title uses 18 sp semi-bold and the
                    // message uses 14 sp at default weight, so the three texts are visually
                    // ranked.
                    TextKt.Text_Nvy7gAk(confirmButtonText, null, 0L, null, TextUnitKt.getSp(14), null, FontWeight.Companion.getMedium(), InitialScreenViewKt.heeboFamily(composer3, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 1597440, 0, 261934);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }, composer2, 54), composer2, 805306368, 494);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit DangerConfirmationDialog$lambda$1(Function0 onDismiss, Composer composer2, int i) {
        ComposerKt.sourceInformation(composer2, "C112@3538L98,110@3449L461:DownloadsDialogs.kt#6wtbpn");
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(150344462, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DangerConfirmationDialog.<anonymous> (DownloadsDialogs.kt:110)");
            }
            // The dismiss button calls onDismiss directly. Its label is a constant lambda, so it
            // has no captured state to track.
            ButtonKt.TextButton(onDismiss, null, false, null, ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(0L, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), 0L, 0L, composer2, ButtonDefaults.$stable << 12, 13), null, null, null, null, ComposableSingletons$DownloadsDialogsKt.INSTANCE.getLambda$_698803445$app_release(), composer2, 805306368, 494);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit DangerConfirmationDialog$lambda$2(String title, Composer composer2, int i) {
        ComposerKt.sourceInformation(composer2, "C81@2641L13,77@2492L176:DownloadsDialogs.kt#6wtbpn");
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-985599984, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DangerConfirmationDialog.<anonymous> (DownloadsDialogs.kt:77)");
            }
            TextKt.Text_Nvy7gAk(title, null, 0L, null, TextUnitKt.getSp(18), null, FontWeight.Companion.getSemiBold(), InitialScreenViewKt.heeboFamily(composer2, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 1597440, 0, 261934);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit DangerConfirmationDialog$lambda$3(String message, Composer composer2, int i) {
        ComposerKt.sourceInformation(composer2, "C88@2810L13,85@2709L128:DownloadsDialogs.kt#6wtbpn");
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1553572207, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DangerConfirmationDialog.<anonymous> (DownloadsDialogs.kt:85)");
            }
            TextKt.Text_Nvy7gAk(message, null, 0L, null, TextUnitKt.getSp(14), null, null, InitialScreenViewKt.heeboFamily(composer2, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 24576, 0, 261998);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the shared dialog. The force bit makes it run even when the saved flags
     * said the inputs were unchanged.
     */
    public static final Unit DangerConfirmationDialog$lambda$4(String str, String str2, String str3, Function0 onConfirm, Function0 onDismiss, int i, Composer composer, int i2) {
        DangerConfirmationDialog(str, str2, str3, onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Asks the user to confirm refreshing all downloads. The button uses the generic continue
     * label.
     */
    public static final void RefreshDownloadsDialog(final Function0<Unit> onConfirm, final Function0<Unit> onDismiss, Composer composer, final int $changed) {
        int $dirty;
        Composer startRestartGroup = composer.startRestartGroup(-1230243099);
        ComposerKt.sourceInformation(startRestartGroup, "C(RefreshDownloadsDialog)N(onConfirm,onDismiss)52@1730L52,53@1802L50,54@1882L40,51@1688L302:DownloadsDialogs.kt#6wtbpn");
        if (($changed & 6) == 0) {
            $dirty = $changed | (startRestartGroup.changedInstance(onConfirm) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= startRestartGroup.changedInstance(onDismiss) ? 32 : 16;
        }
        if (startRestartGroup.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1230243099, $dirty, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.RefreshDownloadsDialog (DownloadsDialogs.kt:50)");
            }
            // dirty << 9 shifts onConfirm's slot from bits 1-3 to bits 10-12 and onDismiss's from
            // bits 4-6 to 13-15. Examples: 4 << 9 = 2048 and 32 << 9 = 16384. Mask 64512 keeps
            // only those two slots, so the three string slots arrive as zero and are compared by
            // the callee.
            DangerConfirmationDialog(StringResources_androidKt.stringResource(R.string.downloads_refresh_all_title, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.downloads_refresh_all_msg, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.action_continue, startRestartGroup, 0), onConfirm, onDismiss, startRestartGroup, ($dirty << 9) & 64512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> RefreshDownloadsDialog$lambda$0(onConfirm, onDismiss, $changed, obj, obj2));
        }
    }

    /**
     * Restart entry for the refresh dialog. It reapplies the captured callbacks with the force bit
     * set.
     */
    public static final Unit RefreshDownloadsDialog$lambda$0(Function0 onConfirm, Function0 onDismiss, int i, Composer composer, int i2) {
        RefreshDownloadsDialog(onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Asks the user to confirm removing every download. Confirm and dismiss are wired the same way
     * as in the refresh dialog, but with different text.
     */
    public static final void RemoveAllDownloadsDialog(final Function0<Unit> onConfirm, final Function0<Unit> onDismiss, Composer composer, final int $changed) {
        int $dirty;
        Composer startRestartGroup = composer.startRestartGroup(1415409671);
        ComposerKt.sourceInformation(startRestartGroup, "C(RemoveAllDownloadsDialog)N(onConfirm,onDismiss)35@1240L51,36@1311L49,37@1390L54,34@1198L314:DownloadsDialogs.kt#6wtbpn");
        if (($changed & 6) == 0) {
            $dirty = $changed | (startRestartGroup.changedInstance(onConfirm) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= startRestartGroup.changedInstance(onDismiss) ? 32 : 16;
        }
        if (startRestartGroup.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1415409671, $dirty, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.RemoveAllDownloadsDialog (DownloadsDialogs.kt:33)");
            }
            // Same flag shift as in the refresh dialog. onConfirm and onDismiss move into slots 3
            // and 4 of the shared dialog.
            DangerConfirmationDialog(StringResources_androidKt.stringResource(R.string.downloads_remove_all_title, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.downloads_remove_all_msg, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.queue_remove_all_action_title, startRestartGroup, 0), onConfirm, onDismiss, startRestartGroup, ($dirty << 9) & 64512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> RemoveAllDownloadsDialog$lambda$0(onConfirm, onDismiss, $changed, obj, obj2));
        }
    }

    /**
     * Restart entry for the remove-all dialog. It reapplies the captured callbacks with the force
     * bit set.
     */
    public static final Unit RemoveAllDownloadsDialog$lambda$0(Function0 onConfirm, Function0 onDismiss, int i, Composer composer, int i2) {
        RemoveAllDownloadsDialog(onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows the confirmation dialog that matches the given type. None renders nothing. RemoveAll
     * and RefreshAll take their confirm action from the type, while every dialog shares the
     * caller's onDismiss.
     */
    public static final void DownloadsDialogHandler(final DownloadsDialogType downloadsDialogType, final Function0<Unit> onDismiss, Composer composer, final int $changed) {
        Composer startRestartGroup = composer.startRestartGroup(-708409647);
        ComposerKt.sourceInformation(startRestartGroup, "C(DownloadsDialogHandler)N(dialogType,onDismiss):DownloadsDialogs.kt#6wtbpn");
        // Each parameter owns a 3-bit slot in the change flags: bits 1-3 for the type and bits 4-6
        // for onDismiss. The slot is compared here only when the caller left it as zero (unknown).
        int $dirty = ($changed & 6) == 0 ? $changed | (startRestartGroup.changed(downloadsDialogType) ? 4 : 2) : $changed;
        if (($changed & 48) == 0) {
            $dirty |= startRestartGroup.changedInstance(onDismiss) ? 32 : 16;
        }
        // (dirty & 19) != 18 checks the force bit (1) and the "different" bit of both slots (2 and
        // 32). A result of exactly 18 means both parameters are known to be unchanged, so the body
        // can be skipped.
        if (startRestartGroup.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-708409647, $dirty, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.downloads.DownloadsDialogHandler (DownloadsDialogs.kt:134)");
            }
            // Every branch opens a replace group that is closed once, after the if chain. This
            // keeps the group stack balanced whichever dialog is shown, including the empty None
            // case.
            if (downloadsDialogType instanceof DownloadsDialogType.None) {
                startRestartGroup.startReplaceGroup(1237656094);
            } else if (downloadsDialogType instanceof DownloadsDialogType.RemoveAll) {
                startRestartGroup.startReplaceGroup(1237723674);
                ComposerKt.sourceInformation(startRestartGroup, "138@4255L127");
                Function0<Unit> onConfirm = ((DownloadsDialogType.RemoveAll) downloadsDialogType).getOnConfirm();
                // Only the onDismiss slot (mask 112 = bits 4-6) is forwarded, and it lands in the
                // callee's second slot as well. Slot 0 stays zero because onConfirm comes out of
                // the type, so the callee must compare it itself.
                RemoveAllDownloadsDialog(onConfirm, onDismiss, startRestartGroup, $dirty & 112);
            } else if (downloadsDialogType instanceof DownloadsDialogType.RefreshAll) {
                startRestartGroup.startReplaceGroup(1237919036);
                ComposerKt.sourceInformation(startRestartGroup, "144@4452L125");
                Function0<Unit> onConfirm2 = ((DownloadsDialogType.RefreshAll) downloadsDialogType).getOnConfirm();
                RefreshDownloadsDialog(onConfirm2, onDismiss, startRestartGroup, $dirty & 112);
            } else {
                // A subtype not listed above closes its group before throwing, so the composer is
                // not left with an open group.
                startRestartGroup.startReplaceGroup(2118132940);
                startRestartGroup.endReplaceGroup();
                throw new NoWhenBranchMatchedException();
            }
            startRestartGroup.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> DownloadsDialogHandler$lambda$0(downloadsDialogType, onDismiss, $changed, obj, obj2));
        }
    }
}
