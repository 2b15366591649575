/*
 * Pairs a queue item with a mutable flag marking it as the current one.
 */
package com.peltara.dwell.screens.main_tabs.audio_queue.data_models

import com.peltara.dwell.screens.main_tabs.audio_queue.QueueItem

data class QueueCellData(
    val item: QueueItem,
    var current: Boolean = false
)
