package com.peltara.dwell.data.databases.models.v3.series

/**
 * How far a contributor's voice is machine-modelled, as the server's voice_modeling value.
 */
enum class VoiceModeling(val value: String) {
    /**
     * The server string is value, spelled differently from the constant name.
     */
    FullyModelled("fully_modelled"),
}
