package com.peltara.dwell.models.v2;

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;

import java.util.Objects;

public final class SearchResponseKt {
    /**
     * Maps a search hit to a section item with zeroed ids, a fixed grey colour and no artwork; a
     * null availability flag becomes false via Objects.equals.
     */
    public static final AppPageSectionItemEntity asApppageSectionItem(SearchResult result) {
        return new AppPageSectionItemEntity(0L,
                0L,
                result.getSourceObjectType(),
                result.getSourceObjectId(),
                result.getTitle(),
                result.getSubTitle(),
                null,
                "#888888",
                null,
                0.0f,
                Objects.equals(result.getAvailableForSamplePlanUsers(), true),
                323,
                null);
    }
}
