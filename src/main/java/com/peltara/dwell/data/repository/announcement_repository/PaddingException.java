/*
 * A checked exception that carries an optional RequestError and an optional message; both are
 * nullable and fixed at construction.
 */
package com.peltara.dwell.data.repository.announcement_repository;

public final class PaddingException extends java.lang.Exception {
    @org.jetbrains.annotations.Nullable()
    private final com.peltara.dwell.data.models.RequestError error;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String msg;
    public static final int $stable = 8;
    
    public PaddingException(@org.jetbrains.annotations.Nullable()
    com.peltara.dwell.data.models.RequestError error, @org.jetbrains.annotations.Nullable()
    java.lang.String msg) {
        // The no-argument super() leaves Throwable's own message null, so getMessage() returns
        // null and the text is only available through getMsg().
        super();
        this.error = error;
        this.msg = msg;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.peltara.dwell.data.models.RequestError getError() {
        return error;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getMsg() {
        return msg;
    }
}
