/*
 * Callback with no arguments, run by the sleep timer manager whenever it turns its timer off.
 */
package com.peltara.dwell.managers.sleep_timer;

public interface SleepTimerFinishedListener {
    void onSleepTimerFinished();
}
