/*
 * Implements BiblicalFigureRepository by handing every lookup straight to a remote data source.
 * Nothing is cached or mapped along the way, so the RequestResult and any suspension come
 * unchanged from that source.
 */
package com.peltara.dwell.data.repository.biblical_figure_repository;

import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.biblical_figure.BiblicalFigure;
import com.peltara.dwell.data.remote.biblical_figure.BiblicalFigureRemoteDataSource;

import kotlin.coroutines.Continuation;

public final class BiblicalFigureRepositoryImpl implements BiblicalFigureRepository {
    public static final int $stable = 8;
    private final BiblicalFigureRemoteDataSource remoteDataSource;

    public BiblicalFigureRepositoryImpl(BiblicalFigureRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override // com.peltara.dwell.data.repository.biblical_figure_repository.BiblicalFigureRepository
    public Object getBiblicalFigure(long id, Continuation<? super RequestResult<BiblicalFigure>> continuation) {
        // Passing the caller's continuation through lets the data source suspend and resume the
        // caller itself. The returned Object is either the finished result or the Kotlin coroutine
        // suspension marker.
        return this.remoteDataSource.getBiblicalFigure(id, continuation);
    }

    public final BiblicalFigureRemoteDataSource getRemoteDataSource() {
        return this.remoteDataSource;
    }
}
