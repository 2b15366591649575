/*
 * Returns the read-along response list for one scripture text request.
 */
package com.peltara.dwell.data.repository.impl.meta_data_repo.hls;

import com.peltara.dwell.models.v3.ReadAlongResponse;

import java.util.List;

public interface ScriptureTextDataRepo {
    List<ReadAlongResponse> fetchScriptureTextData(ScriptureTextRequest request);
}
