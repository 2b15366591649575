/*
 * Single-method callback registered through INetworkState.addListener to hear of network state
 * changes.
 */
package com.peltara.dwell.utils;

public abstract interface NetworkChangeListener {
    
    public abstract void newtorkStateChanged();
}
