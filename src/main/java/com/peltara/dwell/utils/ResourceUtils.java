package com.peltara.dwell.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.peltara.dwell.DwellApplication;

import java.util.Arrays;

/**
 * Works through the application context, so no Activity is needed, but the app-wide configuration
 * applies.
 */
public final class ResourceUtils implements com.peltara.dwell.utils.IResourceProvider {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final com.peltara.dwell.utils.ResourceUtils INSTANCE = new ResourceUtils();
    
    private ResourceUtils() {
        super();
    }
    
    public final Bitmap bitmap(int res) {
        return BitmapFactory.decodeResource(getResources(), res);
    }
    
    public final Drawable drawable(int res) {
        return getResources().getDrawable(res, null);
    }
    
    public final boolean isSmallScreen() {
        // Only bucket 3 counts as not small. Every other value, smaller or larger, returns true.
        return screenSize() != 3;
    }
    
    public final Resources getResources() {
        return getAppContext().getResources();
    }
    
    private final Context getAppContext() {
        return DwellApplication.Companion.getAppContext();
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public java.lang.String string(int key) {
        return getResources().getString(key);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String string(int id, @org.jetbrains.annotations.NotNull()
    java.lang.Object... args) {
        // The format arguments are passed to getString as a fresh copy of the array.
        return getResources().getString(id, Arrays.copyOf(args, args.length));
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public java.lang.String string(@org.jetbrains.annotations.NotNull()
    java.lang.String key) {
        // getIdentifier returns 0 when no string has this name, and getString(0) then throws
        // Resources.NotFoundException.
        int identifier = getResources().getIdentifier(key, "string", getAppContext().getPackageName());
        return getResources().getString(identifier);
    }
    
    public final int color(int res) {
        return getResources().getColor(res);
    }
    
    public final int integer(int res) {
        return getResources().getInteger(res);
    }
    
    public final int dimen(int res) {
        return getResources().getDimensionPixelSize(res);
    }
    
    // Screen size bucket from the configuration's screen layout
    private final int screenSize() {
        return getResources().getConfiguration().screenLayout & 0xf;
    }
    
    @Override
    @org.jetbrains.annotations.NotNull()
    public java.lang.String plural(int count, @org.jetbrains.annotations.NotNull()
    java.lang.Object type) {
        if (type instanceof PLURAL) {
            // count > 1 selects the plural, so 0 and 1 both use the singular. count is also passed
            // as the format argument.
            return string(ResourceUtilsKt.stringResource((PLURAL) type, count > 1), Integer.valueOf(count));
        }
        return "";
    }
}
