/*
 * Declares the authentication calls to the backend: checking the current session, signing in
 * through a named OAuth provider, and signing in or up with a basic-auth header and a token. Each
 * returns an unexecuted DwellCall.
 */
package com.peltara.dwell.data.repository.impl.network;

import com.peltara.dwell.data.api.utils.DwellCall;
import com.peltara.dwell.data.models.remote.user.OAuthSessionResponse;
import com.peltara.dwell.data.models.remote.user.bodies.OAuthSessionRequest;
import com.peltara.dwell.models.User;

import okhttp3.ResponseBody;

public interface UserAuthRepo {
    DwellCall<ResponseBody> authMe();

    /**
     * The provider string picks the OAuth provider, and the request body carries that provider's
     * session data.
     */
    DwellCall<OAuthSessionResponse> oauthSignIn(
            String provider,
            OAuthSessionRequest requestBody
    );

    DwellCall<User> signIn(
            String basicAuth,
            String token
    );

    DwellCall<User> signUp(
            String basicAuth,
            String token
    );
}
