/*
 * Wraps one material symbol name, which Gson reads from the JSON key material_symbol_name. The
 * class is Serializable, so it can be Java-serialized.
 */
package com.peltara.dwell.data.databases.models.v3;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class IconSymbols implements Serializable {
    @SerializedName("material_symbol_name")
    private final String materialSymbolName;
    public static final int $stable = 0;

    public IconSymbols(String materialSymbolName) {
        this.materialSymbolName = materialSymbolName;
    }

    public final String getMaterialSymbolName() {
        return this.materialSymbolName;
    }
}
