/*
 * Reads a whole asset file as UTF-8 text through an 8192-character buffered reader, closing the
 * reader on success and on failure.
 */
package com.peltara.dwell.managers.dwell_upgrade_manager;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

public final class VoiceOverHelperKt {
    public static final String readAssetsFile(AssetManager assetManager, String fileName) throws IOException {
        InputStream in = assetManager.open(fileName);
        InputStreamReader streamReader = new InputStreamReader(in, Charsets.UTF_8);
        BufferedReader reader = new BufferedReader(streamReader, 8192);
        String text;

        try {
            text = TextStreamsKt.readText(reader);
        } catch (Throwable e) {
            // Closes the reader with the read error as context, then rethrows that error, so a
            // close failure does not hide it.
            CloseableKt.closeFinally(reader, e);
            throw e;
        }
        CloseableKt.closeFinally(reader, null);
        return text;
    }
}
