/*
 * Singleton IComponentProvider that hands out dependencies through callbacks. The audio queue
 * manager is delivered when AudioQueueManager.Companion.loadPlayerComponents calls back, while the
 * database comes from DependencyProvider.
 */
package com.peltara.dwell.di;

import androidx.annotation.NonNull;

import com.peltara.dwell.data.databases.DwellDataBase;
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComponentProvider implements IComponentProvider {
    /**
     * The only instance, because the constructor is private.
     */
    public static final ComponentProvider INSTANCE = new ComponentProvider();

    private ComponentProvider() {
    }

    @Override
    public void provideAudioQueueManager(@NonNull Function1<? super AudioQueueManager,Unit> completion) {
        AudioQueueManager.Companion.loadPlayerComponents((manager)->{
            completion.invoke(manager);
            // A Kotlin Function1 typed to return Unit must return Unit.INSTANCE from Java.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void provideDwellDataBase(@NonNull Function1<? super DwellDataBase,Unit> completion) {
        // The callback runs at once on the calling thread.
        completion.invoke(DependencyProvider.INSTANCE.dwellDataBase());
    }
}
