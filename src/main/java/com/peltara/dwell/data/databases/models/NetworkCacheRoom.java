/*
 * Holds one cached response: an identifier, its data string and the time it was cached. Only the
 * cache time can change after construction, through setCachedAt.
 */
package com.peltara.dwell.data.databases.models;

public final class NetworkCacheRoom {
  private final String identifier;

  private final String data;

  private long cachedAt;

  public NetworkCacheRoom(String identifier, String data, long cachedAt) {
    this.identifier = identifier;
    this.data = data;
    this.cachedAt = cachedAt;
  }

  public long getCachedAt() {
    return cachedAt;
  }

  public void setCachedAt(long cachedAt) {
    this.cachedAt = cachedAt;
  }

  public String getData() {
    return data;
  }

  public String getIdentifier() {
    return identifier;
  }
}
