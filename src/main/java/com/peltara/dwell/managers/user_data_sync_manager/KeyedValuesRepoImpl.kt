/*
 * Stores a list of key-value pairs as one JSON string in preferences under KEY_VALUES_DATA_KEY,
 * using Gson in both directions. Lookups load the list into memory on first use and then search it
 * by key.
 */
package com.peltara.dwell.managers.user_data_sync_manager

import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.models.KeyValuedData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class KeyedValuesRepoImpl(
    private val pUtils:PreferenceUtils = PreferenceUtils.shared()
):KeyedValuesRepo {
    private var items:List<KeyValuedData>? = null

    /**
     * While the cache is still null, each lookup tries the load again, so a failed or null read is
     * retried on the next call.
     */
    private fun items():List<KeyValuedData>{
        if(items==null){
            loadSavedData()
        }
        return items?: listOf()
    }

    private fun loadSavedData(){
        try {
            val itemsStr = pUtils.getString(KEY_VALUES_DATA_KEY)
            val type = object : TypeToken<List<KeyValuedData>>() {}.type
            items = Gson().fromJson(itemsStr, type)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun getValueFor(key: String): String? {
        val item = items().firstOrNull { it.key == key }
        return  item?.value
    }

    /**
     * Serialization or save errors are printed and swallowed, so callers get no failure signal.
     */
    override fun saveValues(list: List<KeyValuedData>) {
        try {
            val itemsStr = Gson().toJson(list)
            pUtils.savePreferences(KEY_VALUES_DATA_KEY,itemsStr)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    companion object {
        const val KEY_VALUES_DATA_KEY = "KEY_VALUES_DATA_KEY"
    }

}
