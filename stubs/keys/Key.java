// Stand-in for the coroutine library's context key: names one kind of context element.
package keys;

/** A key compared by identity. */
public class Key {
}
