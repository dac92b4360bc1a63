// Stand-in for the Facebook SDK's app-indexing request: the view tree to upload, with its token and app id.
package com.facebook;

public final class IndexingRequest {
    public final String tree;
    /** The token to send with, or null when signed out. */
    public final AccessToken token;
    public final String appId;

    private IndexingRequest(String tree, AccessToken token, String appId) {
        this.tree = tree;
        this.token = token;
        this.appId = appId;
    }

    /** Builds the indexing request for this tree. */
    public static IndexingRequest create(String tree, AccessToken token, String appId) {
        return new IndexingRequest(tree, token, appId);
    }
}
