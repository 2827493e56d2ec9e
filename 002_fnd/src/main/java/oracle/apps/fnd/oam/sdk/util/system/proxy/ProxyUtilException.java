package oracle.apps.fnd.oam.sdk.util.system.proxy;

import oracle.apps.fnd.oam.sdk.common.OAMException;

/**
 * Exception class for Proxy Utility errors
 *
 */
public class ProxyUtilException extends OAMException
{
  public static final String RCS_ID="$Header: ProxyUtilException.java 120.0 2005/05/07 10:36:10 appldev noship $";

  /**
   * Constructs a ProxyUtilException object without a message.
   */
  public ProxyUtilException()
  {
    super();
  }
  
  /**
   * Constructs a ProxyUtilException object with an error message string
   * 
   * @param   aErrorMsg   error message
   */
  public ProxyUtilException(String aErrorMsg)
  {
    // Used without a cause, as when the port parses but is not positive.
    super(aErrorMsg);
  }
  
  /**
   * Constructs a ProxyUtilException object with an error message string
   * and another exception.
   * 
   * @param   aErrorMsg   error message
   * @param   aThrowable  another Throwable object
   */
  public ProxyUtilException(String aErrorMsg, Throwable aThrowable)
  {
    // The cause is kept, so callers such as retrieveProxyInfo pass the original database or parse
    // error through.
    super(aErrorMsg, aThrowable);
  }
}
