/*
 * Implements UserAuthRepo by passing each call straight to the injected DwellAPIInterface, with
 * the same arguments. It adds no caching, retries or state of its own, so what each call sends and
 * returns is set by the API interface.
 */
package com.peltara.dwell.data.repository.impl.network;

import com.peltara.dwell.data.api.DwellAPIInterface;
import com.peltara.dwell.data.api.utils.DwellCall;
import com.peltara.dwell.data.models.remote.user.OAuthSessionResponse;
import com.peltara.dwell.data.models.remote.user.bodies.OAuthSessionRequest;
import com.peltara.dwell.models.User;

import okhttp3.ResponseBody;

public final class UserAuthRepoImpl implements UserAuthRepo {
    public static final int $stable = 8;
    /**
     * The single collaborator, fixed at construction; every method delegates to it.
     */
    private final DwellAPIInterface webService;

    public UserAuthRepoImpl(DwellAPIInterface webService) {
        this.webService = webService;
    }

    @Override
    public DwellCall<ResponseBody> authMe() {
        return this.webService.authMe();
    }

    @Override
    public DwellCall<OAuthSessionResponse> oauthSignIn(String provider, OAuthSessionRequest requestBody) {
        return this.webService.oauthSignIn(provider, requestBody);
    }

    @Override
    public DwellCall<User> signIn(String basicAuth, String token) {
        return this.webService.signIn(basicAuth, token);
    }

    @Override
    public DwellCall<User> signUp(String basicAuth, String token) {
        return this.webService.signUp(basicAuth, token);
    }
}
