package com.peltara.dwell.data.repository.impl.network_bound_repos

/**
 * Subclasses in use here are Success and DataStoreError.
 */
sealed class DataStoreResponce<T>
