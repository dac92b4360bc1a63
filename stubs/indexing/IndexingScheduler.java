// Stand-in for the Facebook SDK's view indexer: holds the upload timer and the digest of the last tree sent.
package indexing;

import com.facebook.IndexingRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class IndexingScheduler {
    /** The timer that runs the indexing task, or null before the first schedule. */
    public Timer timer;
    /** Digest of the tree behind the last request, or null. */
    public Object previousDigest;
    /** Requests handed over, in order. */
    public final List<IndexingRequest> requests = new ArrayList<>();

    /** Log tag. */
    public static String tag() {
        return IndexingScheduler.class.getName();
    }

    /**
     * Keeps the request and remembers its digest, so an unchanged tree is not sent again.
     */
    public void processRequest(IndexingRequest request, String digest) {
        requests.add(request);
        previousDigest = digest;
    }
}
