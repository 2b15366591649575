package com.peltara.dwell.managers.media_player.protocols

interface SamplePlanable {
    val isAvailableForSamplePlanUsers: Boolean
}
