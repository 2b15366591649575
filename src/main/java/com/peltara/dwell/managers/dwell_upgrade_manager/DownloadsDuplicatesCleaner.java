/*
 * Removes duplicate download records: it loads every downloaded item, keeps the first record for
 * each item id and type pair, and deletes the rest in one batch.
 */
package com.peltara.dwell.managers.dwell_upgrade_manager;

import com.peltara.dwell.data.databases.DwellDataBase;
import com.peltara.dwell.data.databases.models.v3.DownloadedItemEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadsDuplicatesCleaner {
    public static final int $stable = 8;
    private final DwellDataBase dwellDataBase;

    public DownloadsDuplicatesCleaner(DwellDataBase dwellDataBase) {
        this.dwellDataBase = dwellDataBase;
    }

    public DwellDataBase getDwellDataBase() {
        return this.dwellDataBase;
    }

    public void cleanDuplicates() {
        List<DownloadedItemEntity> items = dwellDataBase.downloadedItemsDao().findAll();
        List<DownloadedItemEntity> duplicates = new ArrayList<>();
        // Keys of records already kept; the first record met for a key survives.
        List<String> seenKeys = new ArrayList<>();
        Iterator<DownloadedItemEntity> iterator = items.iterator();

        while (iterator.hasNext()) {
            DownloadedItemEntity item = iterator.next();
            // Records with an id of zero or below are never counted as duplicates and are always
            // kept.
            if (item.getItemId() > 0) {
                // Items with the same id and type count as duplicates
                String key = item.getItemId() + "_" + item.getItemType();
                // Example: id 7 with type 2 gives key "7_2"; a second record with that key is
                // queued for deletion.
                if (seenKeys.contains(key)) {
                    duplicates.add(item);
                } else {
                    seenKeys.add(key);
                }
            }
        }

        // Skips the delete call when no duplicates were found.
        if (!duplicates.isEmpty()) {
            dwellDataBase.downloadedItemsDao().delete(duplicates);
        }

    }
}
