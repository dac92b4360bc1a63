// Stand-in for AppsFlyer's invite link generator: only its listener interface is used.
package com.appsflyer.share;

public final class LinkGenerator {
    /** Receives a generated link, or the error message if generation failed. */
    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }
}
