/*
 * Holds the result of verifying a purchase: a success flag, a subscription status string and the
 * User returned with it. Gson reads these from success, subscription_status and user.
 */
package com.peltara.dwell.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PurchaseVerificationResponse implements Serializable {
    /**
     * The Java name is isSuccess but the JSON key is success, and the getter keeps the is prefix.
     */
    @SerializedName("success")
    private final boolean isSuccess;

    public final String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public final User getUser() {
        return user;
    }

    public final boolean isSuccess() {
        return isSuccess;
    }

    @SerializedName("user")
    private final User user;
    @SerializedName("subscription_status")
    private final String subscriptionStatus;

    public PurchaseVerificationResponse(boolean isSuccess, String subscriptionStatus, User user) {
        this.isSuccess = isSuccess;
        this.subscriptionStatus = subscriptionStatus;
        this.user = user;
    }
    public static final int $stable = 8;
}
