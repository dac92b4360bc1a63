// Stand-in for the Facebook SDK's access token: l is the time of the last token refresh, in ms.
package com.facebook;

public final class AccessToken {
    public static long l;
}
