package app.model;

/**
 * Base of the wrapper types; holds nothing itself.
 */
public abstract class Holder {
}
