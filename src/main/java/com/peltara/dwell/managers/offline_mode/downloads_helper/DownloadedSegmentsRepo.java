/*
 * Declares per-id segment bookkeeping: raising reference counts, listing deletable segments, and
 * removing an id.
 */
package com.peltara.dwell.managers.offline_mode.downloads_helper;

import java.util.List;

public interface DownloadedSegmentsRepo {
    List<String> getSegmentsThatCanBeDeleted(String id, List<String> list);

    void increaseSegmentsRefereceCount(String id, List<String> list);

    void remove(String id);
}
