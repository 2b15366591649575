/*
 * Maps seek bar positions 0 to positionsCount() - 1 to values of type T, and tracks the selected
 * one.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

interface PositionedSeekBarDataSource<T> {
    fun positionsCount (): Int
    fun currentPosition (): Int
    fun currentValue (): T
    fun setPosition (position: Int)
    fun getValueForPosition (position: Int): T
}
