/*
 * An immutable summary of a container, keeping its title, type, start and end positions and
 * whether it is a scripture reference. Two convenience constructors copy those values from a
 * DomainContainer or a TrackContainerResponse and pass them to the five-argument constructor,
 * where all fields are set once.
 */
package com.peltara.dwell.data.repository.impl.library;

import com.peltara.dwell.data.databases.models.ContainerPosition;
import com.peltara.dwell.models.domain.DomainContainer;
import com.peltara.dwell.models.v2.TrackContainerResponse;

public final class TruncatedItem {
    public static final int $stable = 8;
    private final ContainerPosition startAt;
    private final ContainerPosition endAt;
    private final String containerType;
    private final String title;
    private final boolean isScriptureReference;

    /**
     * The scripture-reference flag is not read from the DomainContainer; the caller supplies it.
     */
    public TruncatedItem(DomainContainer domainContainer, boolean isScriptureReference) {
        this(domainContainer.getTitle(), domainContainer.getStartAt(), domainContainer.getEndAt(), domainContainer.getContainerType(), isScriptureReference);
    }

    /**
     * Here every value, including the scripture-reference flag, comes from the response.
     */
    public TruncatedItem(TrackContainerResponse trackContainerResponse) {
        this(trackContainerResponse.getTitle(), trackContainerResponse.startAt(), trackContainerResponse.endAt(), trackContainerResponse.getContainerType(), trackContainerResponse.isScriptureReference());
    }

    /**
     * Title comes first, although startAt is declared first among the fields; values are stored as
     * given without null checks.
     */
    public TruncatedItem(String title, ContainerPosition startAt, ContainerPosition endAt, String containerType, boolean isScriptureReference) {
        this.title = title;
        this.startAt = startAt;
        this.endAt = endAt;
        this.containerType = containerType;
        this.isScriptureReference = isScriptureReference;
    }

    public final String getContainerType() {
        return this.containerType;
    }

    public final ContainerPosition getEndAt() {
        return this.endAt;
    }

    public final ContainerPosition getStartAt() {
        return this.startAt;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isScriptureReference() {
        return this.isScriptureReference;
    }
}
