/*
 * Checked exception for a refused delete, built with or without a message; callers must declare or
 * catch it.
 */
package oracle.apps.fnd.oam.bobj.adconfig;

public class DeleteNotAllowedException extends java.lang.Exception
{
public static final String  RCS_ID =
                      "$Header: DeleteNotAllowedException.java 120.0 2005/05/07 10:15:42 builduser noship $";
  public DeleteNotAllowedException(String message)
  {
    super(message);
  }
  public DeleteNotAllowedException()
  {
    super();
  }
}
