/*
 * Supplies the current time in milliseconds behind an interface, so another clock implementation
 * can replace the system one.
 */
package com.peltara.dwell.managers.notification_prompt;

public interface DateTime {
    long currentTimeinMs();
}
