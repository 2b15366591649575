/*
 * Keeps the repeat setting in two preferences, an on/off flag and the mode ordinal. Turning repeat
 * on upgrades REPEAT_NONE to REPEAT_CONTAINER, and ensureSupportedRepeatMode steps an unsupported
 * mode down from ONE to CONTAINER to ALL to NONE, reading the stored mode back after each step.
 */
package com.peltara.dwell.data.repository.impl.user_settings.repeate_mode_repo;

import com.peltara.dwell.data.api.utils.PreferenceUtils;

import java.util.List;

public final class RepeatModeRepoImpl implements RepeatModeRepo {

    private final PreferenceUtils pUtils;

    private final String stateKey() {
        return "REPEATMODE_STATE_KEY";
    }

    private final String modeKey() {
        return "REPEATMODE_MODE_KEY";
    }

    @Override
    public void activate(boolean value) {
        this.pUtils.savePreferences(this.stateKey(), value);
        // The flag is saved first; only enabling turns a stored REPEAT_NONE into REPEAT_CONTAINER,
        // while disabling leaves the mode as it is.
        if (value) enableRepeateContainerIfWasRepeatNone();
    }

    private final void enableRepeateAllIfWasRepeatNone() {
        if (mode() == RepeatMode.REPEAT_NONE) {
            setMode(RepeatMode.REPEAT_ALL);
        }
    }

    @Override
    public void ensureSupportedRepeatMode(List<? extends RepeatMode> supportedModes) {
        // Nothing changes while repeat is off or when no list is given.
        if (!isActive() || supportedModes == null)
            return;

        RepeatMode mode = mode();

        if (mode == RepeatMode.REPEAT_ONE && !supportedModes.contains(RepeatMode.REPEAT_ONE))
            setMode(RepeatMode.REPEAT_CONTAINER);

        // Re-reading lets one downgrade feed the next: with supported [REPEAT_ALL], REPEAT_ONE
        // becomes CONTAINER and then ALL; with an empty list it ends at REPEAT_NONE.
        mode = mode();

        if (mode == RepeatMode.REPEAT_CONTAINER && !supportedModes.contains(RepeatMode.REPEAT_CONTAINER))
            setMode(RepeatMode.REPEAT_ALL);

        mode = mode();

        if (mode == RepeatMode.REPEAT_ALL && !supportedModes.contains(RepeatMode.REPEAT_ALL))
            setMode(RepeatMode.REPEAT_NONE);
    }

    private final void enableRepeateContainerIfWasRepeatNone() {
        if (mode() == RepeatMode.REPEAT_NONE) {
            setMode(RepeatMode.REPEAT_CONTAINER);
        }
    }

    @Override
    public boolean isActive() {

        return this.pUtils.getBoolean(this.stateKey());
    }

    @Override
    public void setMode(RepeatMode value) {
        this.pUtils.savePreferences(this.modeKey(), value.ordinal());

    }

    @Override
    public RepeatMode mode() {
        int mode = this.pUtils.getInt(this.modeKey());
        // Stored values outside 0 to 3 read as REPEAT_NONE.
        switch (mode) {
            case 0:
                return RepeatMode.REPEAT_NONE;
            case 1:
                return RepeatMode.REPEAT_ONE;
            case 2:
                return RepeatMode.REPEAT_CONTAINER;
            case 3:
                return RepeatMode.REPEAT_ALL;
            default:
                return RepeatMode.REPEAT_NONE;
        }
    }

    public RepeatModeRepoImpl(PreferenceUtils pUtils) {
        this.pUtils = pUtils;
    }
}
