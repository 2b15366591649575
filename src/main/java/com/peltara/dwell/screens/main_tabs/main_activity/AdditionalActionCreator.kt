/*
 * Builds the ordered list of actions for one item's action dialog, based on the item's type and
 * the screen it was opened from (context). createActionContiner checks four source object types in
 * turn, and each one that matches returns its own fixed layout at once. Any other item falls
 * through to a chain of branches keyed on itemType(). After that, a shared tail adds GO_TO_QUEUE
 * in the player and the keep-listening and mark-complete extras. The three private helpers only
 * read context or container and append to the list they are given, and every path builds a fresh
 * list from the constructor values.
 */
package com.peltara.dwell.screens.main_tabs.main_activity

import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder
import com.peltara.dwell.data.repository.impl.PlayableItem
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.managers.offline_mode.hasValidPlaybackUrl
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.ActionContainer
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.ADD_REMINDER
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.ADD_TO_DOWNLOADS
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.ADD_TO_FAVORITES
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.ADD_TO_PLAYLIST
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.ADD_TO_QUEUE
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.CANCEL_PLAN
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.EDIT_REMINDER
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.GO_TO_QUEUE
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.LEARN_MORE
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.LISTEN
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.MARK_AS_COMPLETE
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.PLAY_COMPANION_VERSE
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.READ
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.REMOVE_FROM_DOWNLOADS
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.REMOVE_FROM_FAVORITES
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.REMOVE_FROM_PLAYLIST
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.SHARE
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.SHOW_CONTAINER
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction.START_OVER
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext.ADD_TRACK_TO_PLAYLIST
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext.CONTAINER_DETAILS
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext.EDIT_PLAYLIST
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext.KEEP_LISTENING
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext.LISTENING_HISTORY
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext.PLAYER
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext.PLAYLIST_CREATION
import com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext.UP_NEXT

/**
 * All inputs are fixed at construction, so each call to createActionContiner with the same creator
 * yields the same action list.
 */
class AdditionalActionCreator(
    val container: AudioTracksContainer,
    val isDownloaded: Boolean,
    val isFavorite: Boolean,
    val playableItem: PlayableItem,
    val reminders: List<Reminder>,
    val context: AdditionalActionContext
) {
    /**
     * Actions are appended in the order they should appear, so reordering the add calls reorders
     * the result. Worked example for a PlaylistAudioTrack item in PLAYER context: LISTEN, READ,
     * favorite toggle, ADD_TO_QUEUE, ADD_TO_PLAYLIST, SHARE, download toggle, SHOW_CONTAINER,
     * GO_TO_QUEUE.
     */
    fun createActionContiner(): ActionContainer {

        val actions: MutableList<AdditionalAction> = mutableListOf()
        // Each toggle shows the opposite of the current state, so a favorited item offers
        // REMOVE_FROM_FAVORITES.
        val favoriteAction = if (isFavorite) REMOVE_FROM_FAVORITES else ADD_TO_FAVORITES
        val downloadAction = if (isDownloaded) REMOVE_FROM_DOWNLOADS else ADD_TO_DOWNLOADS
        val isPlayerContext = context == PLAYER
        // Adding to a playlist is hidden while already creating a playlist or picking tracks for
        // one. EDIT_PLAYLIST nulls this value later, and the branches below add it only when it is
        // non-null.
        val showAddToPlaylist = context != PLAYLIST_CREATION && context != ADD_TRACK_TO_PLAYLIST
        var addToPlayList = if (showAddToPlaylist) ADD_TO_PLAYLIST else null

        // Experience branch; it returns, so the general item-type logic below never runs for it.
        if (container.sourceObjectType() == SourceType.DwellExperience.value) {
           if (context != PLAYER) {
               actions.add(LISTEN)

           }

            actions.add(favoriteAction)
            actions.add(downloadAction)
            // Adds one action per reminder, not one overall: two reminders with one in edit mode
            // add both EDIT_REMINDER and ADD_REMINDER, and an empty list adds neither.
            reminders.forEach {
                if (it.isEditMode) {
                    actions.add(EDIT_REMINDER)
                }else {
                    actions.add(ADD_REMINDER)
                }
            }

            // A missing parent id counts as 0, so SHOW_CONTAINER needs a positive parent id.
            val parentContainerId = container.parentContainerId ?: 0L
            actions.addAll(if (context == PLAYER) {
                if (parentContainerId > 0) {
                  listOf( ADD_TO_QUEUE, SHARE , SHOW_CONTAINER, GO_TO_QUEUE)
                } else {
                    listOf( ADD_TO_QUEUE, SHARE, GO_TO_QUEUE)
                }
            } else {
                // Outside the player, SHOW_CONTAINER is also dropped when the dialog is opened
                // from the container's own details screen.
                if (parentContainerId > 0 && context != CONTAINER_DETAILS) {
                    listOf(ADD_TO_QUEUE,SHARE, SHOW_CONTAINER)
                } else {
                    listOf(ADD_TO_QUEUE, SHARE)
                }
            })

            if (container.expirienceScripture != null) {
                // In the player, the companion verse is offered only when the container holds
                // exactly one audio track; elsewhere any non-null scripture is enough.
                if (context != PLAYER || container.audioTracks.size == 1)
                actions.add(PLAY_COMPANION_VERSE)
            }
            appendKeepListeningAction(actions)
            appendMarkAsCompleteAction(actions)
            // Reminders are attached after construction so the dialog can act on the same reminder
            // objects that produced the reminder actions.
            return ActionContainer(container, playableItem, actions,context).also {
                it.reminders = reminders
            }
        }

        if (container.sourceObjectType() == SourceType.DwellSeries.value) {
            // In the player a series offers only GO_TO_QUEUE, and unlike the other series paths no
            // reminders are attached.
            if (context == PLAYER) {
                return ActionContainer(container, playableItem,listOf(GO_TO_QUEUE),
                    context)
            }
            // A series with a usable playback URL can be played directly; otherwise the only way
            // in is to open it.
            actions.add(if (hasValidPlaybackUrl(container)) LISTEN else SHOW_CONTAINER)

            reminders.forEach {
                if (it.isEditMode) {
                    actions.add(EDIT_REMINDER)
                }else {
                    actions.add(ADD_REMINDER)
                }
            }
            actions.add(SHARE)

            // Compared with true so that a null flag is treated the same as not subscribed.
            if (container.subscribedPlan == true) {
               actions.add(CANCEL_PLAN)
            }
            appendKeepListeningAction(actions)
            return ActionContainer(container, playableItem, actions,
                context).also {
                it.reminders = reminders
            }

        }

        // Audiobooks get a fixed layout with no reminders and no MARK_AS_COMPLETE, though
        // REMOVE_FROM_KEEP_LISTENING can still be added.
        if(container.sourceObjectType() == SourceType.AudioBook.value ||
            container.sourceObjectType() == SourceType.AudiobookSection.value) {
            actions.add(SHOW_CONTAINER)
            actions.add(if (isFavorite) REMOVE_FROM_FAVORITES else ADD_TO_FAVORITES)
            actions.add(if (isDownloaded) REMOVE_FROM_DOWNLOADS else ADD_TO_DOWNLOADS)
            actions.add(SHARE)
            actions.add(LEARN_MORE)
            if (context == PLAYER) {
                actions.add(GO_TO_QUEUE)
            }
            appendKeepListeningAction(actions)

            return ActionContainer(container, playableItem, actions,
                context)
        }

        if ( container.sourceObjectType() == SourceType.BiblicalFigure.value) {
            // Biblical figures return fixed lists and skip both the keep-listening and
            // mark-complete extras.
            return if (context == PLAYER) {
                ActionContainer(container, playableItem,listOf(ADD_TO_QUEUE, GO_TO_QUEUE),
                    context)
            } else {
                ActionContainer(container, playableItem,listOf(LISTEN, ADD_TO_QUEUE),
                    context)
            }

        }
        // General path: LISTEN and READ come first for the playable item types listed in
        // readAndListenActions.
        actions.addAll(readAndListenActions())
        if (container.itemType() != SourceType.UserPlaylist.value) {
            actions.add(favoriteAction)
        }
        if (container.itemType() != SourceType.ListeningPlan.value) {
            actions.add(ADD_TO_QUEUE)
        }
        // Clearing addToPlayList here stops the track branches below from offering ADD_TO_PLAYLIST
        // while a playlist is being edited. Removal also requires the item to allow deletion.
        if (context == EDIT_PLAYLIST) {
            addToPlayList = null
            if (container.canBeDeleted) {
                actions.add(REMOVE_FROM_PLAYLIST)
            }

        }

        if (container.itemType() == SourceType.UserPlaylist.value) {
            actions.add(downloadAction)
            when (context) {
                // A user playlist links to its container only from the default screen or the
                // player.
                AdditionalActionContext.DEFAULT, PLAYER -> actions.add(SHOW_CONTAINER)
                else -> {}
            }


        } else if (container.itemType() == SourceType.ListenThrough.value) {
                // A listen-through item gets only START_OVER beyond the common actions, and only
                // inside the player.
                if (isPlayerContext) {
                    actions.add(START_OVER)
                }
        } else if (container.itemType() == SourceType.PlaylistAudioTrack.value ||
            container.itemType() == SourceType.ListeningPlanAudioTrack.value ||
            container.itemType() == SourceType.ListeningPlanDay.value
            || container.itemType() == SourceType.ScriptureChapter.value
            ) {
            addToPlayList?.let { actions.add(it) }
            actions.add(SHARE)
            actions.add(downloadAction)
            when (context) {
                // Track-like items skip SHOW_CONTAINER when the user is already inside a container
                // or editing or picking tracks for one.
                EDIT_PLAYLIST, ADD_TRACK_TO_PLAYLIST, CONTAINER_DETAILS -> {}
               else -> actions.add(SHOW_CONTAINER)
            }
        } else if (container.itemType() == SourceType.Playlist.value ) {
            actions.add(SHARE)
            actions.add(downloadAction)
            when (context) {
                ADD_TRACK_TO_PLAYLIST, CONTAINER_DETAILS -> {
                // don't show container detail
                }
                else -> actions.add(SHOW_CONTAINER)
            }
        } else if (container.itemType() == SourceType.ListeningPlan.value) {
            // Each reminder contributes its own add or edit action, as in the experience branch.
            reminders.forEach {
                if (it.isEditMode) {
                    actions.add(EDIT_REMINDER)
                } else {
                    actions.add(ADD_REMINDER)
                }
            }
            actions.add(SHARE)
            if (container.subscribedPlan == true) {
                actions.add(CANCEL_PLAN)
            }

            when (context) {
                ADD_TRACK_TO_PLAYLIST, CONTAINER_DETAILS -> {}
                else -> actions.add(SHOW_CONTAINER)
            }

        } else if (container.itemType() == SourceType.ScriptureBook.value) {

            // Scripture books hide SHOW_CONTAINER only while tracks are being picked for a
            // playlist.
            when (context) {
                ADD_TRACK_TO_PLAYLIST -> {}
                else -> {
                    actions.add(SHOW_CONTAINER)
                }
            }
            actions.add(downloadAction)

        } else {
            // Fallback branch. Reminder actions appear only for daily-listen audio tracks, and
            // other items get just the playlist, share and download actions.
            if (container.itemType() == SourceType.AudioTrack.value &&
                container.trackType() == TrackType.DAILY_LISTEN.value
            ) {
                reminders.forEach {
                    if (it.isEditMode) {
                        actions.add(EDIT_REMINDER)
                    } else {
                        actions.add(ADD_REMINDER)
                    }
                }

            }
            addToPlayList?.let { actions.add(it) }
            actions.add(SHARE)
            actions.add(downloadAction)
        }
        // Common tail for every item that reached the general path.
        if (isPlayerContext) {
            actions.add(GO_TO_QUEUE)
        }
        appendKeepListeningAction(actions)
        appendMarkAsCompleteAction(actions)
        return ActionContainer(container, playableItem, actions,
            context).also { it.reminders = reminders }
    }

    /**
     * Only lists opened from Keep Listening can remove an item from it.
     */
    private fun appendKeepListeningAction(actions: MutableList<AdditionalAction>) {
        if (context == KEEP_LISTENING) {
            actions.add(AdditionalAction.REMOVE_FROM_KEEP_LISTENING)
        }
    }

    /**
     * Marking as complete is offered only on the progress-tracking lists: Keep Listening,
     * Listening History and Up Next.
     */
    private fun appendMarkAsCompleteAction(actions: MutableList<AdditionalAction>) {
        if (context == KEEP_LISTENING || 
            context == LISTENING_HISTORY || 
            context == UP_NEXT) {
            actions.add(MARK_AS_COMPLETE)
        }
    }

    /**
     * Returns LISTEN then READ for the listed playable types and an empty list for anything else,
     * such as ListeningPlan or ListenThrough.
     */
    private fun readAndListenActions(): List<AdditionalAction> {
        val supportedTypes = setOf(
            SourceType.AudioTrack.value,
            SourceType.ScriptureBook.value,
            SourceType.Playlist.value,
            SourceType.PlaylistAudioTrack.value,
            SourceType.ListeningPlanAudioTrack.value,
            SourceType.ListeningPlanDay.value,
            SourceType.UserPlaylist.value,
            SourceType.ScriptureChapter.value
        )

        return if (container.itemType() in supportedTypes) {
            listOf(LISTEN, READ)
        } else {
            emptyList()
        }
    }


}
