/*
 * Finds a book by numeric id with a linear scan of ChooseableBibleBook.Companion.getAll(),
 * stopping at the first match; both functions repeat this search, and the second then reads the
 * book's USX code.
 */
package com.peltara.dwell.utils.usx_parser;

import java.util.Iterator;

public final class ChooseableBibleBookKt {

    /**
     * Returns null when no book has the id; if several books share an id, the earliest in getAll
     * order wins.
     */
    public static final ChooseableBibleBook usxBookInfo(int bookId) {
        Object obj = null;
        Iterator<ChooseableBibleBook> it = ChooseableBibleBook.Companion.getAll().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ChooseableBibleBook next = it.next();
            if (((ChooseableBibleBook) next).getBookId() == bookId) {
                obj = next;
                break;
            }
        }
        ChooseableBibleBook chooseableBibleBook = (ChooseableBibleBook) obj;
        return chooseableBibleBook;
    }

    public static final String usxCodeForBook(int bookId) {
        String usxCode;
        Object obj = null;
        Iterator<ChooseableBibleBook> it = ChooseableBibleBook.Companion.getAll().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ChooseableBibleBook next = it.next();
            if (((ChooseableBibleBook) next).getBookId() == bookId) {
                obj = next;
                break;
            }
        }
        ChooseableBibleBook chooseableBibleBook = (ChooseableBibleBook) obj;
        // An unknown id and a book without a USX code both give null.
        if (chooseableBibleBook != null && (usxCode = chooseableBibleBook.getUsxCode()) != null) {
            return usxCode;
        }
        return null;
    }
}
