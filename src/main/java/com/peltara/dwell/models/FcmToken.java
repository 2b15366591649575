/*
 * Pairs a user id with a push token, which Gson serializes as user_id and token.
 */
package com.peltara.dwell.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FcmToken implements Serializable {

    @SerializedName("user_id")
    private final String userID;

    @SerializedName("token")
    private final String token;

    /**
     * Both values are stored as passed and are not checked for null or empty.
     */
    public FcmToken(String userID, String token) {
        this.userID = userID;
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public final String getUserID() {
        return userID;
    }

    public static final int $stable = 0;

}
