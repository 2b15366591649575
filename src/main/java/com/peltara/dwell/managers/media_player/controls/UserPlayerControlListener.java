/*
 * Declares the playback commands a player exposes. AudioFocusHelper drives resume, pauseBySystem,
 * setDefaultVoiceAndRate and decreasePlayerVolume through it as audio focus changes.
 */
package com.peltara.dwell.managers.media_player.controls;

public interface UserPlayerControlListener {
    void forward();
    void next();
    void pause();
    void pauseBySystem();
    void previous();
    void resume();
    void rewind() ;
    void seekToPosition(long position);
    void setDefaultVoiceAndRate();
    void setPlayBackRate(float rate);
    void stopByUser();
    void stop();
    void togglePlayPause();
    void seekToProgress(int position);
    void setMasterVolume(int volume);
    void setMusicVolume(float volume);
    void decreasePlayerVolume(float volume);
    void setVoiceVolume(float volume);
}
