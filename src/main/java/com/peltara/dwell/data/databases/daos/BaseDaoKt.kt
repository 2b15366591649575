@file:JvmName("BaseDaoKt")

package com.peltara.dwell.data.databases.daos

import com.peltara.dwell.data.databases.models.RemoteAction
import com.peltara.dwell.data.databases.models.UserData

/**
 * this function used to store multiple user data from remote
 * to local db with compare the local item condition
 * @param networkList the item from network
 * @param T the item that used, it must conform with UserData interface
 */
fun <T : UserData> BaseDao<T>.saveFromNetwork(networkList: List<T>) {
    val itemsToAdd = ArrayList<T>()
    val itemsToDelete = ArrayList<T>()
    for (element in networkList) {
        // Invalid items are skipped entirely; they are neither inserted nor deleted.
        if (element.isValid()) {
            // Configured before the lookup, so findWith and the comparison see the values that
            // would be saved.
            element.configureBeforeSave()
            // findWith only sees rows stored before this call, because nothing is written until
            // the loop ends. Duplicates within networkList are all compared with the same local
            // row.
            val localItem = findWith(element)
            when (element.compareWithLocal(localItem)) {
                RemoteAction.IGNORE -> {}
                RemoteAction.INSERT -> itemsToAdd.add(element)
                RemoteAction.DELETE -> itemsToDelete.add(element)
            }
        }
    }
    // Both lists are always passed, even when empty; every insert runs before any delete.
    insert(itemsToAdd)
    // delete receives the network elements, not the local items that were found.
    delete(itemsToDelete)
}
