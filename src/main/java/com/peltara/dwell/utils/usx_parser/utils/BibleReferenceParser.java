package com.peltara.dwell.utils.usx_parser.utils;

import com.peltara.dwell.utils.usx_parser.models.ScriptureReference;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BibleReferenceParser {
   /**
    * Suspending function: the list arrives through the continuation or as the direct return value.
    */
   Object scriptureReferences(
      String text, Continuation<? super List<ScriptureReference>> continuation);
}
