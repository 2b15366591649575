/*
 * Declares lookups for rows linking an audio track to a scripture chapter: by both ids together,
 * by chapter, or by audio track.
 */
package com.peltara.dwell.data.databases.daos.v3;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterTrackEntity;

public interface ScriptureChapterTracksDao extends BaseDao<ScriptureChapterTrackEntity> {
    ScriptureChapterTrackEntity findByIdentifier(
            final long audioTrackId,
            final long scriptureChapterId
    );

    ScriptureChapterTrackEntity findByChapterId(final long chapterId);

    ScriptureChapterTrackEntity findByAudioTrackId(final long audioTrackId);

    @Override
    default ScriptureChapterTrackEntity findWith(ScriptureChapterTrackEntity entity) {
        return findByIdentifier(entity.getAudioTrackId(), entity.getScriptureChapterId());
    }

    final class DefaultImpls {}
}
