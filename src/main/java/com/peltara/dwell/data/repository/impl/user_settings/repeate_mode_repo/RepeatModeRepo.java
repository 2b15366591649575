/*
 * Contract for the repeat setting: an on/off flag, the current RepeatMode, and stepping the mode
 * down to one a caller supports.
 */
package com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo;

import java.util.List;

public interface RepeatModeRepo {

    void activate(boolean value);

    boolean isActive();

    void setMode(RepeatMode value);

    RepeatMode mode();

    void ensureSupportedRepeatMode(List<? extends RepeatMode> supportedModes);
}
