// Stand-in for the coroutine library's context element: one part of a coroutine context.
package core;

/** A part of a coroutine context. */
public interface Component {
}
