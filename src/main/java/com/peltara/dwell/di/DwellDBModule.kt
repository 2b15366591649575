package com.peltara.dwell.di

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.daos.v3.MusicAlbumsDao
import com.peltara.dwell.data.databases.daos.v3.MusicTracksDao
import com.peltara.dwell.data.databases.daos.v3.ScriptureBooksDao
import com.peltara.dwell.data.databases.daos.v3.translation.TranslationsDao

import org.koin.dsl.module

/**
 * Each DAO is a factory, so every injection asks the database for its DAO again; the database
 * itself must be registered in another module.
 */
val dwellDBModule = module {

    factory<MusicTracksDao> {
        get<DwellDataBase>().musicTracksDao()
    }

    factory<MusicAlbumsDao> {
        get<DwellDataBase>().musicAlbumsDao()
    }

    factory<ScriptureBooksDao> {
        get<DwellDataBase>().scriptureBooksDao()
    }

    factory<TranslationsDao> {
        get<DwellDataBase>().translationsDao()
    }
}
