/*
 * Declares the remote calls for translations, for enabling or disabling a voiceover artist by id,
 * and for fetching the user. Each call returns its outcome as a RequestResult.
 */
package com.peltara.dwell.data.remote;

import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity;
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.models.v4.VoiceoverArtistInfo;

import java.util.List;

public interface TranslationsRemoteDataSource {
    /**
     * The string result is whatever the implementation's simple conversion yields. disableVA and
     * enableVA take the same vaId.
     */
    RequestResult<String> disableVA(long vaId);

    RequestResult<String> enableVA(long vaId);

    RequestResult<List<VoiceoverArtistInfo>> fetchAvailableVAInfo();

    RequestResult<List<TranslationEntity>> fetchTranslations();

    RequestResult<DwellUserEntity> getUser();
}
