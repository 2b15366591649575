package com.peltara.dwell.managers.media_player.protocols

interface Queueable {
    val id: Long
    val itemType: String
}
