/*
 * Abstract Holder subtype that declares no members of its own.
 */
package app.model;

public abstract class AbstractWrapper
  extends Holder
{
}
