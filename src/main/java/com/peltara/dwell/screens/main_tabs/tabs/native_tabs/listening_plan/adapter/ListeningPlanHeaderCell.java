/*
 * Renders the top row of a listening plan: artwork, description and, for a subscribed plan in
 * regular mode, the reminder and today's track with a play control. configure decides whether the
 * subscribe button or the subscribed stack is visible, hands the subscribed layout to
 * configureSubscribedMode, then applies theme colours. The cell only sets content;
 * ListeningPlanAdapter attaches click handling through the exposed button getters.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.databinding.ItemListeningPlanHeaderCellBinding;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanDetailsData;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanTrackData;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.data.ListeningPlanDataModel;
import com.peltara.dwell.utils.image_utils.DwellPicasso;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;


public final class ListeningPlanHeaderCell extends PlainTableCell<ListeningPlanDetailsData> {
    public static final int $stable = 8;

    private final ItemListeningPlanHeaderCellBinding binding;
    /**
     * Views are looked up once from the binding, including three that live in the nested
     * continuePlayContainer layout.
     */
    private final ImageView artwork;
    private final TextView descriptionLabel;
    private final TextView todayTitleLabel;
    private final TextView tvContinueListening;
    private final TextView todayReferenceLabel;
    private final TextView reminderLabel;
    private final MaterialButton subscribeBtn;
    private final MaterialButton reminderBtn;
    private final MaterialButton cancelPlanBtn;
    private final MaterialButton playBtn;
    private final View currentDayView;
    private final LinearLayout subscribedStack;

    public ListeningPlanHeaderCell(ItemListeningPlanHeaderCellBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        artwork = binding.artwork;
        descriptionLabel = binding.descriptionLabel;
        todayTitleLabel = binding.continuePlayContainer.todayTitleLabel;
        tvContinueListening = binding.tvContinueListening;
        todayReferenceLabel = binding.continuePlayContainer.todayReferenceLabel;
        reminderLabel = binding.reminderLabel;
        subscribeBtn = binding.subscribeBtn;
        reminderBtn = binding.reminderBtn;
        cancelPlanBtn = binding.cancelBtn;
        playBtn = binding.continuePlayContainer.playBtn;
        currentDayView = binding.continuePlayContainer.currentDayView;
        subscribedStack = binding.subscribedStack;
    }

    /**
     * Fills the subscribed layout. Because cells are recycled, every branch sets each label and
     * the play button's tint and enabled state, so nothing from a previous bind survives.
     */
    private final void configureSubscribedMode(ListeningPlanDetailsData data) {
        ViewExtensionsKt.hide(subscribeBtn);
        ViewExtensionsKt.show(subscribedStack);

        String str = data.getReminderTitle();
        // An empty reminder title shows the not-set message instead of a blank label.
        if (str.length() > 0) {
            reminderLabel.setText(data.getReminderTitle());
        } else {
            reminderLabel.setText(R.string.msg_not_set);
        }

        boolean shouldEnable = false;
        if (data.getTodayTrack() != null) {
            ListeningPlanTrackData track = data.getTodayTrack();
            // A by-date track puts its own title in the heading and moves its subtitle and
            // sub-subtitle to the two lines below. Otherwise the heading is a fixed
            // continue-listening message, and the title and subtitle fill the lines below.
            if (track.isByDate()) {
                tvContinueListening.setText(track.getTitle());
                todayTitleLabel.setText(data.getTodayTrack().getSubTitle());
                todayReferenceLabel.setText(data.getTodayTrack().getSubSubTitle());
            } else {
                tvContinueListening.setText(R.string.msg_continue_listening);
                todayTitleLabel.setText(data.getTodayTrack().getTitle());
                todayReferenceLabel.setText(data.getTodayTrack().getSubTitle());
            }

            ViewExtensionsKt.show(todayReferenceLabel);
            playBtn.setIconTintResource(R.color.dwell_warm_pink);
            shouldEnable = true;
        } else {
            // No track for today means the plan is finished. The completion message replaces the
            // title, the reference line is cleared and hidden, and the play button gets the 50_pc
            // tint and is disabled.
            todayTitleLabel.setText(itemView.getContext().getString(R.string.msg_listening_plan_completed));
            todayReferenceLabel.setText("");
            ViewExtensionsKt.hide(todayReferenceLabel);

            playBtn.setIconTintResource(R.color.dwell_warm_pink_50_pc);
        }
        playBtn.setEnabled(shouldEnable);
    }

    /**
     * Reads the current DwellColor values on each bind, so rows pick up a theme switch the next
     * time they are bound.
     */
    private final void themeDidChanged() {
        descriptionLabel.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
        todayTitleLabel.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
        tvContinueListening.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
        todayReferenceLabel.setTextColor(DwellColor.INSTANCE.getSecondaryLabel().getValue());
        currentDayView.setBackgroundColor(DwellColor.INSTANCE.getSecondaryBackground().getValue());
    }

    /**
     * There are three visibility outcomes. Outside regular mode, both the subscribe button and the
     * subscribed stack are hidden. In regular mode, an unsubscribed plan shows only the subscribe
     * button, and a subscribed plan shows only the stack through configureSubscribedMode.
     */
    @Override
    public void configure(ListeningPlanDetailsData data) {
        ListeningPlanDataModel plan = data.getPlan();

        DwellPicasso.INSTANCE.loadInto(artwork, plan.getArtwork(), plan.getPrimaryColor());
        descriptionLabel.setText(plan.getDesc());

        if (data.isRegularMode()) {
            ViewExtensionsKt.show(subscribedStack);
            ViewExtensionsKt.show(subscribeBtn);

            if (plan.getSubscribed()) {
                configureSubscribedMode(data);
            } else {
                ViewExtensionsKt.hide(subscribedStack);
                ViewExtensionsKt.show(subscribeBtn);
            }
        } else {
            ViewExtensionsKt.hide(subscribedStack);
            ViewExtensionsKt.hide(subscribeBtn);
        }
        data.getTodayTrack();

        themeDidChanged();
    }

    public final ItemListeningPlanHeaderCellBinding getBinding() {
        return binding;
    }

    /**
     * These getters let the adapter attach listeners to the views after configure runs.
     */
    public final MaterialButton getCancelPlanBtn() {
        return cancelPlanBtn;
    }

    public final View getCurrentDayView() {
        return currentDayView;
    }

    public final MaterialButton getPlayBtn() {
        return playBtn;
    }

    public final MaterialButton getReminderBtn() {
        return reminderBtn;
    }

    public final MaterialButton getSubscribeBtn() {
        return subscribeBtn;
    }
}
