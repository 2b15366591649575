/*
 * Declares a coroutine lookup that takes a book name and yields a ScriptureBookWithChaptersInfo
 * through a continuation.
 */
package com.peltara.dwell.data.domain;

import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookWithChaptersInfo;

import kotlin.coroutines.Continuation;

public interface GetScriptureBookFromNameUseCase {
   Object invoke(String name, Continuation<? super ScriptureBookWithChaptersInfo> continuation);
}
