package com.peltara.dwell.data.repository.impl.network_bound_repos

import com.peltara.dwell.data.api.DwellAPIInterface

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Singleton Koin component that builds data store repos with the API interface resolved from Koin.
 */
object DwellDataStoreRepoFactory : KoinComponent {

    /**
     * Koin must be started before this is called; the disk provider and executor keep their
     * defaults.
     */
    fun <T> dataStore(type: Class<T>): IDwellDataStoreRepo<T> =
        DwellDataStoreRepo(type, get<DwellAPIInterface>())
}
