package com.peltara.dwell.di

import android.content.Context

import com.peltara.dwell.cast.DwellCastManager

import org.koin.dsl.module

/**
 * Koin module for Cast-related dependencies.
 *
 * Provides [DwellCastManager] as a singleton.
 */
val castModule = module {

    // One manager for the whole app, built from the Context registered in Koin.
    single {
        DwellCastManager(get<Context>())
    }

}
