package com.peltara.dwell.screens.settings.compose.listening_time.monthly

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.peltara.dwell.screens.settings.listening_time.monthly.LTData

import kotlin.Pair

@Composable
fun MonthlyDataList(
    items: List<LTData>,
    modifier: Modifier = Modifier
) {
    // Grouping reruns only when items changes by equality, not on every recomposition.
    val groupedData = remember(items) {
        groupItemsByMonth(items)
    }

    LazyColumn(
        modifier = modifier
    ) {
        // Keys must be unique across the whole list, or LazyColumn throws. Day keys use each
        // item's string form, so two days in one month must differ.
        groupedData.forEach { (monthData, days) ->
            stickyHeader(key = "header_${monthData.title}_${monthData.monthIndex}") {
                MonthlyHeaderCell(
                    title = monthData.title,
                    value = monthData.value
                )
            }

            // Month's daily items
            items(
                count = days.size,
                key = { index -> "${monthData.title}_${days[index]}" }
            ) { index ->
                val item = days[index]
                DailyCell(
                    title = item.title,
                    value = item.value,
                    isToday = item.isToday,
                    showSeparator = item.showSeparator
                )
            }
        }
    }
}

/**
 * Groups items by month.
 * Each item with isMonthly=true becomes a header, and all following items that belong to it form the group.
 */
private fun groupItemsByMonth(list: List<LTData>): List<Pair<LTData, List<LTData>>> {
    // Items before the first isMonthly entry are dropped. A month with no days keeps an empty
    // list. For example, [d0, M1, d1, d2, M2] gives [(M1, [d1, d2]), (M2, [])].
    val result = mutableListOf<Pair<LTData, List<LTData>>>()
    var currentMonth: LTData? = null
    var currentDays = mutableListOf<LTData>()

    list.forEach { item ->
        if (item.isMonthly) {
            // Save previous month's data
            currentMonth?.let { month ->
                result.add(month to currentDays.toList())
            }
            // Start new month
            currentMonth = item
            currentDays = mutableListOf()
        } else {
            // Add day to current month
            currentDays.add(item)
        }
    }

    // Don't forget the last month
    currentMonth?.let { month ->
        result.add(month to currentDays.toList())
    }

    return result
}
