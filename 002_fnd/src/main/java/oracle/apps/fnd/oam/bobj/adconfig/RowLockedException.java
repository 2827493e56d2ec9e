/*
 * Checked exception for a locked row, built with or without a message; callers must declare or
 * catch it.
 */
package oracle.apps.fnd.oam.bobj.adconfig;

public class RowLockedException extends java.lang.Exception
{
public static final String  RCS_ID =
                      "$Header: RowLockedException.java 120.0 2005/05/07 10:15:43 builduser noship $";
  public RowLockedException(String message)
  {
    super(message);
  }
  public RowLockedException()
  {
    super();
  }
}
