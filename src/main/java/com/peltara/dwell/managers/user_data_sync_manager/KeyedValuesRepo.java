/*
 * Contract for storing a batch of key-valued data and reading back one value by its key.
 */
package com.peltara.dwell.managers.user_data_sync_manager;

import com.peltara.dwell.models.KeyValuedData;

import java.util.List;

public interface KeyedValuesRepo {
    void saveValues(List<KeyValuedData> data);

    String getValueFor(String key);
}
