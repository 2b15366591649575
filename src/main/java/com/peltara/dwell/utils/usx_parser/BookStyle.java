/*
 * Singleton style for book tags that overrides only the display mode, hiding them; every other
 * value falls back to Stylable's defaults.
 */
package com.peltara.dwell.utils.usx_parser;

public final class BookStyle implements Stylable {

    public static final int $stable = 0;

    public static final BookStyle INSTANCE = new BookStyle();

    private static final TagDisplayMode displayStyle = TagDisplayMode.HIDDEN;

    private BookStyle() {
    }

    @Override // com.peltara.dwell.utils.usx_parser.Stylable
    public TagDisplayMode getDisplayStyle() {
        return displayStyle;
    }
}
