/*
 * Wraps an OfflineManager passed at construction and returns it unchanged from its getter; it
 * performs no other work.
 */
package com.peltara.dwell.managers.offline_mode.downloads_helper;

import com.peltara.dwell.managers.offline_mode.OfflineManager;

public final class DownloadStateValidator {
    public static final int $stable = 8;
    private final OfflineManager offlineManager;

    public DownloadStateValidator(OfflineManager offlineManager) {
        this.offlineManager = offlineManager;
    }

    public final OfflineManager getOfflineManager() {
        return this.offlineManager;
    }
}
