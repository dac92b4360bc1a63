// Stand-in for the Facebook SDK's key of app events: an access token with its app id.
package core;

public record AccessTokenAppIdPair(String accessToken, String applicationId) {
}
