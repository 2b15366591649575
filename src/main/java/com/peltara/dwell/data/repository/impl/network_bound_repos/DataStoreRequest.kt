/*
 * Describes one fetch: where to read remotely, where to cache locally, query params and maximum
 * cache age.
 */
package com.peltara.dwell.data.repository.impl.network_bound_repos

data class DataStoreRequest(val remotePath: String,
                            val localPath: String,
                            val params: HashMap<String, String> = HashMap(),
                            var maxAge: Int)
