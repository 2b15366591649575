package com.peltara.dwell.managers.media_player;

import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.cache.Cache;

/**
 * This is a wrapper that allows us to encapsulate playing of a track.
 */
public interface DwellPlayerInterface extends PlayerStateInterface {
    /**
     * Plain progressive source, as opposed to the HLS and offline HLS variants below.
     */
    void setTrackDataSource(Uri uri, Context context);
    void setHlsTrackDataSource(Uri uri, Context context);
    void setOfflineHlsTrackDataSource(Uri uri, Context context);

    void setTrackListener(DwellPlayerListener trackListener);

    void pause();
    void start();
    void retry();

    void stop();

    void setPlayerRate(float rate);
    void seekToPosition(int position);

    /**
     * Prepares a downloaded file that is read through the given media3 cache.
     */
    void prepareDownloadedSource(Context context, Uri fileUri, Cache cache);

    /**
     * Start looping silent player.
     *
     * @param loopCount is a count of silent loop.
     * @param context provides a simple interface to get global info about the application.
     */
    void playSilentReflection(int loopCount, Context context);

    void pauseReflection();
    void resumeReflection();
    void seekReflectionToEnd();
    void seekReflectionToStart();

    /**
     * Background music runs on its own player, controlled separately from the voice track by
     * startMusic, pauseMusic and setMusicVolume.
     */
    void setMusicDataSource(Uri uri, Context context);
    void updatePlayBackPosition();
    void setMusicListener(DwellPlayerListener listener);
    void startMusic();
    void pauseMusic();
    void pauseTrack();
    /**
     * Resumes the voice track at the given position, in the same units as seekToPosition.
     */
    void resumePlay(int position);
    void turnOffMusic();
    void setMusicVolume(float volume);
    void setVoiceVolume(float volume);
    void setReflectionListener(DwellPlayerListener reflectionListener);
    String trackChaptersUrl();

    /**
     * Returns null by default, meaning no HTTP error detail is available.
     */
    default String trackErrorHttpDetail() { return null; }
}
