/*
 * Defines a data store that returns results of type T, with three ways of fetching for a given
 * request type.
 */
package com.peltara.dwell.data.repository.impl.network_bound_repos;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IDwellDataStoreRepo<T> {
    DataStoreResponce<T> fetch(DataStoreRequest requestType);

    /**
     * Reports the response through a single callback.
     */
    void fetch(DataStoreRequest requestType, Function1<? super DataStoreResponce<T>, Unit> updated);

    /**
     * Routes the outcome to separate callbacks for success and for failure.
     */
    void fetch(DataStoreRequest requestType, Function1<? super Success<T>, Unit> onSuccess, Function1<? super DataStoreError<T>, Unit> onFailed);
}
