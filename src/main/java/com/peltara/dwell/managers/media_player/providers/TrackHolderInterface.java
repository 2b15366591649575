/*
 * Callbacks for playing a silent reflection and for artwork finishing loading.
 */
package com.peltara.dwell.managers.media_player.providers;

public interface TrackHolderInterface {
    void playSilentReflection();
    void didLoadArtwork();
}
