/*
 * Interface for objects that expose a Delegate through one accessor.
 */
package app.model;

import core.Delegate;

public interface Provider
{
  Delegate getDelegate();
}
