/*
 * Read-only view of the text and numeric progress values a player display shows.
 */
package com.peltara.dwell.managers.media_player.states;

public interface ProgressStateInterface {
    String elapsedTime();

    String progressDescription();

    double progressValue();

    String referenceTitle();

    String remainingTime();
}
