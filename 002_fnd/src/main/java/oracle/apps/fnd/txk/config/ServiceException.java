/*
 * Checked exception with a no-argument constructor and a message constructor, adding no fields or
 * behaviour of its own.
 */
package oracle.apps.fnd.txk.config;

public class ServiceException extends Exception
{
  public static final String RCS_ID = "$Header: ServiceException.java 120.1 2005/12/16 13:28:29 devuser noship $";

  public ServiceException()
  {
    super();
  }

  public ServiceException(String s)
  {
    super(s);
  }

}
