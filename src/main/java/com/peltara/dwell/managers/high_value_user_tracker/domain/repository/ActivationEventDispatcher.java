package com.peltara.dwell.managers.high_value_user_tracker.domain.repository;

import com.peltara.dwell.managers.high_value_user_tracker.domain.model.ActivationThreshold;

/**
 * Sends the event for one threshold. Whether it has already been sent is tracked separately
 * through HighValueUserStorage.
 */
public interface ActivationEventDispatcher {
    /** Dispatches the event for the given activation threshold. */
    void dispatch(ActivationThreshold threshold);
}
