/*
 * Returns the chapter data list for one HLS metadata request.
 */
package com.peltara.dwell.data.repository.impl.meta_data_repo.hls;

import com.peltara.dwell.models.hls.ChapterData;

import java.util.List;

public interface HlsChapterDataRepo {
    List<ChapterData> fetchChapterData(HlsMetadataRequest request);
}
