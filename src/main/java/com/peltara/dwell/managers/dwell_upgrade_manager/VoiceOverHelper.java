/*
 * Seeds the voice artist table from a bundled JSON asset when the table is empty. backupDataIfNeed
 * checks the row count and calls loadBackupData, which reads VAs.json through VoiceOverHelperKt,
 * parses it with Gson into VoiceOverArtists and inserts the list.
 */
package com.peltara.dwell.managers.dwell_upgrade_manager;

import android.content.res.AssetManager;

import com.peltara.dwell.data.databases.DwellDataBase;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VoiceOverHelper {
    public static final int $stable = 8;

    private final DwellDataBase dwellDataBase;

    public VoiceOverHelper(DwellDataBase dwellDataBase) {
        this.dwellDataBase = dwellDataBase;
    }

    /**
     * Ignores the continuation; the count check and any load run on the calling thread before Unit
     * is returned.
     */
    public final Object backupDataIfNeed(Continuation<? super Unit> continuation) {

            if (dwellDataBase.voiceArtistsInfoDao().totalCount() < 1) {
                loadBackupData();
            }

        return Unit.INSTANCE;
    }

    public final DwellDataBase getDwellDataBase() {
        return this.dwellDataBase;
    }

    public final void loadBackupData() {
        try {
            AssetManager assets = DwellUpgradeManager.INSTANCE.getContext().getAssets();
            String json = VoiceOverHelperKt.readAssetsFile(assets, "VAs.json");
            VoiceOverArtists artists = new Gson().fromJson(json, VoiceOverArtists.class);
            dwellDataBase.voiceArtistsInfoDao().insert(artists.getArtists());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
