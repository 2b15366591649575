/*
 * Callback with one method that receives the ScriptureReference that was clicked.
 */
package com.peltara.dwell.utils.usx_parser;

import com.peltara.dwell.utils.usx_parser.models.ScriptureReference;

public interface ScriptureReferenceClickListener {
    void onReferenceClick(ScriptureReference scriptureReference);
}
