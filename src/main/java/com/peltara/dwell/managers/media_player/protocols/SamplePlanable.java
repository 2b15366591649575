package com.peltara.dwell.managers.media_player.protocols;

/**
 * Reports whether sample-plan users may access this item.
 */
public interface SamplePlanable {
    boolean isAvailableForSamplePlanUsers();
}
