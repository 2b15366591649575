/*
 * Registers the Android Auto components as Koin singletons: a media item factory, five content
 * providers, a playback handler and a coordinator. Each constructor argument comes from get(),
 * which Koin resolves by the parameter's type, so some loaded module must define every type these
 * classes need. Each instance is built once, on first request, and then shared.
 */
@file:JvmName("DwellautomoduleKt")

package com.peltara.dwell.auto

import com.peltara.dwell.auto.content.AutoContentCoordinator
import com.peltara.dwell.auto.content.providers.DailyListenProvider
import com.peltara.dwell.auto.content.providers.FavouritesProvider
import com.peltara.dwell.auto.content.providers.PlansProvider
import com.peltara.dwell.auto.content.providers.UpNextProvider
import com.peltara.dwell.auto.content.providers.UserPlaylistsProvider
import com.peltara.dwell.auto.playback.AutoPlaybackHandler
import com.peltara.dwell.auto.util.MediaItemFactory
import org.koin.dsl.module

val dwellAutoModule = module {
    single { MediaItemFactory(get()) }
    single {
        DailyListenProvider(get(), get(), get())
    }
    single {
        UpNextProvider(get(), get(), get(), get())
    }
    single {
        UserPlaylistsProvider(get(), get())
    }

    single {
        FavouritesProvider(get(), get())
    }

    single {
        PlansProvider(get(), get(), get())
    }

    single {
        AutoPlaybackHandler(get(), get(), get(), get(), get())
    }

    // Koin matches get() to parameters by type, not by where a definition appears, so the order of
    // these single blocks does not decide what gets injected.
    single {
        AutoContentCoordinator(get(), get(), get(), get(), get(), get())
    }

}
