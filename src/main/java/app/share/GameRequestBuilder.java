/*
 * Mutable holder with public fields that are all null until set.
 */
package app.share;

/** Fields of a game request before it is built into GameRequestContent. */
public final class GameRequestBuilder {
    public String message;
    public String title;
    public RequestFilter filter;
}
