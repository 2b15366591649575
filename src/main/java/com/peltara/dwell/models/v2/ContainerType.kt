/*
 * Turns a container type string into a display label. Known ContainerType values get fixed names,
 * and any other string is returned with its first letter capitalized.
 */
package com.peltara.dwell.models.v2

fun String.frendlyContainerType(): String {
    return when (this) {
        ContainerType.ScriptureBook.value -> "Book"
        ContainerType.ScriptureChapter.value -> "Chapter"
        ContainerType.ListeningPlan.value -> "Listening Plan"
        ContainerType.DailyListen.value -> "Daily Listen"
        ContainerType.ListenThrough.value -> "Listen Through"
        ContainerType.AudioTrack.value -> "Track"
        else -> capitalize()
    }
}
