/*
 * Draws a rounded, grouped column of navigation cells for the Me tab. MeQuickActionsSection builds
 * a fixed list of configs. The NavigationActon-list overload maps each action to a config whose
 * click hands back that same action. Both paths end in the config-list overload, which draws one
 * SettingsNavigationActionCell per entry, in list order. Both list overloads draw nothing for an
 * empty list.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Wires each callback to one case in a fixed order: favorites, downloads, playlists, plans, then
 * queue. This is the order the cells appear top to bottom.
 */
@Composable
fun MeQuickActionsSection(
	modifier: Modifier = Modifier,
	onFavoritesClick: () -> Unit,
	onDownloadsClick: () -> Unit,
	onPlaylistsClick: () -> Unit,
	onPlansClick: () -> Unit,
	onQueueClick: () -> Unit,
	groupName: String? = null,
	onGroupContentClick: (() -> Unit)? = null
) {
	NavigationActionsSection(
		modifier = modifier,
		actions = buildList {
			add(
				NavigationActionConfig(
					case = NavigationCase.SHOW_FAIVORITES,
					onClick = onFavoritesClick
				)
			)
			add(
				NavigationActionConfig(
					case = NavigationCase.SHOW_DOWNLOADS,
					onClick = onDownloadsClick
				)
			)
			add(
				NavigationActionConfig(
					case = NavigationCase.SHOW_MY_PLAYLIST,
					onClick = onPlaylistsClick
				)
			)
			add(
				NavigationActionConfig(
					case = NavigationCase.SHOW_MY_PALNS,
					onClick = onPlansClick
				)
			)
			add(
				NavigationActionConfig(
					case = NavigationCase.SHOW_QUEUE,
					onClick = onQueueClick
				)
			)
			// The group entry is added sixth only when both groupName and onGroupContentClick are
			// non-null. Passing just one of them hides the entry, and groupName becomes the cell's
			// displayName.
			if (groupName != null && onGroupContentClick != null) {
				add(
					NavigationActionConfig(
						case = NavigationCase.OPEN_GROUP_CONTENT,
						displayName = groupName,
						onClick = onGroupContentClick
					)
				)
			}
		}
	)
}

@Composable
fun NavigationActionsSection(
	modifier: Modifier = Modifier,
	navigationActions: List<NavigationActon>,
	onActionClick: (NavigationActon) -> Unit
) {
	// Returning here skips the mapping work. The config overload repeats the same empty check.
	if (navigationActions.isEmpty()) return
	// Each onClick lambda captures its own action, so a tap reports the original NavigationActon
	// object rather than the copy built for the cell.
	NavigationActionsSection(
		modifier = modifier,
		actions = navigationActions.map { action ->
			NavigationActionConfig(
				case = action.case,
				displayName = action.displayName,
				data = action.data,
				onClick = { onActionClick(action) }
			)
		}
	)
}

@Composable
fun NavigationActionsSection(
	modifier: Modifier = Modifier,
	actions: List<NavigationActionConfig>
) {
	if (actions.isEmpty()) return
	// Padding comes before clip and background, so the 8dp vertical margin stays outside the
	// rounded 12dp background instead of being filled by it.
	Column(
		modifier = modifier
			.fillMaxWidth()
			.padding(vertical = 8.dp)
			.clip(RoundedCornerShape(12.dp))
			.background(DwellColor.groupedCellBackground.toColor()),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// Only the final cell gets isLastInSection = true; for three actions, index 2 equals lastIndex 2,
		// so the cell can drop its trailing divider.
		actions.forEachIndexed { index, config ->
			SettingsNavigationActionCell(
				action = NavigationActon(case = config.case, data = config.data).also {
					// displayName is assigned after construction rather than passed to the
					// constructor. Configs built without one keep the config's default value.
					it.displayName = config.displayName
				},
				isLastInSection = index == actions.lastIndex,
				onClick = config.onClick
			)
		}
	}
}

@Preview(showBackground = true)
@Composable
private fun MeQuickActionsSectionPreview() {
	// Leaves both group arguments null, so exactly five cells render.
	MeQuickActionsSection(
		onFavoritesClick = {},
		onDownloadsClick = {},
		onPlaylistsClick = {},
		onPlansClick = {},
		onQueueClick = {}
	)
}

@Preview(showBackground = true)
@Composable
private fun MeQuickActionsSectionWithGroupPreview() {
	// Supplies both group arguments, so the sixth group-content cell appears with the given name.
	MeQuickActionsSection(
		onFavoritesClick = {},
		onDownloadsClick = {},
		onPlaylistsClick = {},
		onPlansClick = {},
		onQueueClick = {},
		groupName = "My Church Group",
		onGroupContentClick = {}
	)
}

@Preview(showBackground = true)
@Composable
private fun NavigationActionsSectionPreview() {
	// Calls the config overload directly, showing the same five cells without
	// MeQuickActionsSection's group logic.
	NavigationActionsSection(
		actions = listOf(
			NavigationActionConfig(case = NavigationCase.SHOW_FAIVORITES, onClick = {}),
			NavigationActionConfig(case = NavigationCase.SHOW_DOWNLOADS, onClick = {}),
			NavigationActionConfig(case = NavigationCase.SHOW_MY_PLAYLIST, onClick = {}),
			NavigationActionConfig(case = NavigationCase.SHOW_MY_PALNS, onClick = {}),
			NavigationActionConfig(case = NavigationCase.SHOW_QUEUE, onClick = {}),
		)
	)
}
