/*
 * Declares queries for voiceover-artist info rows: by artist id or translation id, all rows, total
 * and enabled counts, and DwellVoice results read once or observed as LiveData.
 */
package com.peltara.dwell.data.databases.daos.v4;

import androidx.lifecycle.LiveData;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.translations.DwellVoice;
import com.peltara.dwell.models.v4.VoiceoverArtistInfo;

import java.util.List;

public interface VoiceArtistsInfoDao extends BaseDao<VoiceoverArtistInfo> {
    VoiceoverArtistInfo findByIdentifier(final long artistId);

    List<VoiceoverArtistInfo> findAll();

    VoiceoverArtistInfo findByTranslationId(final long translationId);

    List<DwellVoice> allDwellVoices();

    LiveData<List<DwellVoice>> allDwellVoicesLiveData();

    int totalCount();

    int enabledCount();

    @Override
    default VoiceoverArtistInfo findWith(VoiceoverArtistInfo info) {
        return findByIdentifier(info.getId());
    }

    final class DefaultImpls {}
}
