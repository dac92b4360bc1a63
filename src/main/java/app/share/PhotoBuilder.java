/*
 * Mutable holder: from copies a photo's bitmap and returns this builder, so calls can be chained.
 */
package app.share;

import android.graphics.Bitmap;

import com.facebook.share.model.SharePhoto;

/** The image of a photo before it is built into SharePhoto. */
public final class PhotoBuilder {
    public Bitmap bitmap;

    /** Copies the photo's image into this builder. */
    public PhotoBuilder from(SharePhoto photo) {
        bitmap = photo.bitmap;
        return this;
    }
}
