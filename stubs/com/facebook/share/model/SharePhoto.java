// Stand-in for the Facebook SDK's shared photo: the image the builder held.
package com.facebook.share.model;

import android.graphics.Bitmap;

import app.share.PhotoBuilder;

public final class SharePhoto {
    public final Bitmap bitmap;

    public SharePhoto(PhotoBuilder b) {
        bitmap = b.bitmap;
    }
}
