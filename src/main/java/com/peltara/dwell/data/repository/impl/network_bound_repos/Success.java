package com.peltara.dwell.data.repository.impl.network_bound_repos;

/**
 * Successful fetch result; data may be null if the fetch produced none.
 */
public final class Success<T> extends DataStoreResponce<T> {
    public static final int $stable = 0;
    private final T data;

    public Success(T data) {
        super(null);
        this.data = data;
    }

    public final T getData() {
        return this.data;
    }
}
