/*
 * Contract for fetching localized text: a string by resource id, a string by key, and a plural
 * form chosen from a count for a given object.
 */
package com.peltara.dwell.utils;

public abstract interface IResourceProvider {
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String string(int resourceId);
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String string(@org.jetbrains.annotations.NotNull()
    java.lang.String key);
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String plural(int count, @org.jetbrains.annotations.NotNull()
    java.lang.Object textThatExpectsPlural);
}
