/*
 * Converts voiceover-artist data between model, database entity and DwellVoice forms through
 * overloaded static map methods, and the list variants apply the single-item overloads to each
 * element. Model and entity conversions copy field for field, while the DwellVoice path fills the
 * fields it lacks with fixed values.
 */
package com.peltara.dwell.data.databases.mappers;

import com.peltara.dwell.data.databases.models.v3.VoiceoverArtistEntity;
import com.peltara.dwell.data.databases.models.v3.translations.DwellVoice;
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity;
import com.peltara.dwell.models.VoiceoverArtist;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

@SuppressWarnings("unused")
public final class VAMapper {
    public static final int $stable = 0;
    /**
     * The list methods call through this instance, and it holds no state.
     */
    public static final VAMapper INSTANCE = new VAMapper();

    private VAMapper() { }

    /**
     * Arguments are positional, so this order must match the VoiceoverArtistEntity constructor's
     * parameters; swapping two fields of the same type would still compile and would silently
     * misplace data.
     */
    public static VoiceoverArtistEntity map(final VoiceoverArtist from) {
        return new VoiceoverArtistEntity(
                from.getId(),
                from.getName(),
                from.getTranslation(),
                from.getDesc(),
                from.getAvatarUrl(),
                from.isAvailableToFreeUsers(),
                from.getLanguage(),
                from.getLanguageAbbr(),
                from.countryCode(),
                from.getAutomaticallyAddToRandom(),
                from.getUpdatedAt(),
                from.getSyncedAt(),
                from.getScriptureTranslationId(),
                from.getDescription()
        );
    }

    public static VoiceoverArtist map(final VoiceoverArtistEntity from) {
        // The constructor takes only id, name and translation, and the remaining fields are copied
        // with the setters below.
        var result = new VoiceoverArtist(
                from.getId(),
                from.getName(),
                from.getTranslation());
        result.setDesc(from.getDesc());
        result.setAvatarUrl(from.getAvatarUrl());
        result.setAvailableToFreeUsers(from.isAvailableToFreeUsers());
        result.setLanguage(from.getLanguage());
        result.setLanguageAbbr(from.getLanguageAbbr());
        result.setCountryCode(from.getCountryCode());
        result.setAutomaticallyAddToRandom(from.getAutomaticallyAddToRandom());
        result.setUpdatedAt(from.getUpdatedAt());
        result.setSyncedAt(from.getSyncedAt());
        result.setScriptureTranslationId(from.getScriptureTranslationId());
        result.setDescription(from.getDescription());
        return result;
    }

    public static VoiceoverArtist map(final DwellVoice from) {
        TranslationEntity translation = from.getTranslation();
        // The numeric artist id becomes a string, for example 42 becomes "42". The abbreviation
        // falls back to an empty string when the translation or its abbreviation is null.
        var result = new VoiceoverArtist(
                String.valueOf(from.getArtist().getId()),
                from.getArtist().getName(),
                translation == null || translation.getAbbreviation() == null ? "" : translation.getAbbreviation()
        );
        result.setDesc(from.getArtist().getDescription());
        // Values a DwellVoice does not carry are fixed: an empty avatar, free-user access and
        // random inclusion switched on, and both timestamps set to the moment of mapping.
        result.setAvatarUrl("");
        result.setAvailableToFreeUsers(true);
        result.setLanguage(translation == null || translation.getLanguage() == null ? "" : translation.getLanguage());
        result.setLanguageAbbr(translation == null || translation.getLanguage() == null ? "" : translation.getLanguage());
        result.setCountryCode(from.getArtist().getCountry());
        result.setAutomaticallyAddToRandom(true);
        result.setUpdatedAt(new Date());
        result.setSyncedAt(new Date());
        result.setScriptureTranslationId(from.getArtist().getScriptureTranslationId());
        result.setDescription(from.getArtist().getDescription());
        return result;
    }

    /**
     * The cast picks the VoiceoverArtist overload, and the result is a new list in input order,
     * empty for an empty input.
     */
    public static List<VoiceoverArtistEntity> map(final List<VoiceoverArtist> from) {
        return CollectionsKt.toList(
                CollectionsKt.map(
                        from,
                        it -> INSTANCE.map((VoiceoverArtist) it)
                )
        );
    }

    /**
     * Works like the list mapper above, but each element goes through the DwellVoice overload.
     */
    public static List<VoiceoverArtist> mapFromDb(final List<DwellVoice> from) {
        return CollectionsKt.toList(
                CollectionsKt.map(
                        from,
                        it -> INSTANCE.map((DwellVoice) it)
                )
        );
    }
}
