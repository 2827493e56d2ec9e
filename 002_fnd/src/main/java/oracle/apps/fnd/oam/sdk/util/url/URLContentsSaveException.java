/*
 * OAMException subtype in the URL utility package that carries a message and an optional cause.
 */
package oracle.apps.fnd.oam.sdk.util.url;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.common.OAMException;

public class URLContentsSaveException extends OAMException
{
  public static final String RCS_ID = "$Header: URLContentsSaveException.java 120.0 2005/05/07 10:35:40 builduser noship $";
	
  /**
   * Evaluated once when the class loads, passing the header string and package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.fnd.oam.sdk.util.url");

  public URLContentsSaveException()
  {
	  super();
  }

  public URLContentsSaveException(String pMessage)
  {
	  super(pMessage);
  }
  
  public URLContentsSaveException(String pMessage, Throwable pThrowable)
  {
	  super(pMessage, pThrowable);
  }
  
}
