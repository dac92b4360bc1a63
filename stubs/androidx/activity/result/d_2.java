// Stand-in for AndroidX's activity result callback holder.
package androidx.activity.result;

public class d_2 {
    /** The callback; null when none is registered. */
    public Callback a;

    public d_2(Callback a) {
        this.a = a;
    }

    /** Takes one result. */
    public interface Callback {
        void a(Object result);
    }
}
