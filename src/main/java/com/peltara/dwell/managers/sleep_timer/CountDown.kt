/*
 * Represents a sleep timer setting as hours-minutes-seconds, a bare seconds count, or off, and
 * turns each into display text through value(), which dispatches on the variant.
 */
package com.peltara.dwell.managers.sleep_timer

import com.peltara.dwell.utils.timeString

sealed class CountDown{
    class HMS(val hour:Int, val minutes:Int,val seconds: Int) : CountDown()
    class Seconds(val seconds:Int) : CountDown()
    object Off: CountDown()


    fun value():String {
        return when(this){
            is Off -> {
                "Off"
            }
            is HMS-> {
                value(this)
            }
            is Seconds -> {
                value(this.seconds)
            }
        }
    }
    fun value(seconds:Int)= "0:" + seconds.timeString()


    fun value(hms:HMS): String {
        // The hour appears only when positive; otherwise the minutes lead without timeString
        // formatting.
        if(hms.hour>0) {
            return "${hms.hour}:${hms.minutes.timeString()}:${hms.seconds.timeString()}"
        }
        return "${hms.minutes}:${hms.seconds.timeString()}"
    }
}
