/*
 * An unchecked exception whose message names the missing property, for example Required property X
 * is not set; the no-argument form has no message.
 */
package oracle.apps.fnd.txk.util;

/**
 * Raised when a required TXK property is not set.
 */
public class InvalidTXKProperty extends RuntimeException
{
  public static final String RCS_ID = "$Header: InvalidTXKProperty.java noship $";

  public InvalidTXKProperty()
  {
    super();
  }

  /**
   * @param property name of the missing property
   */
  public InvalidTXKProperty(String property)
  {
    super("Required property " + property + " is not set");
  }
}
