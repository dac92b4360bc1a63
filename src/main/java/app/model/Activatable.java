/*
 * Component subtype that lets callers ask whether the component is active.
 */
package app.model;

import core.Component;

public interface Activatable
  extends Component
{
  boolean isActive();
}
