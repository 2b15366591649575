package com.peltara.dwell.data.models.remote.content_subscription;

import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier;

/**
 * Gives anything with an ItemIdentifier a flat id and type string; both defaults assume
 * getIdentifier() and its type are non-null.
 */
public interface DwellIndentifiable {
    ItemIdentifier getIdentifier();

    default long getCId() {
        return getIdentifier().getId();
    }

    default String getCType() {
        return getIdentifier().getType().getValue();
    }

    final class DefaultImpls {}
}
