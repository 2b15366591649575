/*
 * Marker event with no fields, signalled by type alone.
 */
package com.peltara.dwell.events;

public final class OnboardingCompletedEvent {
    public static final int $stable = 0;
}
