package com.peltara.dwell.data.databases.daos;

import com.peltara.dwell.data.databases.models.RemoteAction;
import com.peltara.dwell.data.databases.models.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for syncing entities that implement UserData.
 */
public final class BaseDaoKt {
    /**
     * this function used to store multiple user data from remote
     * to local db with compare the local item condition
     * @param baseDao the item that used to store data must conform with UserData interface
     * @param networkList the item from network
     * @param <T> the item that used
     */
    public static <T extends UserData> void saveFromNetwork(BaseDao<T> baseDao, List<? extends T> networkList) {
        List<T> itemsToAdd = new ArrayList<>();
        List<T> itemsToDelete = new ArrayList<>();
        // A null networkList throws here, before any database write.
        for (T element: networkList) {
            // Invalid items are skipped entirely; they are neither inserted nor deleted.
            if (element.isValid()) {
                // Configured before the lookup, so findWith and the comparison see the values that
                // would be saved.
                element.configureBeforeSave();
                T localItem = baseDao.findWith(element);
                RemoteAction action = element.compareWithLocal(localItem);
                switch (action) {
                    case IGNORE:
                        break;
                    case INSERT:
                        itemsToAdd.add(element);
                        break;
                    case DELETE: {
                        itemsToDelete.add(element);
                    }
                }
            }
        }
        // Both lists are always passed, even when empty; every insert runs before any delete.
        baseDao.insert(itemsToAdd);
        baseDao.delete(itemsToDelete);
    }
}
