// Stand-in for AndroidX's synchronous activity result: a result known without launching anything.
package androidx.fragment.app;

public class SynchronousResult {
    public final Object value;

    public SynchronousResult(Object value) {
        this.value = value;
    }
}
