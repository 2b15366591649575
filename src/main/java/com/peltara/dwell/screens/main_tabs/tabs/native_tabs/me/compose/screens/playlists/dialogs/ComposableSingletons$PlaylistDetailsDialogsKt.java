/*
 * Builds, once per process, the fixed pieces of content that the playlist detail dialogs place in
 * their slots: titles, message texts, button labels and a close icon. Each piece is a composable
 * lambda wrapped by ComposableLambdaKt.composableLambdaInstance and stored in a static field when
 * the class loads. A matching getter hands that same instance to dialog code. None of the bodies
 * take outside data; each reads only string, drawable and colour resources plus the shared heebo
 * font family. Every body follows one sequence: record source information, ask the composer
 * whether to run, emit one Text or Icon inside an optional trace span, and otherwise skip to the
 * end of its group.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.onboarding.initial_screen.compose.InitialScreenViewKt;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Holds every dialog slot lambda in static fields, so each one is created once at class load
 * rather than on each composition.
 */
public final class ComposableSingletons$PlaylistDetailsDialogsKt {
    /**
     * The only instance; the getters read static fields, so any reference to it sees the same
     * lambdas.
     */
    public static final ComposableSingletons$PlaylistDetailsDialogsKt INSTANCE = new ComposableSingletons$PlaylistDetailsDialogsKt();
    /**
     * Each field pairs an int key with a method reference, and false is passed as the tracked
     * flag. The same key reappears in that body's traceEventStart call, so a trace span can be
     * matched back to its field. Function3 fields take a RowScope receiver because they fill
     * dialog button rows.
     */
    private static Function3<RowScope, Composer, Integer, Unit> _lambda$_1357430804 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1357430804, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda__1357430804$lambda$0);
    /**
     * Function2 fields take only the composer and the change flags; they hold titles, messages and
     * the close icon, which need no row receiver.
     */
    private static Function2<Composer, Integer, Unit> _lambda$_1738218380 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1738218380, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda__1738218380$lambda$0);
    private static Function3<RowScope, Composer, Integer, Unit> _lambda$_1773417425 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1773417425, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda__1773417425$lambda$0);
    private static Function3<RowScope, Composer, Integer, Unit> _lambda$_1890809008 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1890809008, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda__1890809008$lambda$0);
    private static Function3<RowScope, Composer, Integer, Unit> _lambda$_891782912 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-891782912, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda__891782912$lambda$0);
    private static Function2<Composer, Integer, Unit> _lambda$_894552456 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-894552456, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda__894552456$lambda$0);
    /**
     * Fields with a negative key carry an underscore prefix where the minus sign would be. The
     * order of these fields has no effect on what the dialogs show.
     */
    private static Function3<RowScope, Composer, Integer, Unit> lambda$1057393664 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1057393664, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda_1057393664$lambda$0);
    private static Function2<Composer, Integer, Unit> lambda$1067063414 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1067063414, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda_1067063414$lambda$0);
    private static Function3<RowScope, Composer, Integer, Unit> lambda$123036370 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(123036370, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda_123036370$lambda$0);
    private static Function3<RowScope, Composer, Integer, Unit> lambda$1271010750 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1271010750, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda_1271010750$lambda$0);
    private static Function2<Composer, Integer, Unit> lambda$1393167731 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1393167731, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda_1393167731$lambda$0);
    private static Function2<Composer, Integer, Unit> lambda$1521628632 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1521628632, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda_1521628632$lambda$0);
    private static Function3<RowScope, Composer, Integer, Unit> lambda$1800630449 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1800630449, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda_1800630449$lambda$0);
    private static Function2<Composer, Integer, Unit> lambda$1948697927 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1948697927, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda_1948697927$lambda$0);
    private static Function2<Composer, Integer, Unit> lambda$22201851 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(22201851, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda_22201851$lambda$0);
    private static Function2<Composer, Integer, Unit> lambda$706603703 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(706603703, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda_706603703$lambda$0);
    private static Function3<RowScope, Composer, Integer, Unit> lambda$969731566 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(969731566, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$PlaylistDetailsDialogsKt::lambda_969731566$lambda$0);

    /**
     * Returns the stored instance without creating a new one, so callers get the same lambda
     * object on every composition; the getters below work the same way.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1890809008$app_release() {
        return _lambda$_1890809008;
    }

    /**
     * Gives the Cancel label that uses the default text colour, unlike the two secondary-coloured
     * Cancel labels further down.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$123036370$app_release() {
        return lambda$123036370;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1521628632$app_release() {
        return lambda$1521628632;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1773417425$app_release() {
        return _lambda$_1773417425;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$1800630449$app_release() {
        return lambda$1800630449;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1067063414$app_release() {
        return lambda$1067063414;
    }

    public final Function2<Composer, Integer, Unit> getLambda$706603703$app_release() {
        return lambda$706603703;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$1057393664$app_release() {
        return lambda$1057393664;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$1271010750$app_release() {
        return lambda$1271010750;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_894552456$app_release() {
        return _lambda$_894552456;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_891782912$app_release() {
        return _lambda$_891782912;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1948697927$app_release() {
        return lambda$1948697927;
    }

    /**
     * Gives the pink Yes label used to confirm an action.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1357430804$app_release() {
        return _lambda$_1357430804;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$969731566$app_release() {
        return lambda$969731566;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1393167731$app_release() {
        return lambda$1393167731;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1738218380$app_release() {
        return _lambda$_1738218380;
    }

    /**
     * Gives the close icon slot, the only one in this holder that draws an Icon rather than Text.
     */
    public final Function2<Composer, Integer, Unit> getLambda$22201851$app_release() {
        return lambda$22201851;
    }

    /**
     * Draws the SemiBold unshare action label for a button row. No colour is given, so Text falls
     * back to its default colour.
     */
    public static final Unit lambda__1890809008$lambda$0(RowScope $this$AlertDialogButton, Composer $composer, int $changed) {
        // Passes the composer a location string for tooling; it has no effect on what is drawn.
        ComposerKt.sourceInformation($composer, "C140@5257L48,141@5340L13,139@5224L201:PlaylistDetailsDialogs.kt#nsdmpu");
        // Button-row bodies test the mask 17. With $changed of 16, 16 & 17 gives 16, so the first
        // argument is false and the composer may skip. With $changed of 0 the first argument is
        // true and the body runs. The low bit is passed on separately as the second argument.
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            // Tracing runs only while a trace is in progress. traceEventStart and traceEventEnd
            // must stay paired on the same path.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1890809008, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$-1890809008.<anonymous> (PlaylistDetailsDialogs.kt:139)");
            }
            // The label is resolved during composition through stringResource, so it follows the
            // current resource configuration.
            String title = StringResources_androidKt.stringResource(R.string.action_unshare_playlist, $composer, 0);
            // The font family is itself composable, so it is read with the same composer as the
            // text that uses it.
            FontFamily heeboFamily = InitialScreenViewKt.heeboFamily($composer, 0);
            // The last mask, 261950, is 64 below the plain Cancel label's 262014. 64 is the bit
            // for the seventh argument, so the SemiBold weight is used while colour and size stay
            // at their defaults.
            TextKt.Text_Nvy7gAk(title, null, 0L, null, 0L, null, FontWeight.Companion.getSemiBold(), heeboFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1572864, 0, 261950);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path no Text is emitted or traced. skipToGroupEnd keeps what this group
            // produced in the previous composition.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the remove-from-library button label tinted with DwellNewPink through ExtKt.toColor.
     * The other remove-from-library label below uses a fixed colour literal instead.
     */
    public static final Unit lambda__1773417425$lambda$0(RowScope $this$AlertDialogButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C189@6766L51,191@6907L13,188@6733L205:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1773417425, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$-1773417425.<anonymous> (PlaylistDetailsDialogs.kt:188)");
            }
            // The mask 262010 is 262014 minus 4, the bit for the third argument, so the pink
            // colour passed there replaces the default.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_remove_from_library, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getDwellNewPink()), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262010);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the Yes confirmation label in pink at regular weight. Its mask matches the pink OK and
     * remove labels, so only text, colour and font family are supplied.
     */
    public static final Unit lambda__1357430804$lambda$0(RowScope $this$AlertDialogButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C307@10310L35,309@10435L13,306@10277L189:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1357430804, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$-1357430804.<anonymous> (PlaylistDetailsDialogs.kt:306)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_yes, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getDwellNewPink()), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262010);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the body text warning that a track being added is a duplicate, in the secondary label
     * colour.
     */
    public static final Unit lambda__1738218380$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C299@10010L56,300@10097L13,298@9981L196:PlaylistDetailsDialogs.kt#nsdmpu");
        // Slots without a receiver test the mask 3. With $changed of 2, 2 & 3 gives 2, so the
        // first argument is false. With $changed of 1, 1 & 3 gives 1, which differs from 2, so the
        // body must run.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1738218380, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$-1738218380.<anonymous> (PlaylistDetailsDialogs.kt:298)");
            }
            // Uses the secondary label colour so this message reads as subordinate to the
            // Label-coloured title drawn by the matching title slot.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.add_duplicate_track_warning_msg, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262010);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a remove-from-library label whose colour is a fixed ARGB long passed to ColorKt.Color
     * rather than a DwellColor theme value.
     */
    public static final Unit lambda_1057393664$lambda$0(RowScope $this$AlertDialogButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C226@7888L51,228@8021L13,225@7855L197:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1057393664, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$1057393664.<anonymous> (PlaylistDetailsDialogs.kt:225)");
            }
            // Only this label and the delete-everywhere label pass 384 instead of 0 as their
            // change flags. They are also the only two Text slots that build their colour from a
            // literal.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_remove_from_library, $composer, 0), null, ColorKt.Color(4293212469L), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 384, 0, 262010);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the SemiBold are_you_sure title in the Label colour.
     */
    public static final Unit lambda_1067063414$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C173@6205L37,174@6273L13,172@6176L218:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1067063414, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$1067063414.<anonymous> (PlaylistDetailsDialogs.kt:172)");
            }
            // The mask 261946 is 262014 minus 4 and minus 64, so both the colour in the third
            // argument and the weight in the seventh are applied.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.are_you_sure, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getLabel()), null, 0L, null, FontWeight.Companion.getSemiBold(), InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1572864, 0, 261946);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a Cancel label with no colour or weight set, so it looks different from the two
     * secondary-coloured Cancel labels.
     */
    public static final Unit lambda_123036370$lambda$0(RowScope $this$AlertDialogButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C154@5742L38,155@5815L13,153@5709L137:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(123036370, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$123036370.<anonymous> (PlaylistDetailsDialogs.kt:153)");
            }
            // 262014 is 129 below 262143, the value with all eighteen low bits set. 129 covers
            // bits 0 and 7, so only the text and the font family are taken from this call; every
            // other argument uses its default.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_cancel, $composer, 0), null, 0L, null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262014);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the pink OK button label, built the same way as the pink Yes and remove labels apart
     * from the string.
     */
    public static final Unit lambda__891782912$lambda$0(RowScope $this$AlertDialogButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C272@9260L34,274@9384L13,271@9227L188:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-891782912, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$-891782912.<anonymous> (PlaylistDetailsDialogs.kt:271)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_ok, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getDwellNewPink()), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262010);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a Cancel label in the secondary label colour. It matches the Cancel slot at the end of
     * the holder but uses its own key and instance.
     */
    public static final Unit lambda_1271010750$lambda$0(RowScope $this$AlertDialogButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C235@8199L38,237@8329L13,234@8166L194:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1271010750, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$1271010750.<anonymous> (PlaylistDetailsDialogs.kt:234)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_cancel, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262010);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the delete_not_my_play_list_msg body text in the secondary label colour.
     */
    public static final Unit lambda__894552456$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C218@7582L52,219@7665L13,217@7553L192:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-894552456, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$-894552456.<anonymous> (PlaylistDetailsDialogs.kt:217)");
            }
            // Uses the same colour and mask as the delete_my_play_list_msg body, so the two delete
            // messages render alike and differ only in wording.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.delete_not_my_play_list_msg, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262010);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the SemiBold title for the duplicate-track warning. Its colour, weight and mask match
     * the are_you_sure title.
     */
    public static final Unit lambda_1393167731$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C291@9730L58,292@9819L13,290@9701L239:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1393167731, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$1393167731.<anonymous> (PlaylistDetailsDialogs.kt:290)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.add_duplicate_track_warning_title, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getLabel()), null, 0L, null, FontWeight.Companion.getSemiBold(), InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1572864, 0, 261946);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the unshare message at a 16 sp font size in the Label colour.
     */
    public static final Unit lambda_1521628632$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C123@4710L36,125@4821L13,122@4681L201:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1521628632, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$1521628632.<anonymous> (PlaylistDetailsDialogs.kt:122)");
            }
            // The mask 261994 is 262014 minus 4 and minus 16, so the colour and the fifth
            // argument, the 16 sp size, are applied. This is the only slot here that sets a font
            // size.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.unshare_msg, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getLabel()), null, TextUnitKt.getSp(16), null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24576, 0, 261994);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the delete-everywhere button label in the same fixed literal colour as the
     * fixed-colour remove label.
     */
    public static final Unit lambda_1800630449$lambda$0(RowScope $this$AlertDialogButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C198@7094L49,200@7225L13,197@7061L195:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1800630449, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$1800630449.<anonymous> (PlaylistDetailsDialogs.kt:197)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_delete_everywhere, $composer, 0), null, ColorKt.Color(4293212469L), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 384, 0, 262010);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the SemiBold playlist_is_empty title in the Label colour, using the same mask as the
     * other bold titles.
     */
    public static final Unit lambda_1948697927$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C256@8745L42,257@8818L13,255@8716L223:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1948697927, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$1948697927.<anonymous> (PlaylistDetailsDialogs.kt:255)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.playlist_is_empty, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getLabel()), null, 0L, null, FontWeight.Companion.getSemiBold(), InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1572864, 0, 261946);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the close icon from the close drawable, tinted with the secondary label colour. The
     * source information string lists fewer entries than in the Text slots.
     */
    public static final Unit lambda_22201851$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C463@15320L38,462@15288L182:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(22201851, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$22201851.<anonymous> (PlaylistDetailsDialogs.kt:462)");
            }
            // "Close" is the content description read by accessibility services. The last
            // argument, 4, sets the bit for the third argument, so the modifier falls back to its
            // default while painter, description and tint are used.
            IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(R.drawable.close, $composer, 0), "Close", null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the delete_my_play_list_msg body text in the secondary label colour.
     */
    public static final Unit lambda_706603703$lambda$0(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C181@6464L48,182@6543L13,180@6435L188:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(706603703, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$706603703.<anonymous> (PlaylistDetailsDialogs.kt:180)");
            }
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.delete_my_play_list_msg, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262010);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a Cancel label whose body, colour and mask are identical to the other secondary Cancel
     * slot. Each is reached only through its own getter and key.
     */
    public static final Unit lambda_969731566$lambda$0(RowScope $this$AlertDialogButton, Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C316@10612L38,318@10742L13,315@10579L194:PlaylistDetailsDialogs.kt#nsdmpu");
        if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(969731566, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$PlaylistDetailsDialogsKt.lambda$969731566.<anonymous> (PlaylistDetailsDialogs.kt:315)");
            }
            // Passes 0 as the change flags and 262010 as the mask, so only text, colour and font
            // family come from this call.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_cancel, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262010);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
