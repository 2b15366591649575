package com.peltara.dwell.events;

/**
 * Interface to send events
 */
public interface IEventSender {
    /**
     * Send event
     * @param event as an object
     */
    public <T> void post(T event);
}
