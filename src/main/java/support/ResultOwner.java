package support;

/**
 * Marks an object that owns a callback.ResultCallback.
 */
public interface ResultOwner {
}
