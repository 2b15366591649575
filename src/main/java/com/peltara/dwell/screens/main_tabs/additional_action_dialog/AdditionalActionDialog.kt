/*
 * Shows a themed sheet for an ActionContainer, with its title, subtitle and artwork at the top and
 * one inflated row per action below. The container must be assigned before configureViews runs, or
 * nothing is drawn. A tap on a row goes to handleAction. That method does one of three things: it
 * sends locked or subscription-only actions to the locked dialog, passes the action to the weak
 * listener if one is set, or otherwise hands it to the main activity view model. The dialog is
 * dismissed in every case. Reminder rows are matched to reminders by their position after the
 * first reminder action.
 */
package com.peltara.dwell.screens.main_tabs.additional_action_dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.databinding.DialogAdditionalActionsBinding
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.screens.playlists.add_playlist.artworkState
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork
import com.peltara.dwell.screens.settings.notification_settings.ReminderInfo
import com.peltara.dwell.utils.image_utils.hide
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton
import java.lang.ref.WeakReference

class AdditionalActionDialog: BaseAdditionalActionDialog(), ColorThemable {
    /**
     * While this is null, hasValidData returns false and configureViews draws nothing.
     */
    var container: ActionContainer?= null
    /**
     * If a listener is set but its referent has been collected, the action is dropped and does not
     * fall back to the view model.
     */
    var listener: WeakReference<AddidionalActionListener>?= null

    private var _binding: DialogAdditionalActionsBinding?= null
    /**
     * Throws if used before onCreateView or after onDestroy, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAdditionalActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeBtn.setOnClickListener{
            this.cancelListener?.onClick(it)
        }
        // Applies the current theme colors as soon as the views exist.
        themeDidChanged()
    }

    private fun configureViews(container: ActionContainer) {
        binding.infoLabel.text = container.title
        binding.subTitleLabel.text = container.subTitle
        val playerListUrl = container.container.containerPlayerUrl
        // A player-list URL wins over the container's own artwork items.
        val artwork = if(playerListUrl!= null) {
            PlayListArtwork.Simple(artworkUrl = playerListUrl, primaryColor = container.primaryColor)
        } else {
            container.container.artworkItems().artworkState(ArtworkSize.TILE)
        }
        binding.artwork.updateArtwork(artwork)
        // Clears old rows so that calling this again does not duplicate them.
        binding.actionsStack.removeAllViews()
        container.actions.forEachIndexed { index, action ->
            val cellView = layoutInflater.inflate(R.layout.item_action_cell, binding.actionsStack, false)
            binding.actionsStack.addView(cellView)
            val actionCell = ActionCell(cellView)
            actionCell.title.setText(titleForAction(action, container))
            // && binds tighter than ||, so a row is locked when the user is locked and the action
            // is lockable, or when there is no subscription and the action is subscription-only.
            // handleAction uses the same test.
            if (container.isLockedForUser && action.isLockedAction() || (!UserState.hasSubscription() && action.isSubscriptionOnlyAction())) {
                actionCell.setIconResource(R.drawable.star_icon)
                actionCell.icon.imageTintList = null
                // Pads the star icon by 4 dp converted to pixels. For example, at a density of 2.0
                // that gives 8 px on each side.
                val r = resources.displayMetrics.density * 4
                val p = r.toInt()
                actionCell.icon.setPadding(p ,p, p,p)
            } else {
                actionCell.setIconResource(iconForAction(action, container.container))
            }
            // Only the last row loses its separator.
            if (index == container.actions.lastIndex) {
                actionCell.separator.hide()
            }
            cellView.setOnClickListener{
                // Passes the row index so reminder rows can find their own reminder.
                handleAction(index, action)
            }

            if (action == AdditionalAction.PLAY_COMPANION_VERSE) {
                actionCell.setSubTitle("Companion Verses")
                val verse = container.container.expirienceScripture
                val verseTitle = verse?.title ?: "No verses found"
                actionCell.setSubSubTitle(verseTitle)
            }

            if (action == AdditionalAction.EDIT_REMINDER) {
                val reminderInfo = getReminderInfo(index)
                reminderInfo?.reminder?.let { reminder ->
                    val time = if (reminder.isDisabled) "Disabled, " else ""
                    val optionsText = reminder.options.formatedTime()
                    actionCell.setSubTitle(time + optionsText)
                }
            }
        }
    }

    /**
     * indexOffset is the position of the first ADD_REMINDER or EDIT_REMINDER action, and the
     * reminder used is reminders[index - indexOffset]. For example, with actions [SHARE,
     * EDIT_REMINDER, EDIT_REMINDER] and index 2, the offset is 1, so reminders[1] is used. Returns
     * null when there is no reminder action, no container, or the computed position is out of
     * range.
     */
    private fun getReminderInfo(index: Int): ReminderInfo? {
        container?.let { actionContainer ->
            val indexOffset = actionContainer.actions.map { index ->
                index == AdditionalAction.ADD_REMINDER || index == AdditionalAction.EDIT_REMINDER
            }.indexOfFirst { it }
            if (indexOffset >= 0) {
                (actionContainer.reminders.getOrNull(index - indexOffset))?.let { reminder ->
                    return ReminderInfo(reminder = reminder, playableInfo = actionContainer.container.asPlayableItemInfo())
                }
            }
        }
        return null
    }

    override fun closeBtn(): MaterialButton = binding.closeBtn
    override fun hasValidData(): Boolean = container != null
    override fun configureViews() {
        container?.let { configureViews(it) }
    }

    /**
     * Any action not listed here counts as lockable when the user is locked.
     */
    private fun AdditionalAction.isLockedAction(): Boolean {
       return when(this){
            AdditionalAction.SHARE -> false
            AdditionalAction.SHOW_CONTAINER -> false;
            AdditionalAction.ADD_REMINDER -> false;
            AdditionalAction.EDIT_REMINDER -> false
            AdditionalAction.ADD_TO_FAVORITES -> false;
            AdditionalAction.REMOVE_FROM_FAVORITES -> false;
            AdditionalAction.LEARN_MORE -> false;
            AdditionalAction.CANCEL_PLAN -> false;
            AdditionalAction.REMOVE_FROM_KEEP_LISTENING -> false;
            else -> true
        }
    }

    /**
     * These four actions need a subscription, whatever isLockedForUser says.
     */
    private fun AdditionalAction.isSubscriptionOnlyAction(): Boolean {
        return when (this) {
            AdditionalAction.ADD_TO_DOWNLOADS -> true
            AdditionalAction.REMOVE_FROM_DOWNLOADS -> true
            AdditionalAction.ADD_TO_PLAYLIST -> true
            AdditionalAction.MARK_AS_COMPLETE -> true
            else -> false
        }
    }

    override fun handleAction(which: Int, action: AdditionalAction) {
        this.container?.let {
            if (it.isLockedForUser && action.isLockedAction() || (!UserState.hasSubscription() && action.isSubscriptionOnlyAction())) {
                this.dismiss()
                // Dismisses first, then asks for the locked dialog for this item type, and skips
                // all other handling.
                this.mainActivityViewModel.sendNavAction(NavigationCase.SHOW_LOCKED_DIALOG, it.container.itemType())
                return
            }
            val container = it.container
            // A non-null listener reference takes precedence over the view-model fallback below.
            listener.let { listener ->
                if (listener != null) {
                    listener.get()?.handleAdditionalOnContainer(action, container)
                } else {
                    when (action) {
                        AdditionalAction.ADD_REMINDER, AdditionalAction.EDIT_REMINDER -> {
                            // Uses the row index, so the reminder matches the one shown on that
                            // row in configureViews.
                            val reminderInfo = getReminderInfo(which)
                            reminderInfo?.let { info ->
                                mainActivityViewModel.showReminderSettings(info)
                            }
                        }
                        AdditionalAction.CANCEL_PLAN -> mainActivityViewModel.showCancelListeningPlanSubscribtionPrompt(it)

                        else -> mainActivityViewModel.handleAdditionalOnContainer(action, container)
                    }
                }
            }
        }
        // Runs whether or not a container was set.
        this.dismiss()
    }

    /**
     * Reapplies label colors, close-icon tint and the dark or light card background from the
     * current theme.
     */
    override fun themeDidChanged() {
        with(binding) {
            infoLabel.setTextColor(DwellColor.label.value)
            subTitleLabel.setTextColor(DwellColor.secondaryLabel.value)
            closeBtn.iconTint = ColorStateList.valueOf(DwellColor.secondaryLabel.value)
            if (DwellColor.isDarkTheme) {
                root.setBackgroundResource(R.drawable.modal_card_bg)
            } else {
                root.setBackgroundResource(R.drawable.modal_card_bg_light)
            }
        }
    }
}
