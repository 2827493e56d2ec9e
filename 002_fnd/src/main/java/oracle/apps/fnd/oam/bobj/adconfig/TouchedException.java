/*
 * Checked exception named for a touched item, created with or without a message for callers.
 */
package oracle.apps.fnd.oam.bobj.adconfig;

public class TouchedException extends java.lang.Exception
{
public static final String  RCS_ID =
                      "$Header: TouchedException.java 120.0 2005/05/07 10:15:44 builduser noship $";
  public TouchedException(String message)
  {
    super(message);
  }
  public TouchedException()
  {
    super();
  }
}
