// Stand-in for the coroutine library's flow-ownership marker: an object that owns an aborting collector.
package flow2;

/** Marks the owner of a flow abort, so only that owner catches it. */
public interface FlowOwner {
}
