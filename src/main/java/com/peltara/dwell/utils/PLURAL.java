package com.peltara.dwell.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum of text kinds with singular and plural strings, holding one constant, CHAPTERS; its entries
 * list is built once from values().
 */
public enum PLURAL {
    CHAPTERS;
    
    private static final EnumEntries<PLURAL> $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    PLURAL() {
    }
    
    public static EnumEntries<PLURAL> getEntries() {
        return $ENTRIES;
    }
}
