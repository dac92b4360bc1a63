// Stand-in for the Facebook SDK's access token cache: the token kept between launches.
package com.facebook;

public final class AccessTokenCache {
    /** The cached token, or null when the cache is empty. */
    public AccessToken token;

    /** Clears the cache. */
    public void clear() {
        token = null;
    }
}
