/*
 * Auth fragment for sign-in: isCreateAccount returns a field that starts false and is never
 * changed within this class.
 */
package com.peltara.dwell.screens.auth.sub.signup;

public final class SignInComposeFragment extends BaseAuthComposeFragment {
    public static final int $stable = 8;
    private boolean isCreateAccount = false;
    
    public SignInComposeFragment() {
        super();
    }
    
    @java.lang.Override()
    public boolean isCreateAccount() {
        return isCreateAccount;
    }
}
