/*
 * Declares a single suspending lookup that resolves a biblical figure by its numeric id, wrapped
 * in a RequestResult.
 */
package com.peltara.dwell.data.repository.biblical_figure_repository;

import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.biblical_figure.BiblicalFigure;

import kotlin.coroutines.Continuation;

public interface BiblicalFigureRepository {
    public abstract Object getBiblicalFigure(long id, Continuation<? super RequestResult<BiblicalFigure>> continuation);
}
