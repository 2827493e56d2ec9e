/*
 * A ProcessorException subtype that carries only a message. Response.setValue declares it for
 * failures of the LOOKUP translation done through ResponseLookupCache.
 */
package oracle.apps.fnd.wf.mailer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.ProcessorException;

public class ResponseException extends ProcessorException
{
  // Version string
  public static final String RCS_ID = "$Header: ResponseException.java 120.0 2005/05/07 12:00:59 userc noship $";

  // RCS variable initialized during class load
  public static final boolean RCS_ID_RECORD = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  // Constants
  private static final String CLASS_PREFIX = ResponseException.class.getName() + ".";
  public ResponseException(String message)
  {
    super(message);
  }
}
