/*
 * Singleton that implements IEventSender by forwarding each posted object to the default
 * greenrobot EventBus.
 */
package com.peltara.dwell.events;

import org.greenrobot.eventbus.EventBus;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Event sender
 * Posts events to the default EventBus
 */
public final class EventSender implements IEventSender, KoinComponent {
    public static final int $stable = 0;
    /**
     * Only instance, because the constructor is private.
     */
    public static final EventSender INSTANCE = new EventSender();

    private EventSender() {
    }

    /**
     * Looks up the default bus on every call instead of caching it.
     */
    public final EventBus getBus() {
        return EventBus.getDefault();
    }

    @Override
    public Koin getKoin() {
        // Delegates to the default KoinComponent implementation.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public <T> void post(T event) {
        getBus().post(event);
    }
}
