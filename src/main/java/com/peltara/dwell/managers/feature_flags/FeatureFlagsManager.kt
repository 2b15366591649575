/*
 * Keeps the current FeatureFlags in a StateFlow, seeded at construction from JSON cached in
 * preferences and refreshed from the web service. fetch throttles requests by a stored timestamp
 * and runs the network call on the executor. On a success response it caches the new flags,
 * publishes them and records the fetch time, in that order. Observers read flags as a flow or
 * current as a snapshot.
 */
package com.peltara.dwell.managers.feature_flags

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.models.FeatureFlags
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeatureFlagsManager(
    private val webService: DwellAPIInterface,
    private val executor: Executor = Executors.newSingleThreadExecutor()
) {

    companion object {
        private const val TAG = "FeatureFlagsManager"
        private const val PREFS_KEY = "feature_flags"
        private const val PREF_CACHED_JSON = "feature_flags_json"
        private const val PREF_LAST_FETCHED_AT = "feature_flags_last_fetched_at"
        private const val THROTTLE_INTERVAL_MS = 30 * 60 * 1000L // 30 minutes
    }

    private val prefs = PreferenceUtils(PREFS_KEY)
    private val gson = Gson()
    /**
     * Initialised by loadCached, so prefs and gson must stay declared above this line, because
     * property initialisers run in declaration order.
     */
    private val _flags = MutableStateFlow(loadCached())
    val flags: StateFlow<FeatureFlags> = _flags.asStateFlow()

    val current: FeatureFlags
        get() = _flags.value

    fun fetch(force: Boolean = false) {
        // force skips the throttle; with no stored timestamp the default 0 makes the gap huge, so
        // the first call proceeds.
        if (!force && !shouldFetch()) return

        executor.execute {
            try {
                val response = webService.getFeatureFlags().executeCall()
                when (response) {
                    is ApiSuccesResponse -> {
                        val flags = response.data
                        persist(flags)
                        _flags.value = flags
                        // The timestamp is written only after a success, so a non-success response
                        // or an exception leaves the throttle open for the next call.
                        prefs.saveLong(PREF_LAST_FETCHED_AT, System.currentTimeMillis())
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                e.message
            }
        }
    }

    private fun loadCached(): FeatureFlags {
        val json = prefs.getString(PREF_CACHED_JSON, "")
        if (json.isBlank()) return FeatureFlags()
        return try { gson.fromJson(json, FeatureFlags::class.java) ?: FeatureFlags() }
        catch (_: JsonSyntaxException) { FeatureFlags() }
    }

    private fun persist(flags: FeatureFlags) {
        prefs.savePreferences(PREF_CACHED_JSON, gson.toJson(flags))
    }

    private fun shouldFetch(): Boolean {
        val lastFetched = prefs.getLong(PREF_LAST_FETCHED_AT, 0L)
        // Example: a fetch 10 minutes ago gives 600000 ms, below 1800000, so no request is made.
        return System.currentTimeMillis() - lastFetched >= THROTTLE_INTERVAL_MS
    }
}
