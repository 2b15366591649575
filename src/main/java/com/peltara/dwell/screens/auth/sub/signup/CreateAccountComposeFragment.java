/*
 * Auth fragment fixed to account-creation mode: isCreateAccount reads a final field set to true,
 * so every call returns true.
 */
package com.peltara.dwell.screens.auth.sub.signup;

public final class CreateAccountComposeFragment extends BaseAuthComposeFragment {
    public static final int $stable = 8;
    private final boolean isCreateAccount = true;
    
    public CreateAccountComposeFragment() {
        super();
    }
    
    @java.lang.Override()
    public boolean isCreateAccount() {
        return isCreateAccount;
    }
}
