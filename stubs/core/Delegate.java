// Stand-in for the coroutine library's delegate: the object a Provider hands out.
package core;

/** What a Provider hands out. */
public interface Delegate {
}
