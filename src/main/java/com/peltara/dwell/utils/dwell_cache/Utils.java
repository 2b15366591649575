/*
 * Copies an input stream to an output stream in 1024-byte chunks until read returns -1. Neither
 * stream is closed or flushed here, so the caller keeps that job. Any exception is rethrown
 * wrapped in a RuntimeException.
 */
package com.peltara.dwell.utils.dwell_cache;

import java.io.InputStream;
import java.io.OutputStream;

public final class Utils {
    public static final int $stable = 0;
    public static final Utils INSTANCE = new Utils();

    private Utils() {
    }

    public final void copyStream(InputStream inputStream, OutputStream outputStream) {
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer, 0, 1024);
                if (read != -1) {
                    outputStream.write(buffer, 0, read);
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
