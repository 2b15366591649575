/*
 * Declares reading and writing of voice and music volume, a chime-sound flag and the scripture
 * context change mode. The two int position getters have no matching setters in this contract.
 */
package com.peltara.dwell.data.repository.impl.user_settings.volume_settings_repo;

import com.peltara.dwell.models.domain.ScriptureContextChangeMode;

public interface VolumeSettingsRepo {

    float getVoiceVolume();
    void setVoiceVolume(float volume);
    float getMusicVolume();
    void setMusicVolume(float volume);
    int getMusicVolumePosition();
    int getVoiceVolumePosition();
    boolean getChimeSoundEnabled();
    void setChimeSoundEnabled(boolean enabled);
    ScriptureContextChangeMode getScriptureContextChangeMode();
    void setScriptureContextChangeMode(ScriptureContextChangeMode scriptureContextChangeMode);
    void enableScriptureContextChangeMode();
}
