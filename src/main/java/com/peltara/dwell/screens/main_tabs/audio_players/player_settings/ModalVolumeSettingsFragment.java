/*
 * Volume settings card: it inflates its own view binding, gives the volume title and icon to the
 * inherited header setup, and places a VolumeSettingsFragment in the content placeholder through
 * the child fragment manager.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.peltara.dwell.R;
import com.peltara.dwell.databinding.FragmentModalVolumeSettingsBinding;
import com.peltara.dwell.utils.ResourceUtils;

public final class ModalVolumeSettingsFragment extends ModalCardFragment {
    public static final int $stable = 8;
    /**
     * Set in onCreateView and cleared in onDestroy; header() reads it without a null check, so
     * header() must only be called while it is set.
     */
    private FragmentModalVolumeSettingsBinding _binding;

    private final FragmentModalVolumeSettingsBinding getBinding() {
        return this._binding;
    }

    /**
     * Runs from onCreate, before any view exists; commit schedules the replace rather than running
     * it at once.
     */
    private final void setupContent() {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.content_placeholder, new VolumeSettingsFragment());
        beginTransaction.commit();
    }

    public CardHeaderView header() {
        return getBinding().header;
    }

    public String title() {
        return ResourceUtils.INSTANCE.string(R.string.ps_volume);
    }

    public String description() {
        return "";
    }

    public int iconResource() {
        return R.drawable.volume_icon_state;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this._binding = FragmentModalVolumeSettingsBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    public void onDestroy() {
        super.onDestroy();
        this._binding = null;
    }
}
