/*
 * Ties Android audio focus to the player. requestAudioFocus asks for long-term music focus with
 * this object as the listener. Each later focus change is handed to the player thread, where it
 * pauses, resumes or ducks playback through the control listener. A flag records whether a
 * transient loss interrupted playback that was running, so only that kind of interruption is
 * resumed when focus returns.
 */
package com.peltara.dwell.managers.media_player.providers;

import android.media.AudioManager;

import com.peltara.dwell.managers.media_player.PlayerStateInterface;
import com.peltara.dwell.managers.media_player.controls.UserPlayerControlListener;

public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private final AudioManager audioManager;
    private UserPlayerControlListener playerControl;
    /**
     * Set only when a transient loss pauses audio that was playing, and cleared on gain and on
     * permanent loss. It is read and written only inside tasks run on the player thread.
     */
    private boolean mPlayOnAudioFocus = false;
    private PlayerStateInterface playerState;

    public AudioFocusHelper(AudioManager audioManager, UserPlayerControlListener playerControl, PlayerStateInterface playerState) {
        this.audioManager = audioManager;
        this.playerControl = playerControl;
        this.playerState = playerState;
    }

    public boolean requestAudioFocus(){
        try {
            int result = audioManager.requestAudioFocus(
                    AudioFocusHelper.this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
            );
            // Any result other than granted, including failure, yields false, so false means focus
            // was not obtained.
            return result != AudioManager.AUDIOFOCUS_REQUEST_FAILED
                    && result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

        } catch (SecurityException ce){
            ce.getMessage();
            return false;
        }
    }

    public void abandonAudioFocus(){
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The playing-state check and the player call run together on the player thread, not on
        // the thread that delivered the callback.
        AudioQueueManager.Companion.getPlayerThread().execute(() -> {
            boolean isPlaying = playerState.isPlaying();

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Resumes only what a transient loss paused. If audio is already playing, for
                    // example after ducking, setDefaultVoiceAndRate is called instead.
                    if (mPlayOnAudioFocus && !isPlaying) {
                        playerControl.resume();
                    } else if (isPlaying) {
                        playerControl.setDefaultVoiceAndRate();
                    }
                    mPlayOnAudioFocus = false;
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    // Permanent loss drops the focus registration, so no gain will follow, and the
                    // flag is cleared. Playback then needs a fresh requestAudioFocus.
                    abandonAudioFocus();
                    mPlayOnAudioFocus = false;
                    playerControl.pauseBySystem();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (isPlaying) {
                        mPlayOnAudioFocus = true;
                        playerControl.pauseBySystem();
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Ducking calls decreasePlayerVolume with 0.2 and leaves the resume flag
                    // untouched.
                    playerControl.decreasePlayerVolume(0.2f);
                    break;
            }
        });
    }
}
