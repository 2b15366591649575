/*
 * Checks sign-in form input: the email against Android's EMAIL_ADDRESS pattern, the password by
 * length alone.
 */
package com.peltara.dwell.screens.auth.utils;

import android.util.Patterns;

public final class AuthValidator {
    public static final int $stable = 0;
    
    public final boolean isEmailValid(@org.jetbrains.annotations.NotNull()
    java.lang.String email) {
        try {
            // Any exception thrown while matching is printed and treated as an invalid email.
            return email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    public final boolean isPasswordValid(@org.jetbrains.annotations.NotNull()
    java.lang.String password) {
        // Only length counts: "abc12" (5 characters) fails and "abc123" passes.
        return password.length() > 0 && password.length() >= 6;
    }
}
