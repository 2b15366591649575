/*
 * Persists reflection settings in three preferences: an on/off flag, the mode as an enum ordinal,
 * and the time in seconds. The selectable times depend on the stored mode, so setMode moves the
 * stored time toward the new mode's range, and modeInfo builds a label such as "Between verses •
 * 10 s".
 */
package com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source;


import com.peltara.dwell.data.api.utils.PreferenceUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;


public class ReflectionStateRepoImpl extends PositionedSeekBarDataSourceImpl<Integer> implements ReflectionStateRepo {

    private final PreferenceUtils pUtils;

    private final String stateKey() {
        return "REFLECTION_STATE_KEY";
    }

    private final String modeKey() {
        return "REFLECTION_MODE_KEY";
    }

    private final String timeKey() {
        return "REFLECTION_TIME_KEY";
    }

    /**
     * Fallback of 3 seconds when no time is stored; 3 appears in both mode lists.
     */
    private final int defReflectionTime() {
        return 3;
    }

    public void activate(boolean value) {
        pUtils.savePreferences(stateKey(), value);
    }

    public boolean active() {
        return pUtils.getBoolean(stateKey());
    }

    /**
     * Runs when switching to VERSES: only times above 30 change, so 60, 120 or 180 become 30, the
     * largest verses entry.
     */
    private final void updateReflectionAfterTracksMode() {
        int currentTime = getReflectionTime();

        if (currentTime > 30) {
            save$app_release(30);
        }
    }

    /**
     * Runs when switching to TRACKS: 1, 2 and 3 become 3, 15 becomes 10, anything above 20 is
     * saved as 30, and 5 and 10 stay.
     */
    private final void updateReflectionAfterVersesMode() {
        int currentTime = getReflectionTime();
        if (currentTime <= 3) save$app_release(3);
        else if (currentTime > 10 && currentTime < 20) save$app_release(10);
        else if (currentTime > 20 ) save$app_release(30);
    }

    public void setMode(ReflectionMode value) {
        ReflectionMode oldMode = mode();
        if (oldMode == value) return;

        // The mode is saved before the time is adjusted; the early return above skips both when
        // the mode is unchanged.
        pUtils.savePreferences(modeKey(), value.ordinal());

        switch (value) {
            case VERSES:
                updateReflectionAfterTracksMode();
                break;
            case TRACKS:
                updateReflectionAfterVersesMode();
                break;
        }

    }

    public ReflectionMode mode() {
        // With no stored mode, the TRACKS ordinal is the default.
        int value = pUtils.getInt(modeKey(), ReflectionMode.TRACKS.ordinal());
        return ReflectionMode.Companion.from(value);
    }

    public Integer defaultValue$app_release() {
        return defReflectionTime();
    }

    public void save$app_release(int value) {
        pUtils.savePreferences(timeKey(), value);
    }

    @Override
    public void save$app_release(Integer value) {
        save$app_release(value.intValue());
    }

    public int getReflectionTime() {
        return currentValue();
    }

    @Override
    public List<Integer> values() {
        // Picked from the stored mode on every call, so positions follow setMode at once.
        if (mode() == ReflectionMode.TRACKS)
            return CollectionsKt.listOf(
                    3,
                    5,
                    10,
                    30,
                    60,
                    120,
                    180
            );
        else
            return CollectionsKt.listOf(
                    1,
                    2,
                    3,
                    5,
                    10,
                    15,
                    30
            );

    }

    @Override
    public Integer currentValue() {
        return pUtils.getInt(timeKey(), defaultValue$app_release());
    }

    /**
     * Whole minutes from 60 upward by integer division: 30 gives "30 s", 180 gives "3 m", 90 would
     * give "1 m".
     */
    private final String durationValue() {
        int sec = currentValue();
        String unit;

        if (sec < 60 ) {
            unit = "s";
        } else {
            sec /= 60;
            unit = "m";
        }

        return sec + " " + unit;
    }

    public String modeInfo() {
        // When the flag is off, or the mode matches neither case, the label is "Off".
        if (active()) {
            switch (mode()) {
                case TRACKS:
                    return "Between tracks • " + durationValue();
                case VERSES:
                    return "Between verses • " + durationValue();
            }
        }

        return "Off";
    }

    public ReflectionStateRepoImpl(PreferenceUtils pUtils) {
        this.pUtils = pUtils;
    }
}
