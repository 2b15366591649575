/*
 * Binds one scripture book row in a plain table list. configure takes a ScriptureBookDataModel,
 * fills the title, subtitle and artwork, and applies theme colors. It also shows or hides a lock
 * icon depending on whether UserState reports the book unlocked. The constructor caches the row's
 * views from the view binding. Getters and setters expose the action button, lock icon and
 * separator so other code can attach handlers or swap views.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.adapter;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.databinding.ItemTableStyleCellBinding;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.ScriptureBookDataModel;
import com.peltara.dwell.utils.ResourceUtils;
import com.peltara.dwell.utils.image_utils.DwellPicasso;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;


public final class ScriptureBookCell extends PlainTableCell<ScriptureBookDataModel> {
    public static final int $stable = 8;
    private final ItemTableStyleCellBinding binding;
    private TextView titleLabel;
    private ImageView artwork;
    private TextView subTitleLabel;
    private MaterialButton actionBtn;
    private ImageButton lockIcon;
    private View separator;

    /**
     * The title field comes from the binding's infoLabel view, so that is the view that receives
     * the model name in configure.
     */
    public ScriptureBookCell(ItemTableStyleCellBinding binding) {
        super(binding.root);
        this.binding = binding;
        this.titleLabel = binding.infoLabel;
        this.artwork = binding.artwork;
        this.subTitleLabel = binding.subTitleLabel;
        this.actionBtn = binding.actionBtn;
        this.lockIcon = binding.lockIcon;
        this.separator = binding.separator;
    }

    @Override
    public void configure(ScriptureBookDataModel model) {
        // The icon, the tint and all text and separator colors are set on every bind, so a
        // recycled row picks up the current DwellColor values rather than those left from its
        // previous bind.
        this.actionBtn.setIcon(ResourceUtils.INSTANCE.drawable(R.drawable.arrow_right));
        this.actionBtn.setIconTint(ColorStateList.valueOf(DwellColor.INSTANCE.getSecondaryTint().getValue()));
        DwellColor dwellColor = DwellColor.INSTANCE;
        this.titleLabel.setTextColor(dwellColor.getLabel().getValue());
        this.subTitleLabel.setTextColor(dwellColor.getSecondaryLabel().getValue());
        this.separator.setBackgroundColor(dwellColor.getTableViewSeparator().getValue());
        this.titleLabel.setText(model.getName());
        this.subTitleLabel.setText(model.subTitle());
        // When unlocked, the lock is hidden and the action button is described with the book name,
        // e.g. a name of Genesis gives "Open book of Genesis"; otherwise the lock icon is shown
        // and given its own description.
        if (UserState.INSTANCE.isUnLocked(model.getAvailableForSamplePlanUsers())) {
            ViewExtensionsKt.hide(this.lockIcon);
            this.actionBtn.setContentDescription("Open book of " + model.getName());
        } else {
            ViewExtensionsKt.show(this.lockIcon);
            this.lockIcon.setContentDescription("Unlock Content");
        }
        // Artwork is loaded from the model's URL string through DwellPicasso into the artwork
        // view.
        Uri uri = Uri.parse(model.getArtworkUrl());
        DwellPicasso.INSTANCE.loadInto(this.artwork, uri, "");
    }

    public final MaterialButton getActionBtn() {
        return this.actionBtn;
    }

    public final ItemTableStyleCellBinding getBinding() {
        return this.binding;
    }

    public final ImageButton getLockIcon() {
        return this.lockIcon;
    }

    public final View getSeparator() {
        return this.separator;
    }

    /**
     * Replacing a view through these setters changes which view later configure calls update.
     */
    public final void setActionBtn(MaterialButton materialButton) {
        this.actionBtn = materialButton;
    }

    public final void setLockIcon(ImageButton imageButton) {
        this.lockIcon = imageButton;
    }

    public final void setSeparator(View view) {
        this.separator = view;
    }
}
