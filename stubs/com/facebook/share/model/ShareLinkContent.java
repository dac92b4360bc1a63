// Stand-in for the Facebook SDK's link share content: the link the builder held.
package com.facebook.share.model;

import android.net.Uri;

import app.share.LinkContentBuilder;

public final class ShareLinkContent {
    public final Uri contentUrl;

    public ShareLinkContent(LinkContentBuilder b) {
        contentUrl = b.contentUrl;
    }
}
