/*
 * Base bottom sheet menu: subclasses supply a list of items, and onCreateView inflates the sheet
 * layout, adds one row per item to llMenuContainer and applies dark or light theme drawables and
 * colors. A row with an action handler runs it and leaves the sheet open; a row without one posts
 * an empty fragment result keyed by its action and dismisses. configureMenu builds rows through
 * the binding field that onCreateView sets, so the binding must exist before the menu is built.
 */
package com.peltara.dwell.screens.base.common.dialogs;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentKt;

import com.peltara.dwell.R;
import com.peltara.dwell.databinding.DialogDwellBottomSheetMenuBinding;
import com.peltara.dwell.databinding.LayoutMenuActionWidgetBinding;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DwellBottomSheetMenu extends ExtendedBottomSheetDialogFragment {
    public DialogDwellBottomSheetMenuBinding binding;

    /**
     * getMenuItems is called twice, once for the last index and once for the loop, so it must
     * return the same number of items both times. Example: three items give lastIndex 2, and only
     * the third row hides its divider; an empty list gives -1 and adds no rows.
     */
    private void configureMenu() {
        int lastIndex = CollectionsKt.getLastIndex(getMenuItems());
        int index = 0;
        for (BottomMenuItem actionMenuItem : getMenuItems()) {
            // Takes its layout params from the container but is attached only by the addView
            // below.
            LayoutMenuActionWidgetBinding viewBinding = LayoutMenuActionWidgetBinding.inflate(this.getLayoutInflater(), this.getBinding().llMenuContainer, false);
            DwellBottomSheetMenu menu = this;
            // With a handler, the handler alone decides whether the sheet closes; without one, the
            // result is delivered under the item's action key before the sheet is dismissed.
            viewBinding.getRoot().setOnClickListener((v) -> {
                if (actionMenuItem.getActionHandler() != null) {
                    actionMenuItem.getActionHandler().invoke();
                } else {
                    FragmentKt.setFragmentResult(menu, actionMenuItem.getAction(), new Bundle());
                    menu.dismiss();
                }
            });
            viewBinding.ivIcon.setImageResource(actionMenuItem.getIcon());
            viewBinding.tvTitle.setText(actionMenuItem.getTitle());
            // A null color keeps the row's default text and icon colors; the icon is tinted only
            // when the item asks for it.
            Integer color = actionMenuItem.getColor();

            if (color != null) {
                viewBinding.tvTitle.setTextColor(color);
                if (actionMenuItem.getApplyColorToIcon()) {
                    viewBinding.ivIcon.setImageTintList(ColorStateList.valueOf(color));
                }
            }
            viewBinding.vwDivider.setBackgroundColor(DwellColor.INSTANCE.getLineSeparator().getValue());
            boolean isDark = DwellColor.INSTANCE.isDarkTheme();
            viewBinding.clRoot.setBackgroundResource(isDark ? R.drawable.menu_action_item_dark : R.drawable.menu_action_item_light);
            if (index == lastIndex) {
                ViewExtensionsKt.hide(viewBinding.vwDivider);
            }
            this.getBinding().llMenuContainer.addView(viewBinding.getRoot());
            index++;
        }
    }

    public abstract List<BottomMenuItem> getMenuItems();

    public int getTheme() {
        return R.style.RoundeBottomSheetDialog;
    }

    public boolean isDraggable() {
        return true;
    }

    /**
     * configureMenu runs after setBinding because it adds rows through getBinding.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setBinding(DialogDwellBottomSheetMenuBinding.inflate(inflater, container, false));
        this.configureMenu();
        if (DwellColor.INSTANCE.isDarkTheme()) {
            this.getBinding().flHeaderTop.setBackgroundResource(R.drawable.dialog_white_rounded_top_dark);
            this.getBinding().vPitchLine.setBackgroundResource(R.drawable.bottom_menu_line_dark);
        } else {
            this.getBinding().flHeaderTop.setBackgroundResource(R.drawable.dialog_white_rounded_top_light);
            this.getBinding().vPitchLine.setBackgroundResource(R.drawable.bottom_menu_line_light);
        }
        this.getBinding().llContent.setBackgroundColor(DwellColor.INSTANCE.getSheetBackground().getValue());

        return this.getBinding().getRoot();
    }

    /**
     * Returns null until onCreateView has set the binding.
     */
    public final DialogDwellBottomSheetMenuBinding getBinding() {
        DialogDwellBottomSheetMenuBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        return null;
    }

    public final void setBinding(DialogDwellBottomSheetMenuBinding binding) {
        this.binding = binding;
    }
}
