/*
 * Holds the views of the unlock banner cell and fills in its message, subtitle and button text
 * from an UnlockBannerData. The three views are taken once from the binding in the constructor.
 * configure only sets text and attaches no listener; the button is reachable through getActionBtn.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.unlock_banner_layout;

import android.widget.TextView;

import com.peltara.dwell.databinding.ItemUnlockAllBannerLayoutBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionCell;
import com.google.android.material.button.MaterialButton;

import org.jetbrains.annotations.NotNull;

public final class UnlockBannerLayout extends AppPageSectionCell {
   public static final int $stable = 8;
   @NotNull
   private final ItemUnlockAllBannerLayoutBinding binding;
   @NotNull
   private final TextView msgLabel;
   @NotNull
   private final TextView subtitleLabel;
   @NotNull
   private final MaterialButton actionBtn;

   public UnlockBannerLayout(@NotNull ItemUnlockAllBannerLayoutBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      this.msgLabel = binding.msgLabel;
      this.subtitleLabel = binding.subtitleLabel;
      this.actionBtn = binding.actionBtn;
   }

   /**
    * Each call overwrites all three texts, so a reused holder keeps nothing from the banner it
    * showed before.
    */
   public final void configure(@NotNull UnlockBannerData banner) {
      this.msgLabel.setText(banner.getMsg());
      this.subtitleLabel.setText(banner.getSubtitle());
      this.actionBtn.setText(banner.getActionTitle());
   }

   @NotNull
   public final ItemUnlockAllBannerLayoutBinding getBinding() {
      return this.binding;
   }

   @NotNull
   public final TextView getMsgLabel() {
      return this.msgLabel;
   }

   @NotNull
   public final TextView getSubtitleLabel() {
      return this.subtitleLabel;
   }

   @NotNull
   public final MaterialButton getActionBtn() {
      return this.actionBtn;
   }
}
