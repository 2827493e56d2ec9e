/*
 * Checked exception for a failed write-back, built with or without a message; callers must declare
 * or catch it.
 */
package oracle.apps.fnd.oam.bobj.adconfig;

public class WriteBackFailureException extends java.lang.Exception
{
public static final String  RCS_ID =
                      "$Header: WriteBackFailureException.java 120.0 2005/05/07 10:15:45 builduser noship $";
  public WriteBackFailureException(String message)
  {
    super(message);
  }
  public WriteBackFailureException()
  {
    super();
  }
}
