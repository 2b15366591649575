/*
 * Binds one ListeningPlanTrackData into a listening-plan row. The constructor caches the row's
 * child views from the generated binding. configure then sets the check-button icon, the add-mode
 * action icon, the label texts, the dimming and the star visibility. It calls themeDidChanged
 * last, so theme colors are applied after the content is set.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.databinding.ItemListeningPlanTrackCellBinding;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanTrackData;
import com.peltara.dwell.utils.ResourceUtils;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;


public final class ListeningPlanTrackCell extends PlainTableCell<ListeningPlanTrackData> {
    public static final int $stable = 8;

    /**
     * Child views are read from the binding once, so configure does not look them up on every
     * bind; the getters hand the binding and four of these views to callers.
     */
    private final ItemListeningPlanTrackCellBinding binding;
    private final TextView titleLabel;
    private final TextView subTitleLabel;
    private final TextView durationLabel;
    private final MaterialButton completedBtn;
    private final MaterialButton actionBtn;
    private final View separator;
    private final ImageView ivStar;

    public ListeningPlanTrackCell(ItemListeningPlanTrackCellBinding binding) {
        super(binding.root);
        this.binding = binding;
        this.titleLabel = binding.tvTitle;
        this.subTitleLabel = binding.tvSubTitle;
        this.durationLabel = binding.tvDuration;
        this.completedBtn = binding.checkMarkBtn;
        this.actionBtn = binding.actionBtn;
        this.separator = binding.separator;
        this.ivStar = binding.ivStar;
    }

    public final ItemListeningPlanTrackCellBinding getBinding() {
        return this.binding;
    }

    public final MaterialButton getActionBtn() {
        return this.actionBtn;
    }

    public final MaterialButton getCompletedBtn() {
        return this.completedBtn;
    }

    public final ImageView getIvStar() {
        return this.ivStar;
    }

    public final View getSeparator() {
        return this.separator;
    }

    @Override
    public void configure(ListeningPlanTrackData data) {
        // The tint resource chosen here does not last, because themeDidChanged runs at the end of
        // configure and replaces completedBtn's tint with the secondary tint color.
        if (data.getCompleted()) {
            this.completedBtn.setIcon(ResourceUtils.INSTANCE.drawable(R.drawable.ic_checked));
            this.completedBtn.setIconTintResource(R.color.dwell_checked_color);
        } else {
            this.completedBtn.setIcon(ResourceUtils.INSTANCE.drawable(R.drawable.ic_unchecked));
            this.completedBtn.setIconTintResource(R.color.dwell_unchecked_color);
        }

        if (data.isAddTrackMode()) {
            this.actionBtn.setIconResource(R.drawable.ic_add_action);
        }

        // Archived items are only dimmed in by-date mode
        float alpha = 1.0F;
        // After the branch, label holds the view that gets the shared alpha below: the title in
        // plain mode, the subtitle in by-date mode.
        View label;
        // Plain mode hides the subtitle and puts the item's subtitle text in the duration label.
        // By-date mode shows all three labels, filled with the title, subtitle and sub-subtitle.
        if (!data.isByDate()) {
            label = this.subTitleLabel;
            ViewExtensionsKt.hide(label);
            this.titleLabel.setText(data.getTitle());
            this.durationLabel.setText(data.getSubTitle());
            label = this.titleLabel;
        } else {
            label = this.subTitleLabel;
            ViewExtensionsKt.show(label);
            this.titleLabel.setText(data.getTitle());
            this.subTitleLabel.setText(data.getSubTitle());
            this.durationLabel.setText(data.getSubSubTitle());
            // Example: an archived item in by-date mode gets alpha 0.5 on the title, subtitle and
            // duration labels; a non-archived one gets 1.0 on all three.
            alpha = data.isArchived() ? 0.5F : 1.0F;
            this.titleLabel.setAlpha(alpha);
            label = this.subTitleLabel;
        }

        // The duration label always takes the same alpha as the chosen label, so in plain mode
        // both are set to 1.0.
        label.setAlpha(alpha);
        this.durationLabel.setAlpha(alpha);
        // The star's visibility follows UserState.isUnLocked, called with the item's sample-plan
        // availability value.
        ViewExtensionsKt.hideShow(this.ivStar, UserState.INSTANCE.isUnLocked(data.getAvailableForSamplePlanUsers()));
        this.themeDidChanged();
    }

    /**
     * Reads the current colors from DwellColor on every call, so a new configure call picks up a
     * changed theme.
     */
    private void themeDidChanged() {
        this.titleLabel.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
        this.subTitleLabel.setTextColor(DwellColor.INSTANCE.getSecondaryLabel().getValue());
        this.durationLabel.setTextColor(DwellColor.INSTANCE.getSecondaryLabel().getValue());
        this.actionBtn.setIconTint(ColorStateList.valueOf(DwellColor.INSTANCE.getSecondaryTint().getValue()));
        this.completedBtn.setIconTint(ColorStateList.valueOf(DwellColor.INSTANCE.getSecondaryTint().getValue()));
        this.separator.setBackgroundColor(DwellColor.INSTANCE.getTableViewSeparator().getValue());
    }
}
