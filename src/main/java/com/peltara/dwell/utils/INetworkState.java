/*
 * Contract for asking whether the device is offline, online or on Wi-Fi, and for adding and
 * removing NetworkChangeListener callbacks.
 */
package com.peltara.dwell.utils;

public abstract interface INetworkState {
    
    public abstract void addListener(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.utils.NetworkChangeListener listener);
    
    public abstract void removeListener(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.utils.NetworkChangeListener listener);
    
    public abstract boolean isOffline();
    
    public abstract boolean isOnline();
    
    public abstract boolean isWifi();
}
