/*
 * Stores the playback rate as a single float preference and offers eight fixed rates, from 0.75 to
 * 2, as seek-bar positions; the base class turns positions into rates and calls save and
 * currentValue here.
 */
package com.peltara.dwell.data.repository.impl.user_settings.positioned_seek_bar_data_source;

import com.peltara.dwell.data.api.utils.PreferenceUtils;

import java.util.Arrays;
import java.util.List;

public final class PlayBackRateRepoImpl extends PositionedSeekBarDataSourceImpl<java.lang.Float> implements PlayBackRateRepo {

    private final PreferenceUtils pUtils;

    private final String rateKey() {
        return "PLAYER_RATE_KEY";
    }

    @Override
    public float getRate() {
        return this.currentValue();
    }

    @Override
    public Float defaultValue$app_release() {
        final float defRate = 1F;

        return defRate;
    }

    public PlayBackRateRepoImpl(PreferenceUtils pUtils) {
        this.pUtils = pUtils;
    }

    public void save$app_release(float value) {
        pUtils.savePreferences(rateKey(), value);

    }

    @Override
    public void save$app_release(Float value) {
        // Unboxing means a null Float throws NullPointerException before anything is saved.
        save$app_release(value.floatValue());
    }

    @Override
    public List<Float> values() {
        return Arrays.asList(0.75f, 0.85f, 1.0f, 1.15f, 1.25f, 1.5f, 1.75f, 2f);
    }

    @Override
    public Float currentValue() {
        // Falls back to 1 when no rate is stored; a stored rate missing from values() still comes
        // back here and the base class then reports position 0.
        Float fl = pUtils.getFloat(rateKey(), defaultValue$app_release());

        return fl;
    }
}
