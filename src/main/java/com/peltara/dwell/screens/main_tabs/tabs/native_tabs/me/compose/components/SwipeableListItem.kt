/*
 * Turns a Material 3 SwipeToDismissBox into a swipe-to-act row: crossing the threshold and
 * releasing runs the action for that direction, and the row springs back instead of being
 * dismissed. SwipeableListItem owns the dismiss state and passes it to SwipeBackground, which
 * paints the action's colour and label behind the content while it is dragged. Each SwipeAction
 * supplies a label, a backgroundColor and an onAction, and the factory functions build preset
 * actions. The previews and sample lambdas at the end show one- and two-direction setups.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltara.dwell.utils.compose.toColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

@Composable
private fun SwipeBackground(
    dismissState: SwipeToDismissBoxState,
    startAction: SwipeAction?,
    endAction: SwipeAction?,
) {
    // This is the direction of the current drag, or Settled while nothing is being dragged.
    val direction = dismissState.dismissDirection

    // A direction without an action gets a transparent background, though SwipeableListItem also
    // disables such directions.
    val backgroundColor = when (direction) {
        SwipeToDismissBoxValue.StartToEnd -> startAction?.backgroundColor ?: Color.Transparent
        SwipeToDismissBoxValue.EndToStart -> endAction?.backgroundColor ?: Color.Transparent
        SwipeToDismissBoxValue.Settled -> Color.Transparent
    }

    // Colour changes fade over 200ms, so reversing a drag blends between the two actions' colours.
    val color by animateColorAsState(
        targetValue = backgroundColor,
        animationSpec = tween(200),
        label = "swipe_color",
    )

    val label = when (direction) {
        SwipeToDismissBoxValue.StartToEnd -> startAction?.label
        SwipeToDismissBoxValue.EndToStart -> endAction?.label
        SwipeToDismissBoxValue.Settled -> null
    }

    // The label sits on the side the content is moving away from: start for a start-to-end swipe,
    // end for an end-to-start swipe.
    val alignment = when (direction) {
        SwipeToDismissBoxValue.StartToEnd -> Alignment.CenterStart
        SwipeToDismissBoxValue.EndToStart -> Alignment.CenterEnd
        SwipeToDismissBoxValue.Settled -> Alignment.Center
    }

    // The label stays at 75% size until the state's target leaves Settled, meaning a release would
    // trigger the action, and then grows to full size as feedback.
    val scale by animateFloatAsState(
        targetValue = if (dismissState.targetValue == SwipeToDismissBoxValue.Settled) 0.75f else 1.0f,
        animationSpec = tween(200),
        label = "swipe_scale",
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color)
            .padding(horizontal = 20.dp),
        contentAlignment = alignment,
    ) {
        // Nothing is drawn when Settled or when the dragged direction has no label.
        if (label != null) {
            Text(
                text = label,
                modifier = Modifier.scale(scale),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}

@Composable
fun SwipeableListItem(
    modifier: Modifier = Modifier,
    startAction: SwipeAction? = null,
    endAction: SwipeAction? = null,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // The confirm lambda below is captured once by the remembered dismiss state, so these updated
    // states let it call the actions from the latest composition.
    val currentStartAction by rememberUpdatedState(startAction)
    val currentEndAction by rememberUpdatedState(endAction)

    // Returning false rejects every change, so the state never reaches a dismissed value and the
    // content snaps back after the action runs.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { dismissValue ->
            when (dismissValue) {
                SwipeToDismissBoxValue.StartToEnd -> currentStartAction?.onAction?.invoke()
                SwipeToDismissBoxValue.EndToStart -> currentEndAction?.onAction?.invoke()
                SwipeToDismissBoxValue.Settled -> {}
            }
            false // don't actually dismiss - just trigger action
        },
    )

    // A direction is swipeable only when it has an action and enabled is true. For example,
    // PaginatedContainerList passes only endAction, so only end-to-start swipes work there.
    SwipeToDismissBox(
        state = dismissState,
        modifier = modifier.fillMaxWidth(),
        enableDismissFromStartToEnd = startAction != null && enabled,
        enableDismissFromEndToStart = endAction != null && enabled,
        backgroundContent = {
            SwipeBackground(
                dismissState = dismissState,
                startAction = startAction,
                endAction = endAction,
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(DwellColor.groupedCellBackground.toColor()),
            ) {
                // The opaque cell colour behind the content hides the swipe background until the
                // content is dragged aside.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    content = content,
                )
            }
        },
    )
}

// Helper factories for common actions
fun deleteSwipeAction(onAction: () -> Unit) = SwipeAction(
    label = "Delete",
    backgroundColor = Color(0xFFE53935),
    onAction = onAction,
)

fun editSwipeAction(onAction: () -> Unit) = SwipeAction(
    label = "Edit",
    backgroundColor = Color(0xFF1976D2),
    onAction = onAction,
)

fun shareSwipeAction(onAction: () -> Unit) = SwipeAction(
    label = "Share",
    backgroundColor = Color(0xFF43A047),
    onAction = onAction,
)

/**
 * Same colour as the delete preset but labelled "Remove"; this is the action
 * PaginatedContainerList uses.
 */
fun removeSwipeAction(onAction: () -> Unit) = SwipeAction(
    label = "Remove",
    backgroundColor = Color(0xFFE53935),
    onAction = onAction,
)

// region Preview
@Preview
@Composable
private fun SwipeableListItemPreview() {
    // Both directions enabled: Edit on a start-to-end swipe and Delete on an end-to-start swipe.
    SwipeableListItem(
        startAction = editSwipeAction {},
        endAction = deleteSwipeAction {},
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("Item Title")
            Text("Subtitle")
        }
    }
}

@Preview
@Composable
private fun SwipeableListItemDeleteOnlyPreview() {
    // Only endAction is set, so start-to-end dragging is disabled.
    SwipeableListItem(
        endAction = deleteSwipeAction {},
    ) {
        Text("Swipe to delete", modifier = Modifier.padding(16.dp))
    }
}
// endregion

/**
 * Sample swipe-to-delete content
 */
 val swipeableSwipeLeftLambda: @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = "Swipe left to delete", color = DwellColor.label.toColor())
    }
}

 val swipeableSwipeLeftOrRightLambda: @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = "Swipe me left or right", color = DwellColor.label.toColor())
    }
}
