// Stand-in for the Facebook SDK's access token.
package com.facebook;

public final class AccessToken {
}
