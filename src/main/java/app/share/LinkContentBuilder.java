/*
 * Mutable holder whose only public field is null until set.
 */
package app.share;

import android.net.Uri;

/** The link of a share before it is built into ShareLinkContent. */
public final class LinkContentBuilder {
    public Uri contentUrl;
}
