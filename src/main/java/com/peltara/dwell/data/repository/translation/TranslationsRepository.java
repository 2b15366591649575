/*
 * Handles translations and their voiceover artists: syncing translations and artist info, reading
 * enabled or all translations, mapping between translation ids and artist ids, fetching one
 * translation, and switching an artist on or off. The sync, voice-listing and toggle calls resume
 * with a RequestResult, while the lookups resume with plain lists or values.
 */
package com.peltara.dwell.data.repository.translation;

import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.models.v4.VoiceoverArtistInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TranslationsRepository {

    Object syncTranslations(
            @NotNull
            Continuation<? super RequestResult<List<TranslationEntity>>> $completion
    );

    /**
     * languageId is a nullable boxed Long, so callers may pass null.
     */
    Object getEnabledTranslations(
            @Nullable
            Long languageId,
            @NotNull
            Continuation<? super List<TranslationEntity>> $completion
    );

    Object getAllTranslations(
            @NotNull
            Continuation<? super List<TranslationEntity>> $completion
    );

    Object getAvailableVoicesWithTranslatios(
            @NotNull
            Continuation<? super RequestResult<List<TranslationEntity>>> $completion
    );

    Object syncVoiceArtistInfo(
            @NotNull
            Continuation<? super RequestResult<List<VoiceoverArtistInfo>>> $completion
    );

    /**
     * This lookup and the next one map in opposite directions: a long translation id gives a
     * String artist id, and a String artist id gives a boxed Long translation id.
     */
    Object getVoiceOverArtistIdByTranslationId(
            long translationId,
            @NotNull
            Continuation<? super String> $completion
    );

    Object getTranslationIdByVoiceOverArtistId(
            @NotNull String voiceOverArtistId,
            @NotNull
            Continuation<? super Long> $completion
    );

    Object getTranslationById(
            long vaId,
            @NotNull
            Continuation<? super TranslationEntity> $completion
    );

    /**
     * The enabled flag sets the state directly instead of flipping it, and the call resumes with a
     * RequestResult of String, not the updated translation.
     */
    Object toggleVoiceArtist(
            long translationId,
            boolean enabled,
            @NotNull
            Continuation<? super RequestResult<String>> $completion
    );
}
