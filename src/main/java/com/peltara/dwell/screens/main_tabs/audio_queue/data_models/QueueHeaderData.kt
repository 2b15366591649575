/*
 * Carries a single title string, which is empty unless one is given.
 */
package com.peltara.dwell.screens.main_tabs.audio_queue.data_models

data class QueueHeaderData(
    val title: String = ""
)
