/*
 * Looks up a book's stored bytes by URL; the result may be null.
 */
package com.peltara.dwell.data.repository.usx

internal fun UsxProviderImpl.readBookFromDisk(url: String): ByteArray? = diskStore.read(url)
