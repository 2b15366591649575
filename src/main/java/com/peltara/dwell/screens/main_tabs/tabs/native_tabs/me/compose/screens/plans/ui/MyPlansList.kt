/*
 * Shows the plans in a lazily built vertical list that fills its parent, hands each row's tap or
 * long press to the caller with that row's plan, and ends with blank space.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.plans.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

@Composable
fun MyPlansList(
    plans: List<UpNextDataModel>,
    onPlanClick: (UpNextDataModel) -> Unit,
    onPlanLongPress: (UpNextDataModel) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The key joins the content type and id, so plans sharing an id but differing in type stay
        // distinct; keys must be unique within the list.
        items(plans, key = { it.contentIdentifier().type.value + "_" + it.contentIdentifier().id }) { plan ->
            PlanItemCell(
                plan = plan,
                onClick = { onPlanClick(plan) },
                onLongPress = { onPlanLongPress(plan) }
            )
        }
        // This 100dp spacer follows the last plan and is present even when plans is empty.
        item {
            Spacer(modifier = Modifier.size(100.dp))
        }
    }
}
