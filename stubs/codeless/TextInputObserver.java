// Stand-in for the Facebook SDK's codeless text-input observer: watches edit texts and records what is typed.
package codeless;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TextInputObserver {
    /** Views observed so far, each once. */
    public final List<View> views = new ArrayList<>();
    /** The text after each change in an observed view, in order. */
    public final List<String> changes = new ArrayList<>();

    /**
     * Starts watching the view; an edit text gets a watcher that records its text on every change.
     */
    public void observe(View view) {
        if (views.contains(view)) {
            return;
        }
        views.add(view);
        if (view instanceof TextView) {
            ((TextView) view).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    changes.add(s.toString());
                }
            });
        }
    }
}
