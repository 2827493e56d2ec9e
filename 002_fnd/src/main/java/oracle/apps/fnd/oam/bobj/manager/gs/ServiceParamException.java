/*
 * Checked exception raised by ServiceParamList, carrying the message of the SQL or lookup error it
 * wraps.
 */
package oracle.apps.fnd.oam.bobj.manager.gs;

/**
 * @version $Header: ServiceParamException.java 120.0 2005/05/07 10:18:49 appldev noship $
 */
public class ServiceParamException extends Exception
{
  public final static String RCS_ID =
    "$Header: ServiceParamException.java 120.0 2005/05/07 10:18:49 appldev noship $";

  public ServiceParamException()
  {
  }

  public ServiceParamException(String msg)
  {
    super(msg);
  }
}
