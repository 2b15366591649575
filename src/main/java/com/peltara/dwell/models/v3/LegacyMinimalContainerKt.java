/*
 * Builds a LegacyMinimalContainer from a ContainerToPlay, passing start and end bounds only when
 * the play is truncated and nulls otherwise.
 */
package com.peltara.dwell.models.v3;

import com.peltara.dwell.models.domain.ContainerToPlay;

public final class LegacyMinimalContainerKt {
    public static final LegacyMinimalContainer asLegacyMinimalContainer(ContainerToPlay play) {
        return !play.isTruncated() ? new LegacyMinimalContainer(play.getContainer().getItemId(), null, null) : new LegacyMinimalContainer(play.getContainer().getItemId(), play.startAt(), play.endAt());
    }
}
