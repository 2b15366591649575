/*
 * Holds the welcome banner cell and exposes its action button. The button's icon tint is set once
 * in the constructor from the secondary tint color, wrapped in a single-color ColorStateList so
 * that every state of the button uses that color.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.welcome_to_dwell_banner_layout;

import android.content.res.ColorStateList;

import com.peltara.dwell.databinding.ItemWelcomeToDwellBannerLayoutBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionCell;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;

import org.jetbrains.annotations.NotNull;

public final class WelcomeToDwellBannerLayout extends AppPageSectionCell {
   public static final int $stable = 8;
   @NotNull
   private final MaterialButton actionBtn;

   public WelcomeToDwellBannerLayout(@NotNull ItemWelcomeToDwellBannerLayoutBinding binding) {
      super(binding.getRoot());
      this.actionBtn = binding.actionBtn;
      // The tint is applied only here, so rebinding the holder does not apply it again.
      this.actionBtn.setIconTint(ColorStateList.valueOf(DwellColor.INSTANCE.getSecondaryTint().getValue()));
   }

   @NotNull
   public final MaterialButton getActionBtn() {
      return this.actionBtn;
   }
}
