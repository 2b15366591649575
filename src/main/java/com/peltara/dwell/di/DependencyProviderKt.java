/*
 * Declares an empty final class with no fields or methods.
 */
package com.peltara.dwell.di;

public final class DependencyProviderKt {
}
