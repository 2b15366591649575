/*
 * Wires the high-value-user tracker. A storage and an event dispatcher, both built on the app
 * context, feed a HighValueUserTracker. That tracker, together with a SessionObserver on the
 * Application, feeds a HighValueUserTrackerManager.
 */
package com.peltara.dwell.di

import com.peltara.dwell.managers.high_value_user_tracker.HighValueUserTrackerManager
import com.peltara.dwell.managers.high_value_user_tracker.data.ActivationEventDispatcherImpl
import com.peltara.dwell.managers.high_value_user_tracker.data.HighValueUserStorageImpl
import com.peltara.dwell.managers.high_value_user_tracker.domain.HighValueUserTracker
import com.peltara.dwell.managers.high_value_user_tracker.domain.repository.ActivationEventDispatcher
import com.peltara.dwell.managers.high_value_user_tracker.domain.repository.HighValueUserStorage
import com.peltara.dwell.managers.high_value_user_tracker.presentation.SessionObserver

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val highValueUserTrackerModule = module {
    factory<HighValueUserStorage> {
        HighValueUserStorageImpl(androidContext())
    }

    factory<ActivationEventDispatcher> {
        ActivationEventDispatcherImpl(androidContext())
    }

    factory {
        HighValueUserTracker(
            storage = get(),
            eventDispatcher = get()
        )
    }

    factory {
        SessionObserver(
            application = androidApplication(),
            tracker = get()
        )
    }

    // Only the manager is a single; the tracker and observer it holds are created once through it,
    // while any other get() for them builds new instances.
    single {
        HighValueUserTrackerManager(
            tracker = get(),
            sessionObserver = get()
        )
    }
}
