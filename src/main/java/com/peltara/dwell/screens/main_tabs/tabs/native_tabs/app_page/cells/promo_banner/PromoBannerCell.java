/*
 * Renders a promo banner section. The public configure receives a SectionData and checks that its
 * wrapped data is a PromoBanner. Only then does it write the banner's header, pricing details and
 * button text into the cached views as Markdown with strikethrough support. Any other data, or
 * null, is ignored, so a recycled holder keeps whatever text it showed before. No click handler is
 * attached here, so the button has no action from this class.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.promo_banner;

import android.widget.TextView;

import com.peltara.dwell.data.contentfull.models.PromoBanner;
import com.peltara.dwell.databinding.LayoutPromoBannerBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionCell;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData;
import com.google.android.material.button.MaterialButton;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;

/**
 * PromoBannerCell
 *
 * Render the promo banner section
 */
public final class PromoBannerCell extends AppPageSectionCell {
    private final LayoutPromoBannerBinding binding;
    private final TextView tvTitle;
    private final TextView tvSubtitle;
    private final MaterialButton mbContinue;

    public PromoBannerCell(LayoutPromoBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.tvTitle = binding.tvTitle;
        this.tvSubtitle = binding.tvSubTitle;
        this.mbContinue = binding.mbContinue;
    }

    // region utils
    private void configure(final PromoBanner promoBanner) {
        // setup markdown
        Markwon markwon = Markwon.builder(binding.getRoot().getContext())
                .usePlugin(StrikethroughPlugin.create()).build();
        // A new Markwon instance is built for each bind. The button is a TextView subclass, so it
        // takes Markdown the same way as the labels.
        markwon.setMarkdown(tvTitle, promoBanner.getHeader());
        markwon.setMarkdown(tvSubtitle, promoBanner.getPricingDetails());
        markwon.setMarkdown(mbContinue, promoBanner.getButtonText());
    }
    // endregion

    @Override
    public void configure(SectionData data) {
        // getData returns Object, so the instanceof test guards the cast. A null value fails the
        // test and nothing is changed.
        Object sectionData = data.getData();
        if (sectionData instanceof PromoBanner) {
            configure((PromoBanner) sectionData);
        }
    }

    public final LayoutPromoBannerBinding getBinding() {
        return binding;
    }

    public final TextView getTvTitle() {
        return this.tvTitle;
    }

    public final MaterialButton getMbContinue() {
        return this.mbContinue;
    }
}
