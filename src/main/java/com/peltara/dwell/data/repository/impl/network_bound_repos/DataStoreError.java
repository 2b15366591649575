package com.peltara.dwell.data.repository.impl.network_bound_repos;

/**
 * Failure result of a data store fetch; carries only a message and no data.
 */
public final class DataStoreError<T> extends DataStoreResponce<T> {
    public static final int $stable = 0;
    private final String message;

    public DataStoreError(String message) {
        super(null);
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
