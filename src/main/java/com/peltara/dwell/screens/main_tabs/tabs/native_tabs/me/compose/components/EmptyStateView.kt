/*
 * Turns a MeEmptyStateType into one call of the shared empty-state view, choosing its title,
 * message, image and, for some types, an action button. The action label differs by type, but
 * every button calls the same onActionClick, so what it does is up to the caller. Types given no
 * action label also get no handler.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.peltara.dwell.R
import com.peltara.dwell.screens.custom_views.compose.empty_states.EmptyStateView as DwellEmptyStateView

/**
 * Empty state of a Me page list, chosen by type; onActionClick is the action button's handler
 * for the types that have one (favorites, downloads, playlists, active plans, recents, listen
 * again).
 */
@Composable
fun MeEmptyStateView(
    modifier: Modifier = Modifier,
    type: MeEmptyStateType,
    onActionClick: (() -> Unit)? = null
) {
    // Resolved once and shared by the favorites, recents and listen-again buttons.
    val explore = stringResource(R.string.action_explore_dwell)
    when (type) {
        // Title and message are passed by position, title first.
        MeEmptyStateType.FAVORITES -> DwellEmptyStateView(
            stringResource(R.string.title_my_favorites), stringResource(R.string.msg_empty_favorites),
            icon = Icons.Default.Star, actionTitle = explore, onActionClick = onActionClick
        )
        // The label reads as a download action, but the handler is still onActionClick.
        MeEmptyStateType.DOWNLOADS -> DwellEmptyStateView(
            stringResource(R.string.title_my_downloads), stringResource(R.string.msg_empty_downloads),
            icon = Icons.Default.Download, actionTitle = stringResource(R.string.action_download), onActionClick = onActionClick
        )
        // Its action label is a literal string, while every other label here comes from a string
        // resource.
        MeEmptyStateType.PLAYLISTS -> DwellEmptyStateView(
            stringResource(R.string.title_my_playlists),
            stringResource(R.string.create_playlists_to_organize_your_favorite_content_and_listen_your_way),
            icon = Icons.AutoMirrored.Filled.PlaylistPlay, actionTitle = "Create Playlist", onActionClick = onActionClick
        )
        // Active plans use a find-plan label with the same handler.
        MeEmptyStateType.ACTIVE_PLANS -> DwellEmptyStateView(
            stringResource(R.string.no_active_plans_title), stringResource(R.string.no_active_plans_msg),
            icon = Icons.Default.CalendarMonth, actionTitle = stringResource(R.string.action_find_plan), onActionClick = onActionClick
        )
        // Uses a drawable painter instead of a vector icon and shows no action button, so
        // onActionClick is not used.
        MeEmptyStateType.COMPLETED_PLANS -> DwellEmptyStateView(
            stringResource(R.string.no_completed_plans_title), stringResource(R.string.no_completed_plans_msg),
            painter = painterResource(R.drawable.ic_completed_plan)
        )
        // Only the queue state takes the modifier.
        MeEmptyStateType.QUEUE -> Box(modifier) {
            // The view itself gets no modifier, and the Box applies the caller's. No action button
            // is shown.
            DwellEmptyStateView(
                stringResource(R.string.nothing_playing_info_title), stringResource(R.string.nothing_playing_info_msg),
                icon = Icons.AutoMirrored.Filled.QueueMusic
            )
        }
        // Same label and handler as favorites.
        MeEmptyStateType.RECENTS -> DwellEmptyStateView(
            stringResource(R.string.title_recent_listens), stringResource(R.string.msg_empty_recents),
            icon = Icons.Default.History, actionTitle = explore, onActionClick = onActionClick
        )
        MeEmptyStateType.LISTEN_AGAIN -> DwellEmptyStateView(
            stringResource(R.string.title_listen_again), stringResource(R.string.msg_empty_listen_again),
            icon = Icons.Default.Replay, actionTitle = explore, onActionClick = onActionClick
        )
        // Announcements and search only inform: they have no action label, and onActionClick is
        // not used.
        MeEmptyStateType.ANNOUNCEMENTS -> DwellEmptyStateView(
            stringResource(R.string.announcements),
            stringResource(R.string.no_announcements_at_this_time_check_back_later_for_updates),
            icon = Icons.Default.Notifications
        )
        MeEmptyStateType.SEARCH -> DwellEmptyStateView(
            stringResource(R.string.msg_no_result), stringResource(R.string.msg_no_result_desc),
            icon = Icons.Default.Search
        )
    }
}
