/*
 * Holds a fixed article link and turns a Base64-encoded JSON array from web checkout into a list
 * of payload objects, reached through the shared INSTANCE because the constructor is private.
 */
package com.peltara.dwell.utils.ext;

import android.net.Uri;
import android.util.Base64;

import com.peltara.dwell.screens.onboarding.paywall.model.WebCheckoutSuccessPayLoad;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.text.Charsets;

public final class UriUtils {

    public static final int $stable = 0;

    public static final UriUtils INSTANCE = new UriUtils();

    private UriUtils() {}

    public final Uri aboutApocrypha() {
        Uri parse = Uri.parse("https://publisher.example/articles/61T3bvbT6FS08DyX8j33Ub");
        return parse;
    }

    /**
     * Returns null instead of throwing for null input, bad Base64, malformed JSON or any other
     * exception, so callers must treat null as no payload.
     */
    public final List<WebCheckoutSuccessPayLoad> decodeWebCheckoutPayload(String encoded) {
        if (encoded != null) {
            try {
                String decodedString = new String(Base64.decode(encoded, 0), Charsets.UTF_8);
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // WebCheckoutSuccessPayLoad items rather than plain maps.
                Type selectedType = new TypeToken<List<? extends WebCheckoutSuccessPayLoad>>() {
                }.getType();
                return (List) new Gson().fromJson(decodedString, selectedType);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            } catch (JsonSyntaxException e2) {
                e2.printStackTrace();
                return null;
            } catch (Exception e3) {
                e3.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
