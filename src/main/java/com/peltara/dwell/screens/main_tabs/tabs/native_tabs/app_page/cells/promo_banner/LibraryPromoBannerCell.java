/*
 * Binds a promo banner's header, pricing details and button text into a RecyclerView row as
 * Markdown with strikethrough support, and sends button taps to a callback the caller supplies.
 * The constructor caches the three views from the binding. configure must be called to fill them,
 * and the getters return those same cached views.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.promo_banner;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.data.contentfull.models.PromoBanner;
import com.peltara.dwell.databinding.LayoutPromoBannerBinding;
import com.google.android.material.button.MaterialButton;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LibraryPromoBannerCell extends RecyclerView.ViewHolder {
    private final LayoutPromoBannerBinding binding;
    private final TextView title;
    private final TextView subTitle;
    private final MaterialButton actionBtn;

    public LibraryPromoBannerCell(LayoutPromoBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.title = binding.tvTitle;
        this.subTitle = binding.tvSubTitle;
        this.actionBtn = binding.mbContinue;
    }

    // region configure
    public final void configure(PromoBanner banner, Function0<Unit> action) {
        // setup markdown
        Markwon markwon = Markwon.builder(binding.getRoot().getContext())
                .usePlugin(StrikethroughPlugin.create()).build();
        // Markwon is rebuilt on every configure call. The strikethrough plugin makes text wrapped
        // in double tildes render crossed out.
        markwon.setMarkdown(title, banner.getHeader());
        markwon.setMarkdown(subTitle, banner.getPricingDetails());
        // MaterialButton is a TextView, so its label takes Markdown the same way. The listener set
        // next replaces any earlier one, so a recycled row runs only the latest action.
        markwon.setMarkdown(actionBtn, banner.getButtonText());

        // buttons action
        actionBtn.setOnClickListener((view) -> action.invoke());
    }
    // endregion

    public final LayoutPromoBannerBinding getBinding() {
        return binding;
    }

    public final TextView getTitle() {
        return title;
    }

    public final TextView getSubTitle() {
        return subTitle;
    }

    public final MaterialButton getActionBtn() {
        return actionBtn;
    }
}
