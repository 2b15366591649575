/*
 * Supplies prebuilt Compose content for playlist confirmation dialogs: five two-argument lambdas
 * draw a title or message line, and six RowScope lambdas draw the label inside a TextButton. Each
 * body is a static method wrapped once, at class initialization, by composableLambdaInstance and
 * kept in a static field that a matching getter returns, so every composition of a dialog reuses
 * the same object. The string resources form three sets: a duplicate-track warning with Yes and
 * Cancel, an unsaved-changes prompt with Yes and Cancel, and a delete prompt with Delete and
 * Cancel. Every label uses the heebo font family.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.onboarding.initial_screen.compose.InitialScreenViewKt;
import com.peltara.dwell.utils.compose.ExtKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared composable lambdas for the titles, messages and buttons of the playlist dialogs.
public final class ComposableSingletons$AddNewPlaylistDialogsKt {
/**
 * Single shared instance through which callers reach the getters; the class keeps no per-instance
 * state, since every field below is static.
 */
public static final ComposableSingletons$AddNewPlaylistDialogsKt INSTANCE = new ComposableSingletons$AddNewPlaylistDialogsKt();
/**
 * Each field pairs a numeric key with its body method; the key given to composableLambdaInstance
 * is the same number the body uses for its trace event, negative where the method name has a
 * doubled underscore, as with -1033881801 here.
 */
private static Function3<RowScope, Composer, Integer, Unit> lambda$1033881801 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1033881801, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistDialogsKt::lambda__1033881801$lambda$0);
/**
 * Function2 fields take only the Composer and the changed bitmask and fill a dialog's title or
 * text slot; Function3 fields also receive the RowScope of a TextButton.
 */
private static Function2<Composer, Integer, Unit> lambda$879739779 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(879739779, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistDialogsKt::lambda_879739779$lambda$0);
private static Function3<RowScope, Composer, Integer, Unit> lambda$1180501817 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1180501817, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistDialogsKt::lambda_1180501817$lambda$0);
private static Function2<Composer, Integer, Unit> lambda$1757445054 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1757445054, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistDialogsKt::lambda_1757445054$lambda$0);
private static Function2<Composer, Integer, Unit> lambda$717153215 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(717153215, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistDialogsKt::lambda_717153215$lambda$0);
private static Function3<RowScope, Composer, Integer, Unit> lambda$1911587076 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1911587076, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistDialogsKt::lambda__1911587076$lambda$0);
private static Function3<RowScope, Composer, Integer, Unit> lambda$302796542 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(302796542, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistDialogsKt::lambda_302796542$lambda$0);
private static Function2<Composer, Integer, Unit> lambda$160552060 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-160552060, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistDialogsKt::lambda__160552060$lambda$0);
private static Function3<RowScope, Composer, Integer, Unit> lambda$952296153 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-952296153, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistDialogsKt::lambda__952296153$lambda$0);
private static Function3<RowScope, Composer, Integer, Unit> lambda$822431575 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-822431575, false, (Function3<RowScope, Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistDialogsKt::lambda__822431575$lambda$0);
private static Function2<Composer, Integer, Unit> lambda$1282272750 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1282272750, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$AddNewPlaylistDialogsKt::lambda_1282272750$lambda$0);

/**
 * Getters only return the stored field, so repeated calls hand out the identical lambda object;
 * the app_release suffix is Kotlin's name mangling for internal members.
 */
public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1033881801$app_release() {
return lambda$1033881801;
}

public final Function2<Composer, Integer, Unit> getLambda$_160552060$app_release() {
return lambda$160552060;
}

public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1911587076$app_release() {
return lambda$1911587076;
}

public final Function3<RowScope, Composer, Integer, Unit> getLambda$_822431575$app_release() {
return lambda$822431575;
}

public final Function3<RowScope, Composer, Integer, Unit> getLambda$_952296153$app_release() {
return lambda$952296153;
}

public final Function2<Composer, Integer, Unit> getLambda$879739779$app_release() {
return lambda$879739779;
}

public final Function3<RowScope, Composer, Integer, Unit> getLambda$1180501817$app_release() {
return lambda$1180501817;
}

public final Function2<Composer, Integer, Unit> getLambda$1757445054$app_release() {
return lambda$1757445054;
}

public final Function2<Composer, Integer, Unit> getLambda$717153215$app_release() {
return lambda$717153215;
}

public final Function3<RowScope, Composer, Integer, Unit> getLambda$302796542$app_release() {
return lambda$302796542;
}

public final Function2<Composer, Integer, Unit> getLambda$1282272750$app_release() {
return lambda$1282272750;
}

/**
 * Cancel label for the duplicate-track warning's dismiss button; TextButton supplies the RowScope
 * receiver, which the body does not use.
 */
public static final Unit lambda_1180501817$lambda$0(RowScope $this$TextButton, Composer $composer, int $changed) {
// Records source-location metadata for Compose tooling before any content is emitted; it does not
// change what is drawn.
ComposerKt.sourceInformation($composer, "C52@3085L38,52@3175L13,52@3080L109:AddNewPlaylistDialogs.kt#nsdmpu");
// Mask 0x11 keeps bits 0 and 4 of $changed, and the body must run unless the masked value is
// exactly 16: $changed = 16 gives 16, so the composer may skip, while $changed = 17 gives 17 and
// forces execution. Bit 0 is also passed to shouldExecute on its own.
if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
// Trace calls happen only while a trace is running, and start and end must pair, which is why
// traceEventEnd sits behind the same check.
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventStart(1180501817, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$AddNewPlaylistDialogsKt.lambda$1180501817.<anonymous> (AddNewPlaylistDialogs.kt:52)");
}
// The last argument is a default mask with one bit per argument position, eighteen bits in all;
// 262010 is 262143 minus 133, clearing bits 0, 2 and 7, so only the string, the colour and the
// font family are taken from here and the rest use Text's defaults.
TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_cancel, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262010);
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventEnd();
return Unit.INSTANCE;
}
return Unit.INSTANCE;
}
// When execution is not required, the group's earlier output is kept and the body is not re-run.
$composer.skipToGroupEnd();
return Unit.INSTANCE;
}

/**
 * Title of the duplicate-track warning, drawn semi-bold.
 */
public static final Unit lambda_1757445054$lambda$0(Composer $composer, int $changed) {
ComposerKt.sourceInformation($composer, "C49@2603L58,49@2676L13,49@2598L126:AddNewPlaylistDialogs.kt#nsdmpu");
// Two-bit mask for a lambda with no other parameters: $changed = 2 masks to 2 and allows skipping,
// while 3 (bit 0 set) or 0 runs the body.
if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventStart(1757445054, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$AddNewPlaylistDialogsKt.lambda$1757445054.<anonymous> (AddNewPlaylistDialogs.kt:49)");
}
// Default mask 261950 is 262143 minus 193, clearing bits 0, 6 and 7, so string, font weight and
// font family are set and colour stays default. The changed value 1572864 is 3 shifted left by 19,
// a flag in the three-bit slot starting at bit 19, which belongs to argument 6, the constant
// semi-bold weight.
TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.add_duplicate_track_warning_title, $composer, 0), null, 0L, null, 0L, null, FontWeight.Companion.getSemiBold(), InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1572864, 0, 261950);
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventEnd();
return Unit.INSTANCE;
}
return Unit.INSTANCE;
}
$composer.skipToGroupEnd();
return Unit.INSTANCE;
}

/**
 * Cancel label of the unsaved-changes prompt; text, secondary-label colour, font and masks match
 * the other two cancel labels, and only the key differs.
 */
public static final Unit lambda_302796542$lambda$0(RowScope $this$TextButton, Composer $composer, int $changed) {
ComposerKt.sourceInformation($composer, "C66@3979L38,66@4069L13,66@3974L109:AddNewPlaylistDialogs.kt#nsdmpu");
if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventStart(302796542, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$AddNewPlaylistDialogsKt.lambda$302796542.<anonymous> (AddNewPlaylistDialogs.kt:66)");
}
TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_cancel, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262010);
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventEnd();
return Unit.INSTANCE;
}
return Unit.INSTANCE;
}
$composer.skipToGroupEnd();
return Unit.INSTANCE;
}

/**
 * Body text of the duplicate-track warning in regular weight and default colour.
 */
public static final Unit lambda_717153215$lambda$0(Composer $composer, int $changed) {
ComposerKt.sourceInformation($composer, "C50@2750L56,50@2821L13,50@2745L90:AddNewPlaylistDialogs.kt#nsdmpu");
if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventStart(717153215, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$AddNewPlaylistDialogsKt.lambda$717153215.<anonymous> (AddNewPlaylistDialogs.kt:50)");
}
// Default mask 262014 is 262143 minus 129, clearing only bits 0 and 7, so just the string and the
// font family are passed and both changed values are 0.
TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.add_duplicate_track_warning_msg, $composer, 0), null, 0L, null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262014);
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventEnd();
return Unit.INSTANCE;
}
return Unit.INSTANCE;
}
$composer.skipToGroupEnd();
return Unit.INSTANCE;
}

/**
 * Title of the unsaved-changes prompt using the shared are_you_sure string in semi-bold; the
 * delete prompt's title is the same content under another key.
 */
public static final Unit lambda_879739779$lambda$0(Composer $composer, int $changed) {
ComposerKt.sourceInformation($composer, "C63@3529L37,63@3581L13,63@3524L105:AddNewPlaylistDialogs.kt#nsdmpu");
if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventStart(879739779, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$AddNewPlaylistDialogsKt.lambda$879739779.<anonymous> (AddNewPlaylistDialogs.kt:63)");
}
// heeboFamily takes the composer and a changed value of 0, so it is itself invoked as a composable
// call on each run of this body.
TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.are_you_sure, $composer, 0), null, 0L, null, 0L, null, FontWeight.Companion.getSemiBold(), InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1572864, 0, 261950);
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventEnd();
return Unit.INSTANCE;
}
return Unit.INSTANCE;
}
$composer.skipToGroupEnd();
return Unit.INSTANCE;
}

/**
 * Yes label of the duplicate-track warning in medium weight, coloured by the DwellColor pink
 * converted with toColor.
 */
public static final Unit lambda__1033881801$lambda$0(RowScope $this$TextButton, Composer $composer, int $changed) {
ComposerKt.sourceInformation($composer, "C51@2894L35,51@2979L13,51@2889L136:AddNewPlaylistDialogs.kt#nsdmpu");
if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventStart(-1033881801, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$AddNewPlaylistDialogsKt.lambda$-1033881801.<anonymous> (AddNewPlaylistDialogs.kt:51)");
}
// Default mask 261946 is 262143 minus 197, clearing bits 0, 2, 6 and 7 for string, colour, weight
// and family; only the weight slot carries the 1572864 flag, while the computed toColor value adds
// nothing.
TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_yes, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getDwellNewPink()), null, 0L, null, FontWeight.Companion.getMedium(), InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1572864, 0, 261946);
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventEnd();
return Unit.INSTANCE;
}
return Unit.INSTANCE;
}
$composer.skipToGroupEnd();
return Unit.INSTANCE;
}

/**
 * Body text of the unsaved-changes prompt; its masks match the duplicate-track message and only
 * the string differs.
 */
public static final Unit lambda__160552060$lambda$0(Composer $composer, int $changed) {
ComposerKt.sourceInformation($composer, "C64@3655L53,64@3723L13,64@3650L87:AddNewPlaylistDialogs.kt#nsdmpu");
if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventStart(-160552060, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$AddNewPlaylistDialogsKt.lambda$-160552060.<anonymous> (AddNewPlaylistDialogs.kt:64)");
}
TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.unsaved_changes_will_be_lost, $composer, 0), null, 0L, null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262014);
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventEnd();
return Unit.INSTANCE;
}
return Unit.INSTANCE;
}
$composer.skipToGroupEnd();
return Unit.INSTANCE;
}

/**
 * Yes label of the unsaved-changes prompt; unlike the duplicate-track Yes, its colour is a literal
 * built by ColorKt.Color rather than a DwellColor entry.
 */
public static final Unit lambda__1911587076$lambda$0(RowScope $this$TextButton, Composer $composer, int $changed) {
ComposerKt.sourceInformation($composer, "C65@3796L35,65@3873L13,65@3791L128:AddNewPlaylistDialogs.kt#nsdmpu");
if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventStart(-1911587076, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$AddNewPlaylistDialogsKt.lambda$-1911587076.<anonymous> (AddNewPlaylistDialogs.kt:65)");
}
// Changed value 1573248 is 1572864 plus 384, and 384 is 3 shifted left by 7, the slot of argument
// 2, so the literal colour gets the same flag as the constant weight.
TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_yes, $composer, 0), null, ColorKt.Color(4293212469L), null, 0L, null, FontWeight.Companion.getMedium(), InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1573248, 0, 261946);
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventEnd();
return Unit.INSTANCE;
}
return Unit.INSTANCE;
}
$composer.skipToGroupEnd();
return Unit.INSTANCE;
}

/**
 * Cancel label of the delete prompt, rendered like the other cancel labels.
 */
public static final Unit lambda__822431575$lambda$0(RowScope $this$TextButton, Composer $composer, int $changed) {
ComposerKt.sourceInformation($composer, "C80@4926L38,80@5016L13,80@4921L109:AddNewPlaylistDialogs.kt#nsdmpu");
if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventStart(-822431575, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$AddNewPlaylistDialogsKt.lambda$-822431575.<anonymous> (AddNewPlaylistDialogs.kt:80)");
}
TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_cancel, $composer, 0), null, ExtKt.toColor(DwellColor.INSTANCE.getSecondaryLabel()), null, 0L, null, null, InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262010);
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventEnd();
return Unit.INSTANCE;
}
return Unit.INSTANCE;
}
$composer.skipToGroupEnd();
return Unit.INSTANCE;
}

/**
 * Delete label of the delete prompt, drawn like the unsaved-changes Yes: same literal colour,
 * medium weight and masks, different string.
 */
public static final Unit lambda__952296153$lambda$0(RowScope $this$TextButton, Composer $composer, int $changed) {
ComposerKt.sourceInformation($composer, "C79@4740L38,79@4820L13,79@4735L131:AddNewPlaylistDialogs.kt#nsdmpu");
if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventStart(-952296153, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$AddNewPlaylistDialogsKt.lambda$-952296153.<anonymous> (AddNewPlaylistDialogs.kt:79)");
}
TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.action_delete, $composer, 0), null, ColorKt.Color(4293212469L), null, 0L, null, FontWeight.Companion.getMedium(), InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1573248, 0, 261946);
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventEnd();
return Unit.INSTANCE;
}
return Unit.INSTANCE;
}
$composer.skipToGroupEnd();
return Unit.INSTANCE;
}

/**
 * Title of the delete prompt, identical in content and masks to the unsaved-changes title.
 */
public static final Unit lambda_1282272750$lambda$0(Composer $composer, int $changed) {
ComposerKt.sourceInformation($composer, "C77@4449L37,77@4501L13,77@4444L105:AddNewPlaylistDialogs.kt#nsdmpu");
if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventStart(1282272750, $changed, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.dialogs.ComposableSingletons$AddNewPlaylistDialogsKt.lambda$1282272750.<anonymous> (AddNewPlaylistDialogs.kt:77)");
}
TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.are_you_sure, $composer, 0), null, 0L, null, 0L, null, FontWeight.Companion.getSemiBold(), InitialScreenViewKt.heeboFamily($composer, 0), 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1572864, 0, 261950);
if (ComposerKt.isTraceInProgress()) {
ComposerKt.traceEventEnd();
return Unit.INSTANCE;
}
return Unit.INSTANCE;
}
$composer.skipToGroupEnd();
return Unit.INSTANCE;
}
}
