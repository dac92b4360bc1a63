// Stand-in for the Facebook SDK's current-access-token holder.
package tokens;

import com.facebook.AccessToken;

public final class AccessTokens {
    private static volatile AccessToken current;

    /** The current token, or null when signed out. */
    public static AccessToken current() {
        return current;
    }

    public static void set(AccessToken token) {
        current = token;
    }
}
