/*
 * A row that renders one paragraph of reading text, applies the reader's font, colour and spacing
 * settings, and marks an active verse range inside it. configure stores the paragraph, restyles
 * the text view, and then calls configureHighlights. That method finds this paragraph's entry in
 * the adapter's shared active-verse list and sets the text with a span over that entry's character
 * range. configure then sets the row's vertical padding from the paragraph's pre-spacing and the
 * line spacing. highlightParagraph is separate from this flow: it fades an overlay in and out to
 * flash the whole row.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.databinding.ItemReaderParagraphCellBinding;
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderParagraph;
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.ActiveVerseInfo;
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.ReaderContentAdapter;
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings;
import com.peltara.dwell.utils.Dimens;
import com.peltara.dwell.utils.accessibility.VerseMarkerAccessibilityHelper;
import com.peltara.dwell.utils.ext.ViewExtKt;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import kotlin.text.StringsKt;

public final class ReaderParagraphCell extends RecyclerView.ViewHolder {

    private final ItemReaderParagraphCellBinding binding;
    private final TextView tvTitle;
    private final ConstraintLayout llRoot;
    private final TextView tvUniqId;
    private BackgroundColorSpan selectionSpan;
    private ReaderParagraph data;

    /**
     * An overlay drawn over the row. Its colour is set in configure, and its alpha is animated
     * only by highlightParagraph.
     */
    private final View vHighlighOverlay;

    public ReaderParagraphCell(ItemReaderParagraphCellBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        tvTitle = binding.tvTitle;
        tvUniqId = binding.tvUniqId;
        llRoot = binding.llRoot;
        vHighlighOverlay = binding.vHighlighOverlay;

        ViewExtKt.setTextColor(tvTitle, DwellColor.INSTANCE.getLabel());
        tvTitle.setTextSize(ReaderSettings.INSTANCE.getFontSize());
        tvTitle.setTypeface(ReaderSettings.INSTANCE.getTypeface());
        tvTitle.setLineSpacing(ReaderSettings.INSTANCE.getLineSpacingExtra(), 1.0f);
        // LinkMovementMethod lets clickable spans inside the paragraph text receive taps.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        VerseMarkerAccessibilityHelper helper = VerseMarkerAccessibilityHelper.INSTANCE;
        // The delegate comes from the shared helper object, so every paragraph text view gets the
        // same instance.
        tvTitle.setAccessibilityDelegate(helper.getDelegate());
    }

    public void configure(ReaderParagraph data) {
        // The paragraph is kept so that whoever holds the cell can read back, through getData,
        // which paragraph it currently shows.
        this.data = data;

        vHighlighOverlay.setBackgroundColor(DwellColor.INSTANCE.getParagraphHighlightColor().getValue());

        ViewExtKt.setTextColor(tvTitle, DwellColor.INSTANCE.getLabel());
        var typeface = ReaderSettings.INSTANCE.getTypeface();
        tvTitle.setTypeface(typeface);
        var textSize = ReaderSettings.INSTANCE.getFontSize();
        tvTitle.setTextSize(textSize);
        tvTitle.setLineSpacing(ReaderSettings.INSTANCE.getLineSpacingExtra(), 1.0f);

        // A separate view receives the paragraph's unique id with an "ID: " prefix.
        tvUniqId.setText("ID: " + data.getTag().getUniqId());

        // configureHighlights is the only place where tvTitle's text is set during a bind.
        configureHighlights(data);

        // A paragraph that is blank after trimming gets the header text colour as its row
        // background. Rows with text have it cleared.
        if (StringsKt.trim(data.getContent().toString()).toString().length() == 0) {
            llRoot.setBackgroundColor(DwellColor.INSTANCE.getReadHeaderText().getValue());
        } else {
            llRoot.setBackground(null);
        }

        // The pre-paragraph spacing is treated as dp. A value of zero or less means only the base
        // padding is used.
        float paragraphSpacingValue = data.getTag().getPreParagraphSpacing();

        // Half of the extra line spacing, truncated to an int, is the base padding on both top and
        // bottom. For example, an extra of 9.0 gives 4.
        int half = (int) (ReaderSettings.INSTANCE.getLineSpacingExtra() / 2);

        if (paragraphSpacingValue <= 0) {
            ViewExtensionsKt.setVerticalPadding(llRoot, half);
        } else {
            // Half of the paragraph spacing is truncated, converted to px and added to the base.
            // For example, a spacing of 5 becomes 2.5, then 2, giving dpToPx(2) + half.
            paragraphSpacingValue /= 2;
            var vertical = Dimens.INSTANCE.dpToPx((int) paragraphSpacingValue);
            ViewExtensionsKt.setVerticalPadding(llRoot, vertical + half);
        }
    }

    /**
     * Builds a new SpannableString from the paragraph content on every call, so a span from an
     * earlier bind never carries over to this one. If an active verse entry is found for this
     * paragraph, it adds a single span over the entry's range, and then sets the result on
     * tvTitle.
     */
    public void configureHighlights(ReaderParagraph data) {
        var content = data.getContent();
        var spannedLineContent = new SpannableString(content);

        // A null list means there is no active verse, so the plain text is shown without any span.
        Iterable<ActiveVerseInfo> activeVerseInfoList = ReaderContentAdapter.Companion.getActiveVerseInfo();
        if (activeVerseInfoList == null) {
            tvTitle.setText(spannedLineContent);
            return;
        }
        ActiveVerseInfo activeVerseInfo = null;
        // Only the first entry whose paragraphIndex matches this paragraph is used.
        for (var info : activeVerseInfoList) {
            if (info.getParagraphIndex() == data.getParagraphIndex()) {
                activeVerseInfo = info;
                break;
            }
        }

        // The span is applied only when 0 <= start < end <= text length. Any other range, such as
        // start 5 and end 5, leaves the text unspanned instead of reaching setSpan, which throws
        // on a bad range.
        if (activeVerseInfo != null && activeVerseInfo.getStart() >= 0 && activeVerseInfo.getEnd() >= 0 && activeVerseInfo.getStart() < activeVerseInfo.getEnd() && activeVerseInfo.getEnd() <= spannedLineContent.length()) {
            // underline while audio auto-scrolls, otherwise a background highlight

            int start = activeVerseInfo.getStart();
            int end = activeVerseInfo.getEnd();
            Object span;
            if (ReaderSettings.INSTANCE.getTextAudioAutoScroll()) {
                span = new UnderlineSpan();
            } else {
                span = new BackgroundColorSpan(DwellColor.INSTANCE.getParagraphHighlightColor().getValue());
            }
            // The start is exclusive and the end is inclusive for this span, which covers the
            // characters from start up to end - 1.
            spannedLineContent.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tvTitle.setText(spannedLineContent);
    }

    /**
     * Fades the overlay to full opacity over 800 ms, then back to 0 over another 800 ms, a flash
     * of about 1.6 s. The text and its spans are not touched.
     */
    public void highlightParagraph() {
        vHighlighOverlay.animate().alpha(1f).setDuration(800)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(() -> vHighlighOverlay.animate().alpha(0f).setDuration(800).start())
                .start();
    }

    public ItemReaderParagraphCellBinding getBinding() {
        return binding;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvUniqId() {
        return tvUniqId;
    }

    public ConstraintLayout getLlRoot() {
        return llRoot;
    }

    public BackgroundColorSpan getSelectionSpan() {
        return selectionSpan;
    }

    public void setSelectionSpan(BackgroundColorSpan selectionSpan) {
        this.selectionSpan = selectionSpan;
    }

    public ReaderParagraph getData() {
        return data;
    }

    public void setData(ReaderParagraph data) {
        this.data = data;
    }

    public View getVHighlighOverlay() {
        return vHighlighOverlay;
    }
}
