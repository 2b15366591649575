/*
 * Three no-argument callbacks that an implementer receives about music queue and track state
 * changes.
 */
package com.peltara.dwell.data.repository;

public interface MusicQueueListener {
    public abstract void restartTrackIfNeed();
    
    public abstract void musicInfoIsReady();
    
    public abstract void musicAlbumChanged();
}
