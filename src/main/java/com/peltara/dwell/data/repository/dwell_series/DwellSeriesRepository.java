/*
 * Declares suspending reads for series and their experiences. Experiences can be looked up by id,
 * by series id (all, per date, or paged), or by series slug. A pair of methods reads and writes a
 * per-series companion-verses setting.
 */
package com.peltara.dwell.data.repository.dwell_series;

import com.peltara.dwell.data.databases.models.v3.series.Experience;
import com.peltara.dwell.data.databases.models.v3.series.Series;
import com.peltara.dwell.data.models.RequestResult;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DwellSeriesRepository {
    /**
     * Returns a plain String instead of a RequestResult, so this call has no error wrapper.
     */
    Object artworkFor(long id, String name, Continuation<? super String> continuation);

    Object fetchDailyListenExperienceForToday(Continuation<? super RequestResult<Experience>> continuation);

    Object fetchExperiencesById(long id, Continuation<? super RequestResult<Experience>> continuation);

    /**
     * Wraps the experience list in a Pair together with a Boolean.
     */
    Object fetchExperiencesWithSeriesId(String seriesId, Continuation<? super RequestResult<Pair<Boolean, List<Experience>>>> continuation);

    Object fetchExperiencesWithSeriesIdForDate(String seriesId, String date, Continuation<? super RequestResult<Experience>> continuation);

    /**
     * This call and the two loaders below share ExperiencesPaginatedResult. The loaders also take
     * a date as the point to page forward or back from.
     */
    Object fetchExperiencesWithSeriesIdPaginated(String seriesId, int count, boolean flag, Continuation<? super RequestResult<ExperiencesPaginatedResult>> continuation);

    Object fetchSeriesById(long id, Continuation<? super RequestResult<Series>> continuation);

    Object fetchSeriesWithSlug(String slug, Continuation<? super RequestResult<Series>> continuation);

    Object loadNextExperiences(String seriesId, String date, int count, boolean flag, Continuation<? super RequestResult<ExperiencesPaginatedResult>> continuation);

    Object loadPreviousExperiences(String seriesId, String date, int count, boolean flag, Continuation<? super RequestResult<ExperiencesPaginatedResult>> continuation);

    /**
     * The read accepts a nullable Long series id, but setPlayCompanionVerses requires a primitive
     * long.
     */
    Object playCompanionVerses(Long seriesId, Continuation<? super Boolean> continuation);

    Object setPlayCompanionVerses(long seriesId, boolean play, Continuation<? super Unit> continuation);
}
