/*
 * Pairs a daily listen with its track, which may be null.
 */
package com.peltara.dwell.data.databases.models.v3

data class DailyListenWithTrack(val dailyListen: DailyListenEntity,
                                val track: AudioTrackEntity?)
