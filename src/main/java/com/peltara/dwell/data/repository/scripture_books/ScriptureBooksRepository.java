/*
 * Syncs scripture books down and reads them in three groups: Old Testament, New Testament and
 * apocrypha. The two sync calls resume with a RequestResult of Boolean, while the three readers
 * resume with plain lists.
 */
package com.peltara.dwell.data.repository.scripture_books;

import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity;
import com.peltara.dwell.data.models.RequestResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ScriptureBooksRepository {
    Object syncDownIfEmpty(
            @NotNull
            Continuation<? super RequestResult<Boolean>> $completion
    );

    Object syncDown(
            @NotNull
            Continuation<? super RequestResult<Boolean>> $completion
    );

    Object oldTestamentBooks(
            @NotNull
            Continuation<? super List<ScriptureBookEntity>> $completion
    );

    Object newTestamentBooks(
            @NotNull
            Continuation<? super List<ScriptureBookEntity>> $completion
    );

    Object apocryphaBooks(
            @NotNull
            Continuation<? super List<ScriptureBookEntity>> $completion
    );
}
