package com.peltara.dwell.data.repository.impl.network_bound_repos

/**
 * Subclasses in use here are Success and DataStoreError.
 */
sealed class DataStoreResponce<T>

/**
 * Successful fetch result carrying the data the fetch produced.
 */
class Success<T>(val data: T) : DataStoreResponce<T>()

/**
 * Failure result of a data store fetch; carries only a message and no data.
 */
class DataStoreError<T>(val message: String) : DataStoreResponce<T>()
