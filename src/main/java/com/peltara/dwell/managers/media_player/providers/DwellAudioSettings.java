/*
 * Reads the user's audio preferences: voice and music volume, scripture context mode, the chime
 * toggle, playback rate, and whether repeat or reflection mode is on. Each getter delegates to a
 * settings repository. Most repositories come from DependencyProvider at construction, while the
 * voice and music ones are created directly. Nothing is cached here, so each call reflects the
 * repository's current value.
 */
package com.peltara.dwell.managers.media_player.providers;

import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.PlayBackRateRepo;
import com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source.ReflectionStateRepo;
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepo;
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedMusicRepoImpl;
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepo;
import com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos.PreferedVoiceRepoImpl;
import com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo.RepeatModeRepo;
import com.peltara.dwell.data.repository.impl.user_settings.volume_settings_repo.VolumeSettingsRepo;
import com.peltara.dwell.di.DependencyProvider;
import com.peltara.dwell.models.domain.ScriptureContextChangeMode;

public final  class DwellAudioSettings {
     /**
      * Built at declaration, so it exists before the constructor runs; setPreferedVoiceRepo
      * replaces it.
      */
     private PreferedVoiceRepo preferedVoiceRepo = new PreferedVoiceRepoImpl();
     private VolumeSettingsRepo volumeSettingsRepo;
     private PlayBackRateRepo playBackRateRepo;
     private PreferedMusicRepo preferedMusicRepo;
     private RepeatModeRepo repeatModeRepo;
     private ReflectionStateRepo reflectionStateRepo;

      public DwellAudioSettings(){
        // Volume, scripture context mode and chime settings all come from this one repository.
        volumeSettingsRepo = DependencyProvider.INSTANCE.volumeSettingsRepo();
         playBackRateRepo = DependencyProvider.INSTANCE.playBackRateRepo();
         preferedMusicRepo = new PreferedMusicRepoImpl();
         repeatModeRepo = DependencyProvider.INSTANCE.repeatModeRepo();
         reflectionStateRepo = DependencyProvider.INSTANCE.reflectionStateRepo();
     }

    public final float getVoiceVolume() {
        return volumeSettingsRepo.getVoiceVolume();
    }

    public final float getMusicVolume() {
        return volumeSettingsRepo.getMusicVolume();
    }

    public final ScriptureContextChangeMode getScriptureContextChangeMode() {
        return volumeSettingsRepo.getScriptureContextChangeMode();
    }

    public final boolean getChimeSoundEnabled() {
        return volumeSettingsRepo.getChimeSoundEnabled();
    }

    public final boolean isDwellModeActive() {
        // True when either mode is on. When repeat mode is active, the reflection repository is
        // not consulted.
        return repeatModeRepo.isActive() || reflectionStateRepo.active();
    }

    public final float getRate() {
        return playBackRateRepo.getRate();
    }

    public final PreferedVoiceRepo getPreferedVoiceRepo() {
        return preferedVoiceRepo;
    }

    public final void setPreferedVoiceRepo(PreferedVoiceRepo preferedVoiceRepo) {
        this.preferedVoiceRepo = preferedVoiceRepo;
    }

    public final VolumeSettingsRepo getVolumeSettingsRepo() {
        return volumeSettingsRepo;
    }

    /**
     * Replacing this repository redirects getVoiceVolume, getMusicVolume,
     * getScriptureContextChangeMode and getChimeSoundEnabled. A null value makes those getters
     * throw NullPointerException.
     */
    public final void setVolumeSettingsRepo(VolumeSettingsRepo volumeSettingsRepo) {
        this.volumeSettingsRepo = volumeSettingsRepo;
    }

    public final RepeatModeRepo getRepeatModeRepo() {
        return repeatModeRepo;
    }

    /**
     * Replacing the repeat or the reflection repository changes what isDwellModeActive reports.
     */
    public final void setRepeatModeRepo(RepeatModeRepo repeatModeRepo) {
        this.repeatModeRepo = repeatModeRepo;
    }

    public final ReflectionStateRepo getReflectionStateRepo() {
        return reflectionStateRepo;
    }

    public final void setReflectionStateRepo(ReflectionStateRepo reflectionStateRepo) {
        this.reflectionStateRepo = reflectionStateRepo;
    }
}
