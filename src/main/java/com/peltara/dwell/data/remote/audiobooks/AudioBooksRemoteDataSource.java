/*
 * Declares the remote calls for audiobooks: fetching one audiobook, one section, a section's text,
 * and either all of a book's sections or one page of them. Every method is a Kotlin suspend
 * signature seen from Java, returning Object and wrapping its payload in RequestResult.
 */
package com.peltara.dwell.data.remote.audiobooks;

import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.audiobooks.AudioBook;
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection;
import com.peltara.dwell.data.models.remote.audiobooks.AudioBookSectionsResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AudioBooksRemoteDataSource {
    public abstract Object getAllAudioBookSections(long audioBookId, Continuation<? super RequestResult<List<
    AudioBookSection>>> continuation);

    /**
     * The paged variant takes a page size and two string cursors, and returns a response object
     * rather than a bare list.
     */
    public abstract Object getAllAudioBookSectionsPaginated(long audioBookId, int pageSize, String after, String before, Continuation<? super RequestResult<AudioBookSectionsResponse>> continuation);

    public abstract Object getAudioBook(long audioBookId, Continuation<? super RequestResult<AudioBook>> continuation);

    public abstract Object getAudioBookSection(long sectionId, Continuation<? super RequestResult<AudioBookSection>> continuation);

    /**
     * The text comes back as a plain String, not as a section model.
     */
    public abstract Object getAudioBookSectionText(long sectionId, Continuation<? super RequestResult<String>> continuation);
}
