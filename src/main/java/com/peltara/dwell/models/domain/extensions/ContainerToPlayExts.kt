/*
 * Derives a string key and a typed container kind from a domain container, and the ContainerToPlay
 * overloads delegate both to their wrapped container.
 */
package com.peltara.dwell.models.domain.extensions

import com.peltara.dwell.models.domain.ContainerToPlay
import com.peltara.dwell.models.domain.DomainContainer
import com.peltara.dwell.models.v2.ContainerType

fun ContainerToPlay.identifier(): String {
    return container.identifier()
}

fun DomainContainer.identifier(): String {
    // The parts are joined with no separator: values 5, "playlist", 0 and 10 give "5playlist010".
    return "${itemId}${containerType}${startAt}${endAt}"
}

fun ContainerToPlay.containerType(): ContainerType {
    return container.containerType()
}

fun DomainContainer.containerType(): ContainerType {
    // The stored type string must equal a kind's value exactly to match; anything else maps to
    // Unknown rather than throwing.
    return when (this.containerType) {
        ContainerType.ScriptureBook.value -> ContainerType.ScriptureBook
        ContainerType.ScriptureChapter.value -> ContainerType.ScriptureChapter
        ContainerType.ListeningPlan.value -> ContainerType.ListeningPlan
        ContainerType.Playlist.value -> ContainerType.Playlist
        ContainerType.Story.value -> ContainerType.Story
        ContainerType.Wisdom.value -> ContainerType.Wisdom
        ContainerType.Letter.value -> ContainerType.Letter
        ContainerType.MusicAlbum.value -> ContainerType.MusicAlbum
        ContainerType.DailyListen.value -> ContainerType.DailyListen
        ContainerType.ListenThrough.value -> ContainerType.ListenThrough
        ContainerType.AppPageDatasourceRedirectorItem.value -> ContainerType.AppPageDatasourceRedirectorItem
        else -> ContainerType.Unknown
    }
}
