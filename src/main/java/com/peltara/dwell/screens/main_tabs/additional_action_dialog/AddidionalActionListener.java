/*
 * Receives a chosen action for a container. Of the two overloads, one takes a ContainerToPlay and
 * the other an AudioTracksContainer, and Java picks one by the argument's static type, so an
 * implementer must handle both.
 */
package com.peltara.dwell.screens.main_tabs.additional_action_dialog;

import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;
import com.peltara.dwell.models.domain.ContainerToPlay;

public abstract interface AddidionalActionListener {
    
    public abstract void handleAdditionalOnContainer(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction action, @org.jetbrains.annotations.NotNull()
    ContainerToPlay container);
    
    public abstract void handleAdditionalOnContainer(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction action, @org.jetbrains.annotations.NotNull()
    AudioTracksContainer container);
}
