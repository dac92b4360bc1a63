// Stand-in for the coroutine library's base context element: an element that keeps its key.
package core;

import keys.Key;

/** A context element that keeps the key it was given. */
public class BaseComponent implements Component {
    public final Key key;

    public BaseComponent(Key key) {
        this.key = key;
    }
}
