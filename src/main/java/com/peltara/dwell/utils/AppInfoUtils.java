package com.peltara.dwell.utils;

import android.os.Build;

/**
 * Fixed client identification values. The version name and code are compile-time constants kept as
 * strings.
 */
public final class AppInfoUtils {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String versionName = "2026.8.2";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String versionCode = "272";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String clientId = "Sample Android";
    @org.jetbrains.annotations.NotNull()
    public static final com.peltara.dwell.utils.AppInfoUtils INSTANCE = new AppInfoUtils();
    
    private AppInfoUtils() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getPlatformName() {
        return "android";
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getOsVersion() {
        java.lang.String release = Build.VERSION.RELEASE;
        // The null from Build.VERSION.RELEASE is mapped to "", so this never returns null.
        return release == null ? "" : release;
    }
    
    /**
     * Unlike getOsVersion, this passes Build.MODEL through unguarded and is not annotated NotNull.
     */
    public final java.lang.String getDeviceModel() {
        return Build.MODEL;
    }
}
