/*
 * Base for modal dialogs that list extra actions: it inflates a shared layout, lets subclasses
 * bind views and react to taps, and maps each AdditionalAction to an icon, title, tint and
 * subscription flag. onCreateView inflates the layout, then onViewCreated runs configureViews
 * before wiring the close button. onActivityCreated then checks hasValidData. Closing, whether by
 * tap or by dismiss(), goes through the cancelListener inherited from ModalFragment.
 */
package com.peltara.dwell.screens.main_tabs.additional_action_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalFragment
import com.peltara.dwell.screens.main_tabs.main_activity.MainActivityViewModel
import com.peltara.dwell.utils.ResourceUtils
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class BaseAdditionalActionDialog : ModalFragment() {
    /**
     * Serves as both the close control and the view handed to cancelListener when dismiss() is
     * called.
     */
    abstract fun closeBtn(): MaterialButton
    /**
     * Checked in onActivityCreated, which runs after onViewCreated, so configureViews has already
     * run even when this returns false.
     */
    abstract fun hasValidData(): Boolean
    abstract fun configureViews()
    abstract fun handleAction(position: Int, action: AdditionalAction)

    /**
     * Scoped to the host activity through Koin, so the instance is shared with that activity and
     * its other fragments.
     */
    val mainActivityViewModel: MainActivityViewModel by activityViewModel()

    /**
     * Does not remove the fragment itself: it calls cancelListener as if the close button were
     * tapped, so nothing happens while no listener is set.
     */
    fun dismiss() {
        cancelListener?.let { it.onClick(closeBtn()) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Invalid data closes the dialog through the same path the close button uses.
        if (!this.hasValidData()) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_additional_actions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.configureViews()
        // The close button forwards its own view to cancelListener, matching what dismiss()
        // passes.
        this.closeBtn().setOnClickListener { this.cancelListener?.onClick(it) }
    }

    internal fun iconForAction(
        action: AdditionalAction,
        container: AudioTracksContainer
    ): Int {
        return when (action) {
            // Only SHOW_CONTAINER looks at the container. "ScriptureBook" gets the book icon,
            // while "ListeningPlan" and the DwellExperience source type share the plan icon. Any
            // other itemType, for example a playlist, gets the playlist icon.
            AdditionalAction.SHOW_CONTAINER -> when (container.itemType()) {
                "ScriptureBook" -> R.drawable.is_show_book_action
                "ListeningPlan" -> R.drawable.ic_show_plan_action
                SourceType.DwellExperience.value -> R.drawable.ic_show_plan_action
                else -> R.drawable.ic_show_playlist_action
            }
            AdditionalAction.ADD_TO_QUEUE -> R.drawable.ic_queue_action
            AdditionalAction.ADD_TO_DOWNLOADS -> R.drawable.ic_download_action
            AdditionalAction.REMOVE_FROM_DOWNLOADS -> R.drawable.ic_remove_download_action
            AdditionalAction.ADD_TO_FAVORITES -> R.drawable.ic_favorite_action
            AdditionalAction.REMOVE_FROM_FAVORITES -> R.drawable.ic_remove_favorite_action
            AdditionalAction.SHARE -> R.drawable.ic_share_action
            AdditionalAction.GO_TO_QUEUE -> R.drawable.ic_queue_action
            // Some icons are shared (queue, playlist, delete, remove-download), so an icon does
            // not identify its action.
            AdditionalAction.ADD_TO_PLAYLIST,
            AdditionalAction.EDIT_PLAYLIST -> R.drawable.ic_add_to_playlist_action
            AdditionalAction.DELETE_PLAYLIST -> R.drawable.ic_delete_playlist
            AdditionalAction.REMOVE_FROM_PLAYLIST -> R.drawable.ic_delete_playlist
            AdditionalAction.LISTEN -> R.drawable.ic_listen
            AdditionalAction.READ -> R.drawable.ic_read
            AdditionalAction.START_OVER -> R.drawable.ic_restart_icon
            AdditionalAction.ADD_REMINDER -> R.drawable.ic_bell_outline
            AdditionalAction.EDIT_REMINDER -> R.drawable.ic_bell
            AdditionalAction.LEARN_MORE -> R.drawable.ic_info
            AdditionalAction.PLAY_COMPANION_VERSE -> R.drawable.ic_play_48
            AdditionalAction.CANCEL_PLAN -> R.drawable.ic_disabled
            AdditionalAction.UNSHARE -> R.drawable.close_notifictions_icon
            AdditionalAction.REMOVE_FROM_KEEP_LISTENING -> R.drawable.ic_remove_download_action
            AdditionalAction.MARK_AS_COMPLETE -> R.drawable.ic_check_circle
            else -> -1
        }
    }

    /**
     * Resolves titles through ResourceUtils rather than the fragment's own resources.
     */
    internal fun string(resId: Int): String = ResourceUtils.string(resId)

    internal fun titleForAction(
        action: AdditionalAction,
        container: ActionContainer
    ): String? {
        // This when has no else, so it compiles only while every AdditionalAction has a branch. A
        // new action must get a title here, unlike iconForAction, which falls back to -1.
        return when (action) {
            // The only branch that can return null, since showTitle comes from the container while
            // every other branch resolves a string resource.
            AdditionalAction.SHOW_CONTAINER -> container.showTitle
            AdditionalAction.ADD_TO_QUEUE -> string(R.string.action_add_to_queue)
            AdditionalAction.ADD_TO_DOWNLOADS -> string(R.string.action_add_to_downloads)
            AdditionalAction.REMOVE_FROM_DOWNLOADS -> string(R.string.action_remove_from_downloads)
            AdditionalAction.ADD_TO_FAVORITES -> string(R.string.action_add_to_favorites)
            AdditionalAction.REMOVE_FROM_FAVORITES -> string(R.string.action_remove_from_favorites)
            AdditionalAction.SHARE -> string(R.string.action_share)
            AdditionalAction.GO_TO_QUEUE -> string(R.string.action_show_queue)
            AdditionalAction.ADD_TO_PLAYLIST -> string(R.string.add_to_play_list_action)
            AdditionalAction.EDIT_PLAYLIST -> string(R.string.edit_playlist)
            AdditionalAction.DELETE_PLAYLIST -> string(R.string.delete_playlist)
            AdditionalAction.REMOVE_FROM_PLAYLIST -> string(R.string.remove_from_playlist)
            AdditionalAction.LISTEN -> string(R.string.action_listen)
            AdditionalAction.READ -> string(R.string.action_read)
            AdditionalAction.START_OVER -> string(R.string.action_start_over)
            AdditionalAction.ADD_REMINDER -> string(R.string.action_add_reminder)
            AdditionalAction.EDIT_REMINDER -> string(R.string.action_edit_reminder)
            AdditionalAction.LEARN_MORE -> string(R.string.learn_more)
            AdditionalAction.PLAY_COMPANION_VERSE -> string(R.string.play)
            AdditionalAction.CANCEL_PLAN -> string(R.string.cancel_plan)
            AdditionalAction.UNSHARE -> string(R.string.action_unshare)
            AdditionalAction.REMOVE_FROM_KEEP_LISTENING -> string(R.string.action_remove_from_keep_listening)
            AdditionalAction.MARK_AS_COMPLETE -> string(R.string.action_mark_as_complete)
        }
    }

    internal fun iconTintColorForAction(
        action: AdditionalAction,
        container: AudioTracksContainer
    ): Int? {
        // Only START_OVER gets a tint, DwellColor.dwellControls; every other action returns null,
        // and the container is not consulted.
        return when (action) {
            AdditionalAction.START_OVER -> DwellColor.dwellControls
            else -> null
        }
    }

    fun actionRequiresSubscription(action: AdditionalAction): Boolean {
        // Just SHOW_CONTAINER, SHARE, GO_TO_QUEUE and REMOVE_FROM_KEEP_LISTENING are free. Because
        // of the else, every other action, including any added later, requires a subscription.
        return when (action) {
            AdditionalAction.SHOW_CONTAINER,
            AdditionalAction.SHARE,
            AdditionalAction.GO_TO_QUEUE,
            AdditionalAction.REMOVE_FROM_KEEP_LISTENING -> false
            else -> true
        }
    }
}
