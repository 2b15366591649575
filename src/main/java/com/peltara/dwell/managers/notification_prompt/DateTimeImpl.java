/*
 * Reads the system clock through java.util.Date, returning milliseconds since the epoch on each
 * call.
 */
package com.peltara.dwell.managers.notification_prompt;

import java.util.Date;

public final class DateTimeImpl implements DateTime {
    public static final int $stable = 0;

    @Override
    public long currentTimeinMs() {
        Date date = new Date();
        return date.getTime();
    }
}
