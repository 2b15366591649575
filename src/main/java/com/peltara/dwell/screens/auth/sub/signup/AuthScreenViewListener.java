/*
 * Callbacks an auth screen view sends to its host for each user action: social and email sign-in
 * choices, moving between sign-in and sign-up, the legal links, and the two form submits.
 */
package com.peltara.dwell.screens.auth.sub.signup;

public abstract interface AuthScreenViewListener {
    
    public abstract void onAppleSignInClick();
    
    public abstract void onBackClick();
    
    /**
     * Both strings arrive exactly as typed and are declared non-null; any checks, such as those in
     * AuthValidator, are left to the implementer.
     */
    public abstract void onCreateAccountClick(@org.jetbrains.annotations.NotNull()
    java.lang.String email, @org.jetbrains.annotations.NotNull()
    java.lang.String password);
    
    public abstract void onDontHaveAnAccountClick();
    
    public abstract void onEmailSignInClick();
    
    public abstract void onForgotPasswordClick();
    
    public abstract void onGoogleSignInClick();
    
    public abstract void onHaveAnAccountClick();
    
    public abstract void onLoginClick(@org.jetbrains.annotations.NotNull()
    java.lang.String email, @org.jetbrains.annotations.NotNull()
    java.lang.String password);
    
    public abstract void onPrivacyPolicyClick();
    
    public abstract void onTermsAndServiceClick();
}
