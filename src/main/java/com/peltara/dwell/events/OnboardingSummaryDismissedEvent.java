/*
 * Field-less event class that carries no payload.
 */
package com.peltara.dwell.events;

public final class OnboardingSummaryDismissedEvent {
    public static final int $stable = 0;
}
