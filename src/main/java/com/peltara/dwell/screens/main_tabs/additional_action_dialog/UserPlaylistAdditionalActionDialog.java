/*
 * Shows a sheet of actions for one user playlist and reports the tapped action to a weakly held
 * listener. The caller sets the playlist, listener, flags and context before the views exist.
 * onCreateView inflates the binding and onViewCreated applies the palette, then configureViews
 * fills the header and builds one ActionCell row for each action those flags select. A tap passes
 * the action to didSelectAction and then dismisses the dialog. The binding exists only from
 * onCreateView to onDestroy, and every method that touches views must run inside that span.
 */
package com.peltara.dwell.screens.main_tabs.additional_action_dialog;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.databinding.DialogAdditionalActionsBinding;
import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class UserPlaylistAdditionalActionDialog extends com.peltara.dwell.screens.main_tabs.additional_action_dialog.BaseAdditionalActionDialog implements com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable {
    public static final int $stable = 8;
    /**
     * Held weakly so the dialog does not keep the listener alive. Once the referent is cleared,
     * hasValidData returns false and a tap only dismisses.
     */
    @org.jetbrains.annotations.Nullable()
    private WeakReference<com.peltara.dwell.screens.main_tabs.additional_action_dialog.UserPlaylistAdditionalActionDialogListener> actionListener;
    @org.jetbrains.annotations.Nullable()
    private com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo userPlaylist;
    /**
     * Changes only icons; a locked row still passes its action to handleAction when tapped.
     */
    private boolean isLockedForUser;
    /**
     * Chooses between the remove-from-downloads row and the add-to-downloads row.
     */
    private boolean isInDownloads;
    /**
     * When false, the sheet lists only the view row (outside EDIT_PLAYLIST) and the delete row.
     */
    private boolean fromList;
    /**
     * Read by configureViews, where only EDIT_PLAYLIST changes the rows. It is read through
     * getActionContext and written through setContext.
     */
    @org.jetbrains.annotations.NotNull()
    private com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext context = AdditionalActionContext.DEFAULT;
    /**
     * Non-null only between onCreateView and onDestroy.
     */
    @org.jetbrains.annotations.Nullable()
    private com.peltara.dwell.databinding.DialogAdditionalActionsBinding _binding;
    
    public UserPlaylistAdditionalActionDialog() {
        super();
    }
    
    @org.jetbrains.annotations.Nullable()
    public final WeakReference<com.peltara.dwell.screens.main_tabs.additional_action_dialog.UserPlaylistAdditionalActionDialogListener> getActionListener() {
        return actionListener;
    }
    
    public final void setActionListener(@org.jetbrains.annotations.Nullable()
    WeakReference<com.peltara.dwell.screens.main_tabs.additional_action_dialog.UserPlaylistAdditionalActionDialogListener> actionListener) {
        this.actionListener = actionListener;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo getUserPlaylist() {
        return userPlaylist;
    }
    
    public final void setUserPlaylist(@org.jetbrains.annotations.Nullable()
    com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo userPlaylist) {
        this.userPlaylist = userPlaylist;
    }
    
    /**
     * False when no playlist is set, so the rows that require ownership stay out.
     */
    public final boolean isMyPlaylist() {
        UserPlaylistInfo userPlaylist = this.userPlaylist;
        return userPlaylist != null && userPlaylist.isMyPlaylist();
    }
    
    public final boolean isLockedForUser() {
        return isLockedForUser;
    }
    
    public final void setLockedForUser(boolean isLockedForUser) {
        this.isLockedForUser = isLockedForUser;
    }
    
    public final boolean isInDownloads() {
        return isInDownloads;
    }
    
    public final void setInDownloads(boolean isInDownloads) {
        this.isInDownloads = isInDownloads;
    }
    
    public final boolean getFromList() {
        return fromList;
    }
    
    public final void setFromList(boolean fromList) {
        this.fromList = fromList;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext getActionContext() {
        return context;
    }
    
    public final void setContext(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalActionContext context) {
        this.context = context;
    }
    
    /**
     * Returns the field without a check, so a call outside the binding's lifetime throws
     * NullPointerException at the first view access.
     */
    private final DialogAdditionalActionsBinding getBinding() {
        return _binding;
    }
    
    /**
     * Needs both a playlist and a live listener. A WeakReference that is set but whose referent
     * was collected counts as missing.
     */
    @java.lang.Override()
    public boolean hasValidData() {
        if (userPlaylist != null) {
            WeakReference<UserPlaylistAdditionalActionDialogListener> actionListener = this.actionListener;
            if ((actionListener != null ? actionListener.get() : null) != null) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * With no playlist nothing is rebuilt, and any earlier rows stay.
     */
    @java.lang.Override()
    public void configureViews() {
        UserPlaylistInfo userPlaylist = this.userPlaylist;
        if (userPlaylist != null) {
            configureViews(userPlaylist);
        }
    }
    
    private final void configureViews(com.peltara.dwell.models.v4.user_playlist.UserPlaylistInfo userPlaylist) {
        getBinding().infoLabel.setText(userPlaylist.getTitle());
        getBinding().subTitleLabel.setText(userPlaylist.getSubTitle());
        getBinding().artwork.updateArtwork(userPlaylist.artwork(ArtworkSize.TILE));
        // Clearing first keeps a repeated call from doubling the rows.
        getBinding().actionsStack.removeAllViews();
        ArrayList<AdditionalAction> actions = new ArrayList<>();
        // The order here is the display order. For example, fromList true, EDIT_PLAYLIST, an owned
        // playlist with a share link and not downloaded gives LISTEN, READ, EDIT_PLAYLIST,
        // ADD_TO_QUEUE, ADD_TO_DOWNLOADS, SHARE, UNSHARE, DELETE_PLAYLIST. fromList false in
        // DEFAULT gives SHOW_CONTAINER, DELETE_PLAYLIST.
        if (fromList) {
            actions.add(AdditionalAction.LISTEN);
            actions.add(AdditionalAction.READ);
            if (context == AdditionalActionContext.EDIT_PLAYLIST && isMyPlaylist()) {
                actions.add(AdditionalAction.EDIT_PLAYLIST);
            }
            actions.add(AdditionalAction.ADD_TO_QUEUE);
            actions.add(isInDownloads ? AdditionalAction.REMOVE_FROM_DOWNLOADS : AdditionalAction.ADD_TO_DOWNLOADS);
            actions.add(AdditionalAction.SHARE);
            // Unshare appears only in the edit-playlist context, and only for an owned playlist
            // that already has a share link.
            if (context == AdditionalActionContext.EDIT_PLAYLIST && userPlaylist.getPlaylist().getShareLink() != null && isMyPlaylist()) {
                actions.add(AdditionalAction.UNSHARE);
            }
        }
        if (context != AdditionalActionContext.EDIT_PLAYLIST) {
            actions.add(AdditionalAction.SHOW_CONTAINER);
        }
        // Added unconditionally, so the list is never empty and the last row, whose separator is
        // hidden, is always the delete row.
        actions.add(AdditionalAction.DELETE_PLAYLIST);
        int lastIndex = CollectionsKt.getLastIndex(actions);
        int size = actions.size();
        for (int index = 0; index < size; index++) {
            AdditionalAction action = actions.get(index);
            // Inflated against actionsStack for its layout params but not attached there; the next
            // line adds it explicitly.
            View view = getLayoutInflater().inflate(R.layout.item_action_cell, getBinding().actionsStack, false);
            getBinding().actionsStack.addView(view);
            ActionCell cell = new ActionCell(view);
            String title = titleForAction(action);
            // Locked users see a star instead of the action icon, except for sharing, viewing and deleting
            boolean isLocked = isLockedForUser && action != AdditionalAction.SHARE && action != AdditionalAction.SHOW_CONTAINER
                    && action != AdditionalAction.DELETE_PLAYLIST;
            cell.getTitle().setText(title);
            cell.setIconResource(isLocked ? R.drawable.star_icon : iconForAction(action));
            // Only the final row drops its separator, so no line trails the list.
            if (index == lastIndex) {
                ViewExtensionsKt.hide(cell.getSeparator());
            }
            // Copies index into a local that the lambda can capture, because the loop variable
            // changes on each iteration.
            int position = index;
            view.setOnClickListener(clickedView -> handleAction(position, action));
        }
    }
    
    /**
     * Notifies the listener first and dismisses in every case, so a tap with no live listener
     * still closes the sheet. position is not used here.
     */
    @java.lang.Override()
    public void handleAction(int position, @org.jetbrains.annotations.NotNull()
    com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction action) {
        WeakReference<UserPlaylistAdditionalActionDialogListener> actionListener = this.actionListener;
        if (actionListener != null) {
            UserPlaylistAdditionalActionDialogListener listener = actionListener.get();
            if (listener != null) {
                listener.didSelectAction(action);
            }
        }
        dismiss();
    }
    
    /**
     * Every action that configureViews adds has its own case. Actions without a case, such as
     * ADD_TO_FAVORITES, fall back to the same icon as SHOW_CONTAINER.
     */
    private final int iconForAction(com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction action) {
        switch (action) {
            case DELETE_PLAYLIST:
                return R.drawable.ic_delete_playlist;
            case ADD_TO_QUEUE:
                return R.drawable.ic_queue_action;
            case ADD_TO_DOWNLOADS:
                return R.drawable.ic_download_action;
            case REMOVE_FROM_DOWNLOADS:
                return R.drawable.ic_remove_download_action;
            case LISTEN:
                return R.drawable.ic_listen;
            case READ:
                return R.drawable.ic_read;
            case SHARE:
                return R.drawable.ic_share_action;
            case UNSHARE:
                return R.drawable.close_notifictions_icon;
            case SHOW_CONTAINER:
                return R.drawable.ic_add_to_playlist_action;
            case EDIT_PLAYLIST:
                return R.drawable.ic_edit;
            default:
                return R.drawable.ic_add_to_playlist_action;
        }
    }
    
    /**
     * Maps the action to a string resource and resolves it through ResourceUtils. DELETE_PLAYLIST
     * uses remove_playlist, SHOW_CONTAINER uses view_playlist, and actions without a case get
     * edit_playlist.
     */
    private final java.lang.String titleForAction(com.peltara.dwell.screens.main_tabs.additional_action_dialog.AdditionalAction action) {
        int titleRes;
        switch (action) {
            case DELETE_PLAYLIST:
                titleRes = R.string.remove_playlist;
                break;
            case ADD_TO_QUEUE:
                titleRes = R.string.action_add_to_queue;
                break;
            case ADD_TO_DOWNLOADS:
                titleRes = R.string.action_add_to_downloads;
                break;
            case REMOVE_FROM_DOWNLOADS:
                titleRes = R.string.action_remove_from_downloads;
                break;
            case LISTEN:
                titleRes = R.string.action_listen;
                break;
            case READ:
                titleRes = R.string.action_read;
                break;
            case SHARE:
                titleRes = R.string.action_share;
                break;
            case UNSHARE:
                titleRes = R.string.action_unshare;
                break;
            case SHOW_CONTAINER:
                titleRes = R.string.view_playlist;
                break;
            case EDIT_PLAYLIST:
                titleRes = R.string.action_edit;
                break;
            default:
                titleRes = R.string.edit_playlist;
                break;
        }
        return com.peltara.dwell.utils.ResourceUtils.INSTANCE.string(titleRes);
    }
    
    /**
     * Overrides the base accessor with the binding's close button, so it is valid only while the
     * binding exists.
     */
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public com.google.android.material.button.MaterialButton closeBtn() {
        return getBinding().closeBtn;
    }
    
    /**
     * Re-reads DwellColor on each call, so it can run again after a palette switch. It recolors
     * only the header labels, the close icon and the card background, which switches drawables on
     * isDarkTheme; the action rows keep the colors from their construction.
     */
    @java.lang.Override()
    public void themeDidChanged() {
        TextView infoLabel = getBinding().infoLabel;
        DwellColor color = DwellColor.INSTANCE;
        infoLabel.setTextColor(color.getLabel().getValue());
        getBinding().subTitleLabel.setTextColor(color.getSecondaryLabel().getValue());
        getBinding().closeBtn.setIconTint(ColorStateList.valueOf(color.getSecondaryLabel().getValue()));
        int background = color.isDarkTheme() ? R.drawable.modal_card_bg : R.drawable.modal_card_bg_light;
        getBinding().root.setBackgroundResource(background);
    }
    
    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        // Sets _binding, which every later view access in this class reads.
        _binding = DialogAdditionalActionsBinding.inflate(inflater, container, false);
        return getBinding().root;
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Colors are applied here because the binding from onCreateView now exists.
        themeDidChanged();
    }
    
    @java.lang.Override()
    public void onDestroy() {
        // Drops the binding after super, so the views and their click listeners are no longer
        // referenced.
        super.onDestroy();
        _binding = null;
    }
}
