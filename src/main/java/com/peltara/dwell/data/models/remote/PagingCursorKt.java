/*
 * Empty holder class with no fields or methods.
 */
package com.peltara.dwell.data.models.remote;

public final class PagingCursorKt {
}
