/*
 * Binds a daily devotion item from SectionData into a card that shows artwork, title, subtitle,
 * listen-on text, duration and an optional section header. The constructor caches views from the
 * ItemDailyBinding and hides the inner labels and artwork from accessibility. configure fills the
 * text and artwork and applies theme colors through themeDidChanged. It then adjusts the title
 * styling and the bottom spacer depending on whether the item has a listening-plan track, and
 * finally builds one spoken description for the card. themeDidChanged can also be called on its
 * own to recolor after a theme change.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.daily;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.series.Experience;
import com.peltara.dwell.databinding.ItemDailyBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionCell;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionDataKt;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DailyDataModel;
import com.peltara.dwell.utils.image_utils.DwellPicasso;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kotlin.text.StringsKt;

public final class DailyCell extends AppPageSectionCell {
    private MaterialCardView dailyDevotionCard;
    private MaterialCardView dailyDevotionDurationCard;
    private ImageView ivDevotion;
    private MaterialButton mbDailyDevotionAction;
    private TextView tvDevotionSubtitle;
    private TextView tvDailyDevotionDuration;
    private TextView tvDevotionListenOn;
    private TextView tvDevotionTitle;
    private TextView headerLabel;
    private TextView headerSubTitleLabel;
    /**
     * Kept for views not cached in fields, such as clHeader, bottomSpacer and the title styling
     * done in configure.
     */
    private final ItemDailyBinding binding;

    /**
     * Caches each view from the binding in a field so that later binds and themeDidChanged can use
     * them directly.
     */
    public DailyCell(ItemDailyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.dailyDevotionCard = binding.dailyDevotionCard;
        this.headerLabel = binding.tvDetailsTitle;
        this.headerSubTitleLabel = binding.tvDetailsDescription;
        this.ivDevotion = binding.ivDevotion;
        this.dailyDevotionDurationCard = binding.dailyDevotionDurationCard;
        this.tvDailyDevotionDuration = binding.tvDailyDevotionDuration;
        this.mbDailyDevotionAction = binding.mbDailyDevotionAction;
        this.tvDevotionTitle = binding.tvDevotionTitle;
        this.tvDevotionSubtitle = binding.tvDevotionSubtitle;
        this.tvDevotionListenOn = binding.tvDevotionListenOn;

        ImageView imageView = this.ivDevotion;
        // The artwork, labels and duration views are hidden from accessibility, so a screen reader
        // reads only the card's combined description from configureAccessibility.
        imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        this.tvDevotionTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.tvDevotionSubtitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.tvDevotionListenOn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.tvDailyDevotionDuration.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.dailyDevotionDurationCard.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Builds the card's content description from the title followed by each non-blank subtitle,
     * listen-on text and duration, joined with a comma and a space. For example, title "Rest",
     * subtitle "Psalm 23", a blank listen-on and duration "5 min" give "Rest, Psalm 23, 5 min".
     * The title must be non-null, since StringBuilder(String) throws on null.
     */
    private void configureAccessibility(DailyDataModel data) {
        String title = data.getTitle();
        String subTitle = data.getSubTitle();
        String duration = data.getDuration();
        String listenOn = data.getListenOn();

        FrameLayout dailyDevotionCard = this.dailyDevotionCard;
        StringBuilder sb = new StringBuilder(title);
        if (!StringsKt.isBlank(subTitle)) {
            sb.append(", ").append(subTitle);
        }
        if (!StringsKt.isBlank(listenOn)) {
            sb.append(", ").append(listenOn);
        }
        if (!StringsKt.isBlank(duration)) {
            sb.append(", ").append(duration);
        }
        dailyDevotionCard.setContentDescription(sb.toString());

        // Adds a click action labelled with "Play " and the title.
        ViewCompat.setAccessibilityDelegate(dailyDevotionCard, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The title is captured from this bind and the delegate is replaced on each
                // configure, so the action label always follows the current item.
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK, "Play " + title
                ));
            }
        });
        this.mbDailyDevotionAction.setContentDescription("More options for " + title);
    }

    public void configure(SectionData data) {
        DailyDataModel dataModel = SectionDataKt.asDailyDataModel(data);
        // Data that is not a DailyDataModel leaves the cell as the previous bind set it.
        if (dataModel == null) return;

        this.headerLabel.setText(dataModel.getSectionTitle());
        this.headerSubTitleLabel.setText(dataModel.getSectionSubtitle());

        ConstraintLayout clHeader = this.binding.clHeader;
        String sectionTitle = dataModel.getSectionTitle();
        // The flag passed to hideShow is true when the section title is null or empty, so the
        // header's visibility follows whether a title exists.
        ViewExtensionsKt.hideShow(clHeader, sectionTitle == null || sectionTitle.length() == 0);

        this.tvDailyDevotionDuration.setText(dataModel.getDuration());
        this.tvDevotionTitle.setText(dataModel.getTitle());
        this.tvDevotionSubtitle.setText(dataModel.getSubTitle());
        this.tvDevotionListenOn.setText(dataModel.getListenOn());

        DwellPicasso.INSTANCE.loadInto(this.ivDevotion, dataModel.getArtworkUrl(), dataModel.getPrimaryColor());
        // themeDidChanged runs before the branch below because it resets the title color to the
        // label color; the series id 16 branch then overrides that color, which would be lost if
        // the order were swapped.
        themeDidChanged();

        // Items with a listening-plan track get rounded artwork and a visible bottom spacer, and
        // keep the title font from the last bind. Other items get a title color and font chosen by
        // series id, and a hidden spacer.
        if (dataModel.getListeningPlanTrack() != null) {
            ViewExtensionsKt.roundCorners(this.ivDevotion, 12);
            ViewExtensionsKt.show(this.binding.bottomSpacer);
        } else {
            Experience experience = dataModel.getExperience();
            // Series id 16 gets the kids label color and the platypi_bold font; any other
            // experience, or none, gets the label color and self_modern_book.
            if (experience != null && experience.getSeriesId() == 16) {
                this.binding.tvDevotionTitle.setTextColor(DwellColor.INSTANCE.getKidsLabel().getValue());
                Typeface font = ResourcesCompat.getFont(this.itemView.getContext(), R.font.platypi_bold);
                this.binding.tvDevotionTitle.setTypeface(font);
            } else {
                this.binding.tvDevotionTitle.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
                Typeface font2 = ResourcesCompat.getFont(this.itemView.getContext(), R.font.self_modern_book);
                this.binding.tvDevotionTitle.setTypeface(font2);
            }
            ViewExtensionsKt.hide(this.binding.bottomSpacer);
        }

        // Accessibility is set last, so the description reflects this bind's data.
        configureAccessibility(dataModel);
    }

    public final ItemDailyBinding getBinding() {
        return this.binding;
    }

    public final MaterialCardView getDailyDevotionCard() {
        return this.dailyDevotionCard;
    }

    public final MaterialCardView getDailyDevotionDurationCard() {
        return this.dailyDevotionDurationCard;
    }

    public final ImageView getIvDevotion() {
        return this.ivDevotion;
    }

    public final MaterialButton getMbDailyDevotionAction() {
        return this.mbDailyDevotionAction;
    }

    public final TextView getTvDailyDevotionDuration() {
        return this.tvDailyDevotionDuration;
    }

    public final void setDailyDevotionCard(MaterialCardView materialCardView) {
        this.dailyDevotionCard = materialCardView;
    }

    public final void setDailyDevotionDurationCard(MaterialCardView materialCardView) {
        this.dailyDevotionDurationCard = materialCardView;
    }

    public final void setIvDevotion(ImageView imageView) {
        this.ivDevotion = imageView;
    }

    public final void setMbDailyDevotionAction(MaterialButton materialButton) {
        this.mbDailyDevotionAction = materialButton;
    }

    public final void setTvDailyDevotionDuration(TextView textView) {
        this.tvDailyDevotionDuration = textView;
    }

    /**
     * Reapplies DwellColor values to every themed view. When called alone after a theme change, it
     * sets the title back to the label color, so a series id 16 title loses its kids color until
     * the next configure.
     */
    public final void themeDidChanged() {
        DwellColor theme = DwellColor.INSTANCE;
        this.headerLabel.setTextColor(theme.getLabel().getValue());
        this.headerSubTitleLabel.setTextColor(theme.getSecondaryLabel().getValue());
        this.dailyDevotionCard.setCardBackgroundColor(theme.getGroupedCellBackground().getValue());
        this.dailyDevotionDurationCard.setCardBackgroundColor(theme.getBackground().getValue());
        this.tvDailyDevotionDuration.setTextColor(theme.getSecondaryLabel().getValue());
        this.mbDailyDevotionAction.setIconTint(ColorStateList.valueOf(theme.getSecondaryTint().getValue()));
        this.tvDevotionTitle.setTextColor(theme.getLabel().getValue());
        this.tvDevotionSubtitle.setTextColor(theme.getSecondaryLabel().getValue());
        this.tvDevotionListenOn.setTextColor(theme.getSecondaryLabel().getValue());
    }
}
