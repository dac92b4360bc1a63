/*
 * Mutable holder whose list starts empty and is filled in place; only the reference to the list is
 * final.
 */
package app.share;

import com.facebook.share.model.SharePhoto;

import java.util.ArrayList;
import java.util.List;

/** The photos of a share before it is built into SharePhotoContent. */
public final class PhotoContentBuilder {
    public final List<SharePhoto> photos = new ArrayList<>();
}
