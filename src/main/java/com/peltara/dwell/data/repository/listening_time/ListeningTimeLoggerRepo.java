/*
 * Counts listening time one second at a time per content id and later sends the totals to the
 * server. Each method follows the Kotlin coroutine convention: it takes a Continuation and returns
 * either the result or a suspension marker.
 */
package com.peltara.dwell.data.repository.listening_time;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ListeningTimeLoggerRepo {
    /**
     * This holds the same value as the Companion's constant, so code that reaches it through the
     * interface or through the Companion sees -101 either way.
     */
    static final long EXPERIENCE_VA_ID_STUB = -101;
    Companion Companion_2 = Companion.instance;

    Object logListeningTimesToServer(
            Continuation<? super Unit> $completion
    );

    /**
     * This takes an int id, while the audiobook and experience variants take a long.
     */
    Object incrementListeningTimeByOneSecondFor(
            int id,
            @NotNull
            Continuation<? super Unit> $completion
    );

    Object incrementAudioBookListeningTimeByOneSecond(
            long id,
            @NotNull
            Continuation<? super Unit> $completion
    );

    Object incrementExperienceListeningTimeByOneSecond(
            long id,
            @NotNull
            Continuation<? super Unit> $completion
    );

    final class Companion {
        public static final long EXPERIENCE_VA_ID_STUB = -101;
        static final Companion instance = new Companion();

        private Companion() {}
    }
}
