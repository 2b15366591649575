/*
 * Pairs a cached value with a staleness flag. isValid is only the flag negated, so a null
 * dataObject still counts as valid when it is fresh.
 */
package com.peltara.dwell.utils.dwell_cache;

public final class DataResult<T> {
    public static final int $stable = 0;
    private final T dataObject;
    private final boolean outDated;

    public DataResult(boolean outDated, T dataObject) {
        this.outDated = outDated;
        this.dataObject = dataObject;
    }

    public final T getDataObject() {
        return this.dataObject;
    }

    public final boolean getOutDated() {
        return this.outDated;
    }

    public final boolean isValid() {
        return !this.outDated;
    }
}
