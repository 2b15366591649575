/*
 * Declares callback access to the audio queue manager and the Dwell database. Each method passes
 * the dependency to the given completion function instead of returning it.
 */
package com.peltara.dwell.di;

import com.peltara.dwell.data.databases.DwellDataBase;
import com.peltara.dwell.managers.media_player.providers.AudioQueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface IComponentProvider {
    void provideAudioQueueManager(@NotNull Function1<? super AudioQueueManager, Unit> completion);
    void provideDwellDataBase(@NotNull Function1<? super DwellDataBase, Unit> completion);
}
