// Stand-in for the Facebook SDK's game request content: what the builder held.
package com.facebook.share.model;

import app.share.GameRequestBuilder;
import app.share.RequestFilter;

public final class GameRequestContent {
    public final String message;
    public final String title;
    public final RequestFilter filter;

    public GameRequestContent(GameRequestBuilder b) {
        message = b.message;
        title = b.title;
        filter = b.filter;
    }
}
