// Stand-in for the Facebook SDK's photo share content: a copy of the builder's photos.
package com.facebook.share.model;

import app.share.PhotoContentBuilder;

import java.util.List;

public final class SharePhotoContent {
    public final List<SharePhoto> photos;

    public SharePhotoContent(PhotoContentBuilder b) {
        photos = List.copyOf(b.photos);
    }
}
