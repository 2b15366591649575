/*
 * Shows one navigation shortcut with a themed title, an icon chosen from the action's case and a
 * rounded action button. configure reapplies the theme tints on every call. It sets the text and
 * icon only when the section data holds a NavigationActon. The title comes from the action's
 * display name when that is non-empty, and otherwise from a string resource for its case. Views
 * are taken from the binding once. The setters let callers replace them later, and later configure
 * calls then act on the replacement views.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.navigation_cell;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.databinding.ItemNavigationActionBinding;
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationActon;
import com.peltara.dwell.screens.main_tabs.main_activity.navigation.NavigationCase;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionCell;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

public final class NavigationCell extends AppPageSectionCell {
    public static final int $stable = 8;
    private final ItemNavigationActionBinding binding;
    private TextView titleLabel;
    private ImageButton actionBtn;
    private View separator;
    private ImageView ivAction;

    /**
     * Corners are rounded once per holder with radius 24. configure never touches the shape, so a
     * reused holder keeps it.
     */
    public NavigationCell(ItemNavigationActionBinding binding) {
        super(binding.getRoot());

        this.binding = binding;

        titleLabel = binding.infoLabel;
        actionBtn = binding.actionBtn;
        separator = binding.separator;
        ivAction = binding.ivAction;

        // Action btn
        ViewExtensionsKt.roundCorners(actionBtn, 24);
    }

    /**
     * Maps each listed case to its drawable, and any other case gets the double-arrow icon.
     * OPEN_GROUP_CONTENT has an icon here but no title case in configure. With an empty display
     * name it therefore shows the groups icon next to the dash string.
     */
    private final void configureIcon(NavigationCase nc) {
        int icon;
        switch (nc) {
            case SHOW_MY_PALNS:
                icon = R.drawable.ic_show_plan_action;
                break;
            case SHOW_DOWNLOADS:
                icon = R.drawable.ic_download_action;
                break;
            case SHOW_QUEUE:
                icon = R.drawable.ic_queue_action;
                break;
            case SHOW_FAIVORITES:
                icon = R.drawable.ic_star_outline;
                break;
            case SHOW_MY_PLAYLIST:
                icon = R.drawable.ic_show_playlist_action;
                break;
            case OPEN_GROUP_CONTENT:
                icon = R.drawable.ic_groups;
                break;
            default:
                icon = R.drawable.ic_double_arrow;
                break;
        }
        ImageView imageView = this.ivAction;
        imageView.setImageResource(icon);
    }

    /**
     * Tints are read from DwellColor on every call, so a reused holder picks up the current
     * colors. The label gets the label color, and both image views share the secondary tint.
     */
    @Override
    public void configure(SectionData data) {
        // Title
        titleLabel.setTextColor(DwellColor.INSTANCE.getLabel().getValue());

        // Image
        ivAction.setImageTintList(ColorStateList.valueOf(DwellColor.INSTANCE.getSecondaryTint().getValue()));

        // Action btn
        actionBtn.setImageTintList(ColorStateList.valueOf(DwellColor.INSTANCE.getSecondaryTint().getValue()));

        // Data
        Object item = data.getData();
        // Data of any other type leaves the text and icon from the holder's previous binding in
        // place.
        if (item instanceof NavigationActon) {
            NavigationActon action = (NavigationActon) item;
            // A display name such as "Saved" takes priority over the case. An empty name falls
            // back to the case's string resource.
            if (action.getDisplayName().length() > 0) {
                titleLabel.setText(action.getDisplayName());
            } else {
                int title;
                switch (action.getCase()) {
                    case SHOW_MY_PALNS:
                        title = R.string.title_my_plans;
                        break;
                    case SHOW_DOWNLOADS:
                        title = R.string.title_my_downloads;
                        break;
                    case SHOW_QUEUE:
                        title = R.string.title_my_queue;
                        break;
                    case SHOW_FAIVORITES:
                        title = R.string.title_my_favorites;
                        break;
                    case SHOW_MY_PLAYLIST:
                        title = R.string.title_my_playlists;
                        break;
                    // The dash string covers every case that has no title of its own.
                    default:
                        title = R.string.dash;
                        break;
                }
                titleLabel.setText(title);
            }

            // The icon always follows the case, even when a display name supplied the title.
            configureIcon(action.getCase());
        }
    }

    public final ItemNavigationActionBinding getBinding() {
        return binding;
    }

    public final TextView getTitleLabel() {
        return this.titleLabel;
    }

    public final ImageButton getActionBtn() {
        return this.actionBtn;
    }

    public final View getSeparator() {
        return this.separator;
    }

    public final ImageView getIvAction() {
        return this.ivAction;
    }

    /**
     * The setters only replace the field. A new view is not tinted until the next configure call,
     * and the binding keeps referring to its original views.
     */
    public final void setTitleLabel(TextView textView) {
        this.titleLabel = textView;
    }

    public final void setActionBtn(ImageButton imageButton) {
        this.actionBtn = imageButton;
    }

    public final void setSeparator(View view) {
        this.separator = view;
    }

    public final void setIvAction(ImageView imageView) {
        this.ivAction = imageView;
    }
}
