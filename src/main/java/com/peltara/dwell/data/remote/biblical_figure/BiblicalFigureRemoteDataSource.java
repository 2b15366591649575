/*
 * Declares the single remote call that fetches a biblical figure by its numeric id, as a Kotlin
 * suspend signature returning RequestResult.
 */
package com.peltara.dwell.data.remote.biblical_figure;

import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.biblical_figure.BiblicalFigure;

import kotlin.coroutines.Continuation;

public interface BiblicalFigureRemoteDataSource {
    public abstract Object getBiblicalFigure(long figureId, Continuation<? super RequestResult<BiblicalFigure>> continuation);
}
