/*
 * Checked exception declared by GenericService's full constructor, carrying an optional message
 * passed to Exception.
 */
package oracle.apps.fnd.oam.bobj.services;

public class GenericServiceException extends Exception
{
  public static final String RCS_ID = 
    "$Header: GenericServiceException.java 120.0 2005/05/07 10:22:16 builduser noship $";

  public GenericServiceException()
  {
  }

  public GenericServiceException(String message)
  {
    super(message);
  }
}
