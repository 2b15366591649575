package com.peltara.dwell.utils;

public final class LogHelperKt {
    
    public static final void log(@org.jetbrains.annotations.NotNull()
    java.lang.Object $this$log, @org.jetbrains.annotations.NotNull()
    java.lang.String message) {
        TAG($this$log);
    }
    
    public static final void cIlog(@org.jetbrains.annotations.NotNull()
    java.lang.Object $this$cIlog, @org.jetbrains.annotations.NotNull()
    java.lang.String message) {
        TAG($this$cIlog);
    }
    
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String TAG(@org.jetbrains.annotations.NotNull()
    java.lang.Object $this$TAG) {
        return $this$TAG.getClass().getSimpleName();
    }
}
