/*
 * A RecyclerView row that shows one Bible navigation action as an underlined text button between
 * an up arrow and a down arrow. The constructor caches the three views from the binding and sets
 * the underline once. configure sets the title, colours the text and both arrow tints from the
 * interface primary text colour, and chooses which arrow to show from the concrete action type.
 * The getters expose the binding and the cached views to callers.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationAction;
import com.peltara.dwell.data.repository.bible_navigation_repository.NextTrack;
import com.peltara.dwell.data.repository.bible_navigation_repository.OpenNewContainer;
import com.peltara.dwell.data.repository.bible_navigation_repository.PrevTrack;
import com.peltara.dwell.databinding.ItemReaderBibleNavigationCellBinding;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;

import kotlin.NoWhenBranchMatchedException;

public final class BibleNavigationCell extends RecyclerView.ViewHolder {

    private final ItemReaderBibleNavigationCellBinding binding;
    private final MaterialButton mbBibleNavigationAction;
    private final ImageButton mbArrowTop;
    private final ImageButton mbArrowBottom;

    public BibleNavigationCell(ItemReaderBibleNavigationCellBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        mbBibleNavigationAction = binding.mbBibleNavigationAction;
        mbArrowTop = binding.mbArrowTop;
        mbArrowBottom = binding.mbArrowBottom;

        // OR-ing in the flag keeps any paint flags the button already has. Nothing in configure
        // clears the underline, so setting it once per holder is enough.
        mbBibleNavigationAction.setPaintFlags(mbBibleNavigationAction.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * The colours are read on every bind, not just at construction, so a recycled row picks up a
     * change to the interface colour.
     */
    public  void configure(BibleNavigationAction action) {
        mbBibleNavigationAction.setText(action.getTitle());

        mbBibleNavigationAction.setTextColor(DwellColor.INSTANCE.getInterfacePrimaryTextColor().getValue());
        mbArrowTop.setImageTintList(ColorStateList.valueOf(DwellColor.INSTANCE.getInterfacePrimaryTextColor().getValue()));
        mbArrowBottom.setImageTintList(ColorStateList.valueOf(DwellColor.INSTANCE.getInterfacePrimaryTextColor().getValue()));

        // For OpenNewContainer, the top arrow gets the negation of getNextTrack() and the bottom
        // arrow gets the value itself, so their flags always disagree. NextTrack always hides the
        // top arrow and shows the bottom one, and PrevTrack does the reverse.
        if (action instanceof OpenNewContainer) {
            ViewExtensionsKt.showHide(mbArrowTop, !((OpenNewContainer) action).getNextTrack());
            ViewExtensionsKt.showHide(mbArrowBottom, ((OpenNewContainer) action).getNextTrack());
        } else if (action instanceof NextTrack) {
            ViewExtensionsKt.hide(mbArrowTop);
            ViewExtensionsKt.show(mbArrowBottom);
        } else if (action instanceof PrevTrack) {
            ViewExtensionsKt.show(mbArrowTop);
            ViewExtensionsKt.hide(mbArrowBottom);
        } else {
            // Any other BibleNavigationAction subtype ends up here and throws. Adding a new
            // subtype therefore needs its own branch above.
            throw new NoWhenBranchMatchedException();
        }
    }

    public ItemReaderBibleNavigationCellBinding getBinding() {
        return binding;
    }

    public MaterialButton getMbBibleNavigationAction() {
        return mbBibleNavigationAction;
    }

    public ImageButton getMbArrowTop() {
        return mbArrowTop;
    }

    public ImageButton getMbArrowBottom() {
        return mbArrowBottom;
    }
}
