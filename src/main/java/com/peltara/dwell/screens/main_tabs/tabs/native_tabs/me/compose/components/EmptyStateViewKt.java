package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components;

import androidx.compose.material.CheckboxKt$0;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.PlaylistPlayKt;
import androidx.compose.material.icons.automirrored.filled.QueueMusicKt;
import androidx.compose.material.icons.filled.CalendarMonthKt;
import androidx.compose.material.icons.filled.DownloadKt;
import androidx.compose.material.icons.filled.HistoryKt;
import androidx.compose.material.icons.filled.NotificationsKt;
import androidx.compose.material.icons.filled.ReplayKt;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material.icons.filled.StarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.peltara.dwell.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyStateViewKt {
    /**
     * Picks one empty-state layout for the Me tab based on type. The modifier is only forwarded
     * for QUEUE; every other branch ignores it. onActionClick defaults to null when bit 2 of i2 is
     * set.
     */
    public static final void MeEmptyStateView(Modifier modifier, MeEmptyStateType type, Function0<Unit> function0, Composer composer2, int i, int i2) {
        int i3;
        int i4;
        Modifier modifier2;
        Modifier modifier3;
        final Modifier modifier4;
        final Function0<Unit> function1;
        Composer startRestartGroup = composer2.startRestartGroup(1896873054);
        ComposerKt.sourceInformation(startRestartGroup, "C(MeEmptyStateView)N(modifier,type,onActionClick):EmptyStateView.kt#7jbk4v");
        // Default-argument mask: bit 0 = modifier, bit 2 = onActionClick
        int i5 = i2 & 1;
        if (i5 != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            if (startRestartGroup.changed(modifier)) {
                i4 = 4;
            } else {
                i4 = 2;
            }
            i3 = i | i4;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            i3 = i;
        }
        if ((i & 48) == 0) {
            // The enum is compared by ordinal. Reordering the constants changes what counts as
            // "changed" only between builds, never during a single run.
            i3 |= startRestartGroup.changed(type.ordinal()) ? 32 : 16;
        }
        int i6 = i2 & 4;
        if (i6 != 0) {
            // A defaulted callback is marked static (6 in its slot, which is 384), so the runtime
            // never compares it.
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= startRestartGroup.changedInstance(function0) ? 256 : 128;
        }
        // Skipping is allowed only when the masked bits equal 146, meaning each of the three
        // parameter slots reports "unchanged" (value 2) and bit 0 (forced recomposition) is clear.
        // 147 keeps those three low bits plus bit 0. For example, if onActionClick changed, its
        // slot holds 256, so the masked value no longer equals 146 and the body runs.
        if (startRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (i5 != 0) {
                // Default modifier when bit 0 of i2 is set. It is substituted only inside the
                // executing branch, so a skipped pass keeps whatever was passed in.
                modifier3 = Modifier.Companion;
            } else {
                modifier3 = modifier2;
            }
            if (i6 != 0) {
                // Defaulted callback: the children receive null as their action.
                function0 = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1896873054, i3, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.MeEmptyStateView (EmptyStateView.kt:41)");
            }
            switch (type) {
                case FAVORITES:
                    startRestartGroup.startReplaceGroup(860623562);
                    ComposerKt.sourceInformation(startRestartGroup, "44@1460L34");
                    // Moves onActionClick's three-bit slot (bits 7–9) down to slot 0 of the child.
                    // For example, 256 >> 6 = 4, and masking with 14 keeps only that slot.
                    FavoritesEmptyState(function0, startRestartGroup, i3 >> 6 & 14);
                    startRestartGroup.endReplaceGroup();
                    break;
                case DOWNLOADS:
                    startRestartGroup.startReplaceGroup(860719786);
                    ComposerKt.sourceInformation(startRestartGroup, "47@1557L34");
                    DownloadsEmptyState(function0, startRestartGroup, i3 >> 6 & 14);
                    startRestartGroup.endReplaceGroup();
                    break;
                case PLAYLISTS:
                    startRestartGroup.startReplaceGroup(860816010);
                    ComposerKt.sourceInformation(startRestartGroup, "50@1654L34");
                    PlaylistsEmptyState(function0, startRestartGroup, i3 >> 6 & 14);
                    startRestartGroup.endReplaceGroup();
                    break;
                case ACTIVE_PLANS:
                    startRestartGroup.startReplaceGroup(860915272);
                    ComposerKt.sourceInformation(startRestartGroup, "53@1754L36");
                    ActivePlansEmptyState(function0, startRestartGroup, i3 >> 6 & 14);
                    startRestartGroup.endReplaceGroup();
                    break;
                case COMPLETED_PLANS:
                    startRestartGroup.startReplaceGroup(861019122);
                    ComposerKt.sourceInformation(startRestartGroup, "56@1859L26");
                    // These states take no callback, so the changed mask is 0 and the child
                    // decides on its own whether to skip.
                    CompletedPlansEmptyState(startRestartGroup, 0);
                    startRestartGroup.endReplaceGroup();
                    break;
                case QUEUE:
                    startRestartGroup.startReplaceGroup(861103907);
                    ComposerKt.sourceInformation(startRestartGroup, "59@1944L41");
                    // Unlike the other branches, this one passes the modifier and its slot (i3 &
                    // 14) on unchanged, and delegates to LoopingVideoPlayerKt rather than
                    // QueueEmptyState in this file.
                    LoopingVideoPlayerKt.QueueVideoEmptyState(modifier3, startRestartGroup, i3 & 14, 0);
                    startRestartGroup.endReplaceGroup();
                    break;
                case RECENTS:
                    startRestartGroup.startReplaceGroup(861204812);
                    ComposerKt.sourceInformation(startRestartGroup, "62@2046L32");
                    RecentsEmptyState(function0, startRestartGroup, i3 >> 6 & 14);
                    startRestartGroup.endReplaceGroup();
                    break;
                case LISTEN_AGAIN:
                    startRestartGroup.startReplaceGroup(861302152);
                    ComposerKt.sourceInformation(startRestartGroup, "65@2144L36");
                    ListenAgainEmptyState(function0, startRestartGroup, i3 >> 6 & 14);
                    startRestartGroup.endReplaceGroup();
                    break;
                case ANNOUNCEMENTS:
                    startRestartGroup.startReplaceGroup(861403987);
                    ComposerKt.sourceInformation(startRestartGroup, "68@2247L25");
                    AnnouncementsEmptyState(startRestartGroup, 0);
                    startRestartGroup.endReplaceGroup();
                    break;
                case SEARCH:
                    startRestartGroup.startReplaceGroup(861488090);
                    ComposerKt.sourceInformation(startRestartGroup, "71@2332L18");
                    SearchEmptyState(startRestartGroup, 0);
                    startRestartGroup.endReplaceGroup();
                    break;
                default:
                    // Reached only for an enum constant that none of the cases above handles.
                    // Adding a constant to MeEmptyStateType without a branch here will throw
                    // during composition.
                    throw CheckboxKt$0.m(startRestartGroup, 1828876618);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The values actually used this pass are captured so a later recomposition restarts
            // with the same arguments.
            function1 = function0;
            modifier4 = modifier3;
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier4 = modifier2;
            function1 = function0;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers how this scope restarts itself. The lambda replays the original i and i2,
            // not the updated i3, so default handling runs again on restart.
            endRestartGroup.updateScope((composer, changed) -> {
                return MeEmptyStateView$lambda$0(modifier4, type, function1, i, i2, composer, changed);
            });
        }
    }

    public static final Unit MeEmptyStateView$lambda$0(Modifier modifier, MeEmptyStateType type, Function0 function0, int i, int i2, Composer composer2, int i3) {
        // OR-ing in 1 sets the force bit, so a restart re-executes the body instead of skipping
        // it.
        MeEmptyStateView(modifier, type, function0, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Favorites empty state, with a star icon and an explore action wired to function0.
     */
    private static final void FavoritesEmptyState(final Function0<Unit> function0, Composer composer2, final int i) {
        int i2;
        Composer startRestartGroup = composer2.startRestartGroup(-2055507427);
        ComposerKt.sourceInformation(startRestartGroup, "C(FavoritesEmptyState)N(onActionClick)79@2482L43,80@2545L44,82@2648L45,78@2450L288:EmptyStateView.kt#7jbk4v");
        if ((i & 6) == 0) {
            i2 = i | (startRestartGroup.changedInstance(function0) ? 4 : 2);
        } else {
            i2 = i;
        }
        // The body is skipped only when the callback slot reports "unchanged" (2) and the force
        // bit is clear.
        if (startRestartGroup.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2055507427, i2, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.FavoritesEmptyState (EmptyStateView.kt:77)");
            }
            // (i2 << 18) & 3670016 moves the callback's slot from bits 1–3 to bits 19–21, the
            // seventh parameter of EmptyStateView. For example, 4 << 18 = 1048576. The default
            // mask 24 sets bits 3 and 4, so the two null arguments (positions 3 and 4) take their
            // defaults.
            com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateViewKt.EmptyStateView(StringResources_androidKt.stringResource(R.string.title_my_favorites, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.msg_empty_favorites, startRestartGroup, 0), StarKt.getStar(Icons.INSTANCE.getDefault()), null, null, StringResources_androidKt.stringResource(R.string.action_explore_dwell, startRestartGroup, 0), function0, startRestartGroup, (i2 << 18) & 3670016, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changed) -> {
                return FavoritesEmptyState$lambda$0(function0, i, composer, changed);
            });
        }
    }

    public static final Unit FavoritesEmptyState$lambda$0(Function0 function0, int i, Composer composer2, int i2) {
        FavoritesEmptyState(function0, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Downloads empty state. Its changed-flag handling is the same as FavoritesEmptyState.
     */
    private static final void DownloadsEmptyState(final Function0<Unit> function0, Composer composer2, final int i) {
        int i2;
        Composer startRestartGroup = composer2.startRestartGroup(480579761);
        ComposerKt.sourceInformation(startRestartGroup, "C(DownloadsEmptyState)N(onActionClick)90@2854L43,91@2917L44,93@3024L40,89@2822L287:EmptyStateView.kt#7jbk4v");
        if ((i & 6) == 0) {
            i2 = i | (startRestartGroup.changedInstance(function0) ? 4 : 2);
        } else {
            i2 = i;
        }
        if (startRestartGroup.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(480579761, i2, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.DownloadsEmptyState (EmptyStateView.kt:88)");
            }
            // Same slot shift as in the favorites state. The callback lands in parameter 6, and
            // parameters 3 and 4 are defaulted by mask 24.
            com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateViewKt.EmptyStateView(StringResources_androidKt.stringResource(R.string.title_my_downloads, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.msg_empty_downloads, startRestartGroup, 0), DownloadKt.getDownload(Icons.INSTANCE.getDefault()), null, null, StringResources_androidKt.stringResource(R.string.action_download, startRestartGroup, 0), function0, startRestartGroup, (i2 << 18) & 3670016, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changed) -> {
                return DownloadsEmptyState$lambda$0(function0, i, composer, changed);
            });
        }
    }

    public static final Unit DownloadsEmptyState$lambda$0(Function0 function0, int i, Composer composer2, int i2) {
        DownloadsEmptyState(function0, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Playlists empty state, with an auto-mirrored playlist icon.
     */
    private static final void PlaylistsEmptyState(final Function0<Unit> function0, Composer composer2, final int i) {
        int i2;
        Composer startRestartGroup = composer2.startRestartGroup(1387995303);
        ComposerKt.sourceInformation(startRestartGroup, "C(PlaylistsEmptyState)N(onActionClick)101@3225L43,102@3288L95,100@3193L331:EmptyStateView.kt#7jbk4v");
        if ((i & 6) == 0) {
            i2 = i | (startRestartGroup.changedInstance(function0) ? 4 : 2);
        } else {
            i2 = i;
        }
        if (startRestartGroup.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1387995303, i2, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.PlaylistsEmptyState (EmptyStateView.kt:99)");
            }
            // The action label is a string literal, not a resource. 196608 (6 << 15) marks that
            // sixth argument as static so it is never compared. It is combined with the shifted
            // callback slot.
            com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateViewKt.EmptyStateView(StringResources_androidKt.stringResource(R.string.title_my_playlists, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.create_playlists_to_organize_your_favorite_content_and_listen_your_way, startRestartGroup, 0), PlaylistPlayKt.getPlaylistPlay(Icons.AutoMirrored.Filled.INSTANCE), null, null, "Create Playlist", function0, startRestartGroup, ((i2 << 18) & 3670016) | 196608, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changed) -> {
                return PlaylistsEmptyState$lambda$0(function0, i, composer, changed);
            });
        }
    }

    public static final Unit PlaylistsEmptyState$lambda$0(Function0 function0, int i, Composer composer2, int i2) {
        PlaylistsEmptyState(function0, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Active plans empty state, with a calendar icon and a find-plan action.
     */
    private static final void ActivePlansEmptyState(final Function0<Unit> function0, Composer composer2, final int i) {
        int i2;
        Composer startRestartGroup = composer2.startRestartGroup(-869787062);
        ComposerKt.sourceInformation(startRestartGroup, "C(ActivePlansEmptyState)N(onActionClick)112@3642L46,113@3708L44,115@3820L41,111@3610L296:EmptyStateView.kt#7jbk4v");
        if ((i & 6) == 0) {
            i2 = i | (startRestartGroup.changedInstance(function0) ? 4 : 2);
        } else {
            i2 = i;
        }
        if (startRestartGroup.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-869787062, i2, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.ActivePlansEmptyState (EmptyStateView.kt:110)");
            }
            com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateViewKt.EmptyStateView(StringResources_androidKt.stringResource(R.string.no_active_plans_title, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.no_active_plans_msg, startRestartGroup, 0), CalendarMonthKt.getCalendarMonth(Icons.INSTANCE.getDefault()), null, null, StringResources_androidKt.stringResource(R.string.action_find_plan, startRestartGroup, 0), function0, startRestartGroup, (i2 << 18) & 3670016, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changed) -> {
                return ActivePlansEmptyState$lambda$0(function0, i, composer, changed);
            });
        }
    }

    public static final Unit ActivePlansEmptyState$lambda$0(Function0 function0, int i, Composer composer2, int i2) {
        ActivePlansEmptyState(function0, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Completed plans state with a drawable painter and no action button.
     */
    private static final void CompletedPlansEmptyState(Composer composer2, final int i) {
        Composer startRestartGroup = composer2.startRestartGroup(-521849385);
        ComposerKt.sourceInformation(startRestartGroup, "C(CompletedPlansEmptyState)123@3999L49,124@4068L47,125@4135L45,122@3967L219:EmptyStateView.kt#7jbk4v");
        // With no parameters, a nonzero i means a restart or a forced pass. Only i == 0 with the
        // force bit clear lets the body skip.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-521849385, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.CompletedPlansEmptyState (EmptyStateView.kt:121)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.no_completed_plans_title, startRestartGroup, 0);
            String stringResource2 = StringResources_androidKt.stringResource(R.string.no_completed_plans_msg, startRestartGroup, 0);
            // Passed as the fourth argument instead of an ImageVector. The third argument is
            // therefore null.
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_completed_plan, startRestartGroup, 0);
            // Default mask 116 sets bits 2, 4, 5 and 6, so every optional argument except the
            // painter (position 3) uses its default.
            int i2 = 116;
            int i3 = 0;
            com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateViewKt.EmptyStateView(stringResource, stringResource2, null, painterResource, null, null, null, startRestartGroup, i3, i2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changed) -> {
                return CompletedPlansEmptyState$lambda$0(i, composer, changed);
            });
        }
    }

    public static final Unit CompletedPlansEmptyState$lambda$0(int i, Composer composer2, int i2) {
        CompletedPlansEmptyState(composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Queue state with a queue-music icon and no action. MeEmptyStateView's QUEUE branch calls a
     * different function.
     */
    private static final void QueueEmptyState(Composer composer2, final int i) {
        Composer startRestartGroup = composer2.startRestartGroup(318529281);
        ComposerKt.sourceInformation(startRestartGroup, "C(QueueEmptyState)132@4270L51,133@4341L49,131@4238L211:EmptyStateView.kt#7jbk4v");
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(318529281, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.QueueEmptyState (EmptyStateView.kt:130)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.nothing_playing_info_title, startRestartGroup, 0);
            String stringResource2 = StringResources_androidKt.stringResource(R.string.nothing_playing_info_msg, startRestartGroup, 0);
            // Mask 120 sets bits 3 through 6, so the painter, the fifth argument, the label and
            // the callback all fall back to defaults. Only the icon is supplied.
            com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateViewKt.EmptyStateView(stringResource, stringResource2, QueueMusicKt.getQueueMusic(Icons.AutoMirrored.Filled.INSTANCE), null, null, null, null, startRestartGroup, 0, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changed) -> {
                return QueueEmptyState$lambda$0(i, composer, changed);
            });
        }
    }

    public static final Unit QueueEmptyState$lambda$0(int i, Composer composer2, int i2) {
        QueueEmptyState(composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Recent listens empty state, with a history icon and the shared explore action.
     */
    private static final void RecentsEmptyState(final Function0<Unit> function0, Composer composer2, final int i) {
        int i2;
        Composer startRestartGroup = composer2.startRestartGroup(636197310);
        ComposerKt.sourceInformation(startRestartGroup, "C(RecentsEmptyState)N(onActionClick)141@4563L45,142@4628L42,144@4732L45,140@4531L291:EmptyStateView.kt#7jbk4v");
        if ((i & 6) == 0) {
            i2 = i | (startRestartGroup.changedInstance(function0) ? 4 : 2);
        } else {
            i2 = i;
        }
        if (startRestartGroup.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(636197310, i2, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.RecentsEmptyState (EmptyStateView.kt:139)");
            }
            com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateViewKt.EmptyStateView(StringResources_androidKt.stringResource(R.string.title_recent_listens, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.msg_empty_recents, startRestartGroup, 0), HistoryKt.getHistory(Icons.INSTANCE.getDefault()), null, null, StringResources_androidKt.stringResource(R.string.action_explore_dwell, startRestartGroup, 0), function0, startRestartGroup, (i2 << 18) & 3670016, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changed) -> {
                return RecentsEmptyState$lambda$0(function0, i, composer, changed);
            });
        }
    }

    public static final Unit RecentsEmptyState$lambda$0(Function0 function0, int i, Composer composer2, int i2) {
        RecentsEmptyState(function0, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Listen-again empty state, with a replay icon and the shared explore action.
     */
    private static final void ListenAgainEmptyState(final Function0<Unit> function0, Composer composer2, final int i) {
        int i2;
        Composer startRestartGroup = composer2.startRestartGroup(1872143647);
        ComposerKt.sourceInformation(startRestartGroup, "C(ListenAgainEmptyState)N(onActionClick)152@4940L43,153@5003L47,155@5111L45,151@4908L293:EmptyStateView.kt#7jbk4v");
        if ((i & 6) == 0) {
            i2 = i | (startRestartGroup.changedInstance(function0) ? 4 : 2);
        } else {
            i2 = i;
        }
        if (startRestartGroup.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1872143647, i2, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.ListenAgainEmptyState (EmptyStateView.kt:150)");
            }
            com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateViewKt.EmptyStateView(StringResources_androidKt.stringResource(R.string.title_listen_again, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.msg_empty_listen_again, startRestartGroup, 0), ReplayKt.getReplay(Icons.INSTANCE.getDefault()), null, null, StringResources_androidKt.stringResource(R.string.action_explore_dwell, startRestartGroup, 0), function0, startRestartGroup, (i2 << 18) & 3670016, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changed) -> {
                return ListenAgainEmptyState$lambda$0(function0, i, composer, changed);
            });
        }
    }

    public static final Unit ListenAgainEmptyState$lambda$0(Function0 function0, int i, Composer composer2, int i2) {
        ListenAgainEmptyState(function0, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Announcements state, informational only, with no button.
     */
    private static final void AnnouncementsEmptyState(Composer composer2, final int i) {
        boolean z;
        Composer startRestartGroup = composer2.startRestartGroup(-1468405850);
        ComposerKt.sourceInformation(startRestartGroup, "C(AnnouncementsEmptyState)163@5293L38,164@5351L83,162@5261L223:EmptyStateView.kt#7jbk4v");
        // Any nonzero flag forces execution, since this function has no parameter slots to
        // compare.
        if (i != 0) {
            z = true;
        } else {
            z = false;
        }
        if (!startRestartGroup.shouldExecute(z, i & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1468405850, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.AnnouncementsEmptyState (EmptyStateView.kt:161)");
            }
            // Same default mask, 120, as the queue state: no painter, label or callback.
            com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateViewKt.EmptyStateView(StringResources_androidKt.stringResource(R.string.announcements, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.no_announcements_at_this_time_check_back_later_for_updates, startRestartGroup, 0), NotificationsKt.getNotifications(Icons.INSTANCE.getDefault()), null, null, null, null, startRestartGroup, 0, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changed) -> {
                return AnnouncementsEmptyState$lambda$0(i, composer, changed);
            });
        }
    }

    public static final Unit AnnouncementsEmptyState$lambda$0(int i, Composer composer2, int i2) {
        AnnouncementsEmptyState(composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * No-results search state with a search icon and no action.
     */
    private static final void SearchEmptyState(Composer composer2, final int i) {
        boolean z;
        Composer startRestartGroup = composer2.startRestartGroup(2001389294);
        ComposerKt.sourceInformation(startRestartGroup, "C(SearchEmptyState)172@5569L38,173@5627L43,171@5537L176:EmptyStateView.kt#7jbk4v");
        if (i != 0) {
            z = true;
        } else {
            z = false;
        }
        if (!startRestartGroup.shouldExecute(z, i & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2001389294, i, -1, "com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components.SearchEmptyState (EmptyStateView.kt:170)");
            }
            // Uses the same no-action argument layout and mask 120 as the announcements state.
            com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateViewKt.EmptyStateView(StringResources_androidKt.stringResource(R.string.msg_no_result, startRestartGroup, 0), StringResources_androidKt.stringResource(R.string.msg_no_result_desc, startRestartGroup, 0), SearchKt.getSearch(Icons.INSTANCE.getDefault()), null, null, null, null, startRestartGroup, 0, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, changed) -> {
                return SearchEmptyState$lambda$0(i, composer, changed);
            });
        }
    }

    public static final Unit SearchEmptyState$lambda$0(int i, Composer composer2, int i2) {
        SearchEmptyState(composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
