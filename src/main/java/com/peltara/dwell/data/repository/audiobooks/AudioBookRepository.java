package com.peltara.dwell.data.repository.audiobooks;

/**
 * Interface for retrieving Audiobooks and related Audiobook Sections.
 */
public interface AudioBookRepository {
    
    /**
     * Retrieves a paginated flow of audiobook sections.
     *
     * @param audioBookId the ID of the audiobook for which sections are being retrieved
     * @param scope       the [CoroutineScope] used for managing the flow's lifecycle and coroutines
     * @return a [Flow] of [PagingData<AudioBookSection>] containing paginated audiobook sections
     */
    @org.jetbrains.annotations.NotNull()
    public abstract kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection>> getAudioBookWithSectionsPaginated(long audioBookId, @org.jetbrains.annotations.NotNull()
    kotlinx.coroutines.CoroutineScope scope);
    
    /**
     * Fetches a specific audiobook by its unique identifier.
     *
     * @param audioBookId the unique identifier of the audiobook to fetch
     * @return a [RequestResult<AudioBook>] containing the audiobook if successful,
     * or an error if the operation fails
     */
    public abstract java.lang.Object getAudioBook(long audioBookId, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.models.remote.audiobooks.AudioBook>> $completion);
    
    /**
     * Retrieves the audiobook sections for a given audiobook ID.
     *
     * @param audioBookId the unique identifier of the audiobook whose sections are being fetched
     * @return a [RequestResult] containing the [AudioBookSection] if successful,
     * or an error if the operation fails
     */
    public abstract java.lang.Object getAudioBookSections(long audioBookId, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.models.remote.audiobooks.AudioBookSection>> $completion);
    
    /**
     * Retrieves an audiobook with its associated sections.
     *
     * @param audioBookId the unique identifier of the audiobook to retrieve
     * @return a [RequestResult] containing the [AudioBookWithSections] if successful,
     * or an error if the operation fails
     */
    public abstract java.lang.Object getAudioBookWithSections(long audioBookId, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.models.remote.audiobooks.AudioBookWithSections>> $completion);
    
    /**
     * Fetches the text content of a specific audiobook section by its unique ID.
     *
     * @param sectionId the unique identifier of the audiobook section to retrieve
     * @return a [RequestResult<String>] containing the section text if successful,
     * or an error if the operation fails
     */
    public abstract java.lang.Object getAudioBookSectionText(long sectionId, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<java.lang.String>> $completion);
    
    /**
     * Caches the text content for the specified audiobook sections.
     *
     * @param ids a list of unique identifiers for the audiobook sections whose text should be cached
     */
    public abstract java.lang.Object cacheSectionsTexts(@org.jetbrains.annotations.NotNull()
    java.util.List<java.lang.Long> ids, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
}
