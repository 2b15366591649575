/*
 * Builds display references for truncated chapter or book items by turning their zero-based start
 * and end indices into one-based numbers appended to the title, and also exposes fixed ids and a
 * free-book check. scriptureReferenceForTruncatedContainer picks one of the two builders by
 * containerType and returns the plain title for any other type.
 */
package com.peltara.dwell.data.repository.impl.library

import com.peltara.dwell.models.v2.ContainerType
import org.koin.core.component.KoinComponent

object Bible : KoinComponent {

    fun isFreeBook(id: Int) : Boolean {
        // True only for these four ids, and false for every other id.
        return listOf(8, 51, 1, 41).contains(id)
    }

    fun otId(): Int {
        return 1
    }

    fun ntId(): Int {
        return 2
    }

    fun bibleId(): Int {
        return 3
    }

    fun scriptureReferenceForTruncatedContainer(container: TruncatedItem): String {
        var referenceContent = container.title
        when (container.containerType) {
            ContainerType.ScriptureChapter.value -> referenceContent = scriptureReferencesForTruncatedChapter(container)
            ContainerType.ScriptureBook.value -> referenceContent = scriptureReferencesForTruncatedBook(container)
        }
        return referenceContent
    }

    fun scriptureReferencesForTruncatedChapter(container: TruncatedItem): String {
        var string = container.title

        if (container.isScriptureReference) {
            // A single verse gives "T:16" and a range gives "T:16-18", for a title T with
            // verseIndex 15 and endAt verseIndex 17. startAt and endAt must be non-null, or the !!
            // throws.
            if (container.startAt!!.verseIndex == container.endAt!!.verseIndex) {
                string += ":" + (container.startAt!!.verseIndex + 1)
            } else {
                string += ":" + (container.startAt!!.verseIndex + 1) + "-"
                string += (container.endAt!!.verseIndex + 1)
            }
        } else {
            // For a non-reference item only startAt.trackIndex is used, so trackIndex 2 yields "T
            // 3".
            string += " " + (container.startAt!!.trackIndex + 1)
        }
        return string
    }

    fun scriptureReferencesForTruncatedBook(container: TruncatedItem): String {
        var string = container.title

        if (container.isScriptureReference) {
            // Each end is written as trackIndex+1:verseIndex+1, so start (0,4) and end (1,9) give
            // "T 1:5-2:10".
            string += " " + (container.startAt!!.trackIndex + 1) + ":" + (container.startAt!!.verseIndex + 1) + "-"
            string += (container.endAt!!.trackIndex + 1).toString() + ":" + (container.endAt!!.verseIndex + 1)
        } else {
            // For a non-reference item, start trackIndex 0 and end trackIndex 3 give "T 1-4".
            string += " " + (container.startAt!!.trackIndex + 1) + "-" + (container.endAt!!.trackIndex + 1)
        }
        return string
    }
}
