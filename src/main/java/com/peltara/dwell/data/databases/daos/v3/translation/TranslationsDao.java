/*
 * Declares translation queries: one row by translation id, all rows, and a row count, with
 * findWith resolving an entity through its translation id.
 */
package com.peltara.dwell.data.databases.daos.v3.translation;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity;

import java.util.List;

public interface TranslationsDao extends BaseDao<TranslationEntity> {
    TranslationEntity findByIdentifier(final long translationId);

    List<TranslationEntity> allTranslations();

    int translationsCount();

    @Override
    default TranslationEntity findWith(TranslationEntity entity) {
        return findByIdentifier(entity.getTranslationId());
    }

    final class DefaultImpls {}
}
