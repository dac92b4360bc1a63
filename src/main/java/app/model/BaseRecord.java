/*
 * Abstract BaseComponent base sharing two static Key instances across all subclasses.
 */
package app.model;

import core.BaseComponent;
import keys.Key;

public abstract class BaseRecord
  extends BaseComponent
{
  public static final Key primary = new Key();
  public static final Key secondary = new Key();
  
  protected BaseRecord()
  {
    // Every subclass reaches BaseComponent with null.
    super(null);
  }
}
