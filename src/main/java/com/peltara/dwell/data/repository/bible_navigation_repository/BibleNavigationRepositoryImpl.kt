/*
 * Decides what "next" and "previous" mean during scripture audio playback. It returns an action
 * that either moves within the current container or opens a neighbouring chapter or book built
 * from database rows. The two public methods dispatch on the container's source type. Chapter
 * containers step by chapter numeral and then cross into the adjacent book id. Book and
 * listen-through containers step through their own track list first, and only book containers then
 * fall back to the adjacent book. A null result means there is nowhere to move.
 */
package com.peltara.dwell.data.repository.bible_navigation_repository

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookWithChapters
import com.peltara.dwell.data.databases.models.v3.scripture_book.asAudioTracksContainer
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType

class BibleNavigationRepositoryImpl(
    val db: DwellDataBase
) : BibleNavigationRepository {
    /**
     * Resolves the current chapter from the container id, asks for numeral + 1 in the same book,
     * then falls back to chapter 1 of book id + 1. For example, the last chapter of book 5 leads
     * to book 6 chapter 1. A gap in book ids ends navigation with null.
     */
    private suspend fun nextChapterFor(container: AudioTracksContainer): BibleNavigationAction? {
        val currentChapter = db.scriptureChaptersDao().scriptureChapterByChapterId(container.id)
            ?: return null // No current scripture chapter
        val nextChapterInCurrentBook = db.scriptureChaptersDao().scriptureChapterFor(
            currentChapter.book.bookId, currentChapter.chapter.numeral + 1
        )?.asAudioTracksContainer()

        if (nextChapterInCurrentBook != null) {
            // The boolean is true on every forward move and false on every backward move in this
            // class; a missing title becomes an empty string.
            return OpenNewContainer(
                nextChapterInCurrentBook,
                true,
                nextChapterInCurrentBook.title ?: ""
            )
        }

        // No next chapter in current book, let's see if there are any new books
        val nextChapterInNextBook = db.scriptureChaptersDao().scriptureChapterFor(
            currentChapter.book.bookId + 1, 1
        )?.asAudioTracksContainer()

        if (nextChapterInNextBook != null) {
            return OpenNewContainer(
                nextChapterInNextBook,
                true,
                nextChapterInNextBook.title ?: ""
            )
        }

        return null
    }

    private suspend fun nextChapterForScriptureBookOrListenThrough(container: AudioTracksContainer,
                                                                   currentTrackIndex: Int): BibleNavigationAction? {
        // Stays inside the container while a following track exists. With three tracks and index
        // 2, getOrNull(3) is null and the code falls through; getOrNull also absorbs out-of-range
        // indices.
        container.audioTracks.getOrNull(currentTrackIndex + 1)?.let {
            return NextTrack(container, it.title ?: "")
        }

        // Only scripture books cross into the next book, so a listen-through at its last track
        // yields null.
        if (container.sourceObjectType() == SourceType.ScriptureBook.value) {
            // Here the container id is used directly as the book id.
            val nextBookChapters = db.scriptureBooksDao().scriptureBookByBookId(container.id + 1)
            nextBookChapters?.let {
                // Builds the neighbouring book's container from its book row plus its chapter
                // list.
                val nextBook = ScriptureBookWithChapters(
                    it,
                    db.scriptureChaptersDao().scriptureChapterForBook(container.id + 1)
                ).asAudioTracksContainer()
                // A book with no tracks still opens, with an empty title.
                val nextTrackTitle = nextBook.audioTracks.firstOrNull()?.title ?: ""
                return OpenNewContainer(nextBook, true, nextTrackTitle)
            }
        }

        return null
    }

    /**
     * Mirrors nextChapterFor: numeral - 1 in the same book, otherwise the last entry of the
     * previous book's chapter list. For example, chapter 1 of book 6 leads to the final chapter
     * listed for book 5.
     */
    private suspend fun prevChapterFor(container: AudioTracksContainer): BibleNavigationAction? {
        val currentChapter = db.scriptureChaptersDao().scriptureChapterByChapterId(container.id)
            ?: return null // No current scripture chapter
        val prevChapterInCurrentBook = db.scriptureChaptersDao().scriptureChapterFor(
            currentChapter.book.bookId, currentChapter.chapter.numeral - 1
        )?.asAudioTracksContainer()

        if (prevChapterInCurrentBook != null)
            return OpenNewContainer(
                prevChapterInCurrentBook,
                false,
                prevChapterInCurrentBook.title ?: ""
            )

        val prevChapterInPrevBook = db.scriptureChaptersDao().scriptureChaptersByBookId(
            currentChapter.book.bookId - 1
        ).lastOrNull()

        if (prevChapterInPrevBook != null) {
            val prevContainer = prevChapterInPrevBook.asAudioTracksContainer()
            // When the conversion gives null, the method returns null rather than opening
            // anything.
            if (prevContainer != null) {
                return OpenNewContainer(prevContainer, false, prevContainer.title ?: "")
            }
        }

        return null
    }

    private suspend fun prevChapterForScriptureBookOrListenThrough(container: AudioTracksContainer,
                                                                   currentTrackIndex: Int): BibleNavigationAction? {
        // At index 0, getOrNull(-1) is null, so the code moves on to the previous-book check.
        container.audioTracks.getOrNull(currentTrackIndex - 1)?.let {
            return PrevTrack(container, it.title ?: "")
        }

        if (container.sourceObjectType() == SourceType.ScriptureBook.value) {
            val prevBookChapters = db.scriptureBooksDao().scriptureBookByBookId(container.id - 1)
            prevBookChapters?.let {
                val prevBook = ScriptureBookWithChapters(
                    it,
                    db.scriptureChaptersDao().scriptureChapterForBook(container.id - 1)
                ).asAudioTracksContainer()
                // Points resumeAt at the last track so backing into a book lands on its final
                // chapter, not its first; with no tracks, lastIndex is -1.
                prevBook.resumeAt = ContainerPosition(prevBook.audioTracks.lastIndex, 0)
                val nextTrackTitle = prevBook.audioTracks.lastOrNull()?.title ?: ""
                return OpenNewContainer(prevBook, false, nextTrackTitle)
            }
        }

        return null
    }

    /**
     * Source types other than the three listed skip the when and return null.
     */
    override suspend fun nextForContainerFor(
        container: AudioTracksContainer, currentTrackIndex: Int
    ): BibleNavigationAction? {
        when (container.sourceObjectType()) {
            SourceType.ScriptureChapter.value -> return nextChapterFor(container)
            SourceType.ScriptureBook.value,
            SourceType.ListenThrough.value -> return nextChapterForScriptureBookOrListenThrough(container, currentTrackIndex)
        }

        return null
    }

    /**
     * Uses the same dispatch as nextForContainerFor, with the same null result for unlisted source
     * types.
     */
    override suspend fun previousForContainerFor(
        container: AudioTracksContainer, currentTrackIndex: Int
    ): BibleNavigationAction? {
        when (container.sourceObjectType()) {
            SourceType.ScriptureChapter.value -> return prevChapterFor(container)
            SourceType.ScriptureBook.value,
            SourceType.ListenThrough.value -> return prevChapterForScriptureBookOrListenThrough(container, currentTrackIndex)
        }

        return null
    }

}
