/*
 * Keeps the main activity's height and width in static fields that every caller shares through
 * INSTANCE. Both read as 0.0 until their setter has run, so any reader must run after the code
 * that records the size.
 */
package com.peltara.dwell.screens.utils;

public final class ScreenSizeHelper {
    private static float mainActivityHeight;
    private static float mainActivityWidth;
    @org.jetbrains.annotations.NotNull()
    public static final com.peltara.dwell.screens.utils.ScreenSizeHelper INSTANCE = new ScreenSizeHelper();
    public static final int $stable = 8;
    
    private ScreenSizeHelper() {
        super();
    }
    
    public final float getMainActivityHeight() {
        return mainActivityHeight;
    }
    
    public final void setMainActivityHeight(float mainActivityHeight) {
        ScreenSizeHelper.mainActivityHeight = mainActivityHeight;
    }
    
    public final float getMainActivityWidth() {
        return mainActivityWidth;
    }
    
    public final void setMainActivityWidth(float mainActivityWidth) {
        ScreenSizeHelper.mainActivityWidth = mainActivityWidth;
    }
}
