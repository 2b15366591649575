package com.peltara.dwell.utils.compose;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class MarkdownParser {
    public static final int $stable = 0;
    public static final MarkdownParser INSTANCE = new MarkdownParser();

    private MarkdownParser() {
    }

    public final AnnotatedString parseBasicMarkdown(String text) {
        Triple triple;
        Object outcome;
        Throwable error;
        String plainText = text;
        // Order matters: triple-star is tried before double and single star, and the delimiter
        // length in each entry is the width of one marker, so a match's stripped text is its inner
        // length plus twice that value.
        Triple[] patterns = new Triple[5];
        FontWeight.Companion weightCompanion = FontWeight.Companion;
        FontWeight bold = weightCompanion.getBold();
        FontStyle.Companion styleCompanion = FontStyle.Companion;
        triple = new Triple("\\*\\*\\*(.+?)\\*\\*\\*", new SpanStyle(0L, 0L, bold, FontStyle.box_impl(styleCompanion.getItalic___LCdwA()), null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65523, null), 3);
        patterns[0] = triple;
        triple = new Triple("\\*\\*(.+?)\\*\\*", new SpanStyle(0L, 0L, weightCompanion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65531, null), 2);
        patterns[1] = triple;
        triple = new Triple("\\*(.+?)\\*", new SpanStyle(0L, 0L, null, FontStyle.box_impl(styleCompanion.getItalic___LCdwA()), null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65527, null), 1);
        patterns[2] = triple;
        TextDecoration.Companion decorationCompanion = TextDecoration.Companion;
        triple = new Triple("~~(.+?)~~", new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, decorationCompanion.getLineThrough(), null, null, null, 61439, null), 2);
        patterns[3] = triple;
        triple = new Triple("__(.+?)__", new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, decorationCompanion.getUnderline(), null, null, null, 61439, null), 2);
        patterns[4] = triple;
        List patternList = CollectionsKt.listOf(patterns);
        ArrayList<SpanMatch> matches = new ArrayList<>();
        Iterator it = patternList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Triple entry = (Triple) it.next();
            String regex = (String) entry.component1();
            SpanStyle spanStyle = (SpanStyle) entry.component2();
            int delimiterLength = ((Number) entry.component3()).intValue();
            try {
                Matcher matcher = Pattern.compile(regex).matcher(text);
                // Matches are gathered from the original text, so positions here refer to the
                // marked-up string, not the stripped one.
                while (matcher.find()) {
                    if (matcher.groupCount() >= 1) {
                        String group = matcher.group(1);
                        if (!(group == null)) {
                            matches.add(new SpanMatch(matcher.start(), matcher.end(), group.length(), delimiterLength, spanStyle));
                        }
                    }
                }
                outcome = Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable e) {
                outcome = Result.constructor_impl(ResultKt.createFailure(e));
            }
            error = Result.exceptionOrNull_impl(outcome);
            if (error != null) {
                error.getMessage();
            }
        }
        // Strips markers in the same order as above; "***a***" loses all three stars at once
        // before the shorter patterns see it.
        for (Triple entry : (List<Triple>) patternList) {
            String regex = (String) entry.component1();
            try {
                plainText = Pattern.compile(regex).matcher(plainText).replaceAll("$1");
                outcome = Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable e) {
                outcome = Result.constructor_impl(ResultKt.createFailure(e));
            }
            error = Result.exceptionOrNull_impl(outcome);
            if (error != null) {
                error.getMessage();
            }
        }
        List<SpanMatch> sortedMatches = CollectionsKt.sortedWith(matches, new Comparator<SpanMatch>() {
            @Override
            public final int compare(SpanMatch first, SpanMatch second) {
                return ComparisonsKt.compareValues(Integer.valueOf(first.getStart()), Integer.valueOf(second.getStart()));
            }
        });
        ArrayList<Triple> ranges = new ArrayList<>();
        // Each earlier match removed its delimiters from the text, shifting later positions left.
        int removedLength = 0;
        // Example: "**a** *b*" gives matches at 0 and 6; after the first, 4 characters are gone,
        // so the second lands at 6-4=2 in "a b".
        for (SpanMatch spanMatch : sortedMatches) {
            int start = spanMatch.getStart() - removedLength;
            int end = start + spanMatch.getInnerLength();
            removedLength += spanMatch.getDelimiterLength() * 2;
            // Overlapping or nested matches can map outside the stripped text; such ranges are
            // dropped rather than passed to the builder.
            if (start >= 0 && end <= plainText.length() && start < end) {
                ranges.add(new Triple(Integer.valueOf(start), Integer.valueOf(end), spanMatch.getStyle()));
            }
        }
        AnnotatedString.Builder builder = new AnnotatedString.Builder(0, 1, null);
        builder.append(plainText);
        for (Triple range : ranges) {
            int start = ((Number) range.component1()).intValue();
            int end = ((Number) range.component2()).intValue();
            SpanStyle spanStyle = (SpanStyle) range.component3();
            // A failure to style one range is swallowed so the remaining ranges and the plain text
            // still come through.
            try {
                builder.addStyle(spanStyle, start, end);
                Objects.toString(spanStyle);
                outcome = Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable e) {
                outcome = Result.constructor_impl(ResultKt.createFailure(e));
            }
            error = Result.exceptionOrNull_impl(outcome);
            if (error != null) {
                error.getMessage();
            }
        }
        AnnotatedString annotatedString = builder.toAnnotatedString();
        Objects.toString(annotatedString);
        return annotatedString;
    }
}
