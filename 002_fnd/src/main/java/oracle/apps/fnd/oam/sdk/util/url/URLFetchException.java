/*
 * OAMException subtype thrown by the MetalinkURLFetchUtil constructors; the message-plus-cause
 * form keeps the underlying failure, such as a failed credential lookup.
 */
package oracle.apps.fnd.oam.sdk.util.url;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.common.OAMException;

public class URLFetchException extends OAMException
{
  public static final String RCS_ID = "$Header: URLFetchException.java 120.0 2005/05/07 10:35:41 builduser noship $";
	
  /**
   * Runs once at class load, handing the header string and package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.fnd.oam.sdk.util.url");

  public URLFetchException()
  {
	  super();
  }

  public URLFetchException(String pMessage)
  {
	  super(pMessage);
  }
  
  public URLFetchException(String pMessage, Throwable pThrowable)
  {
	  super(pMessage, pThrowable);
  }
  
}
