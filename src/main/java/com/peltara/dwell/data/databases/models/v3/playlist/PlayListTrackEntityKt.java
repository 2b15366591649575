/*
 * Declares an empty final class with no fields or methods.
 */
package com.peltara.dwell.data.databases.models.v3.playlist;

public final class PlayListTrackEntityKt {
}
