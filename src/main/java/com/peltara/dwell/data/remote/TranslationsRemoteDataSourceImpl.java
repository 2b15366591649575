/*
 * Implements TranslationsRemoteDataSource on top of DwellAPIInterface. Every method runs an API
 * call through executeCall and then converts the response. The list calls unwrap the records field
 * of the response on success and pass failures on with the same request error. The voiceover
 * toggles use asSimpleRequestResult. The user call maps the remote user to its domain entity
 * through a mapping function.
 */
package com.peltara.dwell.data.remote;


import com.peltara.dwell.data.api.DwellAPIInterface;
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity;
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.RequestResultKt;
import com.peltara.dwell.data.models.remote.user.DwellUserRemote;
import com.peltara.dwell.models.v4.DwellTranslationResponse;
import com.peltara.dwell.models.v4.VoiceoverArtistInfo;
import com.peltara.dwell.models.v4.VoiceoverArtistInfoResponse;

import java.util.List;

public final class TranslationsRemoteDataSourceImpl implements TranslationsRemoteDataSource {
    public static final int $stable = 8;
    private final DwellAPIInterface apiService;

    public TranslationsRemoteDataSourceImpl(DwellAPIInterface apiService) {
        this.apiService = apiService;
    }

    public final DwellAPIInterface getApiService() {
        return this.apiService;
    }

    @Override
    public RequestResult<List<VoiceoverArtistInfo>> fetchAvailableVAInfo() {
        // On success, the records list is taken from VoiceoverArtistInfoResponse. On failure, the
        // request error is rewrapped so the result type becomes the list type.
        RequestResult requestResult = RequestResultKt.asRequestResult(this.apiService.fetchAvailableVAInfo().executeCall());
        if (requestResult instanceof RequestResult.Success) {
            return new RequestResult.Success(((VoiceoverArtistInfoResponse) ((RequestResult.Success) requestResult).getData()).getRecords());
        }
        if (requestResult instanceof RequestResult.Failure) {
            return new RequestResult.Failure(((RequestResult.Failure) requestResult).getRequestError());
        }
        // Unreachable: no result other than success or failure exists
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public RequestResult<String> enableVA(long vaId) {
        // asSimpleRequestResult yields a RequestResult<String> directly, so no unwrapping step is
        // needed here or in disableVA.
        return RequestResultKt.asSimpleRequestResult(this.apiService.enableVA(vaId).executeCall());
    }

    @Override
    public RequestResult<String> disableVA(long vaId) {
        return RequestResultKt.asSimpleRequestResult(this.apiService.disableVA(vaId).executeCall());
    }

    @Override
    public RequestResult<List<TranslationEntity>> fetchTranslations() {
        // Uses the fetchNewTranslations endpoint and keeps only the records of
        // DwellTranslationResponse on success.
        RequestResult requestResult = RequestResultKt.asRequestResult(this.apiService.fetchNewTranslations().executeCall());
        if (requestResult instanceof RequestResult.Success) {
            return new RequestResult.Success(((DwellTranslationResponse) ((RequestResult.Success) requestResult).getData()).getRecords());
        }
        if (requestResult instanceof RequestResult.Failure) {
            return new RequestResult.Failure(((RequestResult.Failure) requestResult).getRequestError());
        }
        // Unreachable: no result other than success or failure exists
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public RequestResult<DwellUserEntity> getUser() {
        // This overload of asRequestResult takes a mapping function. getUser$lambda$0 converts the
        // DwellUserRemote into a DwellUserEntity.
        return RequestResultKt.asRequestResult(this.apiService.getUser().executeCall(),
                TranslationsRemoteDataSourceImpl::getUser$lambda$0);
    }

    /**
     * Mapping used by getUser. It delegates entirely to DwellUserRemote.asDomain.
     */
    public static final DwellUserEntity getUser$lambda$0(DwellUserRemote remote) {
        return remote.asDomain();
    }
}
