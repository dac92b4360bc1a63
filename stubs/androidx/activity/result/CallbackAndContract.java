// Stand-in for AndroidX's activity result callback holder.
package androidx.activity.result;

/**
 * This stub holds no contract, unlike AndroidX, so nothing parses results.
 */
public class CallbackAndContract {
    /** The callback; null when none is registered. */
    public Callback callback;

    public CallbackAndContract(Callback callback) {
        this.callback = callback;
    }

    /** Takes one result. */
    public interface Callback {
        void onActivityResult(Object result);
    }
}
