/*
 * Signals FNDFSUtil failures such as missing arguments, a null URL or failed node writes, carrying
 * a message and optionally the underlying cause.
 */
package oracle.apps.fnd.oam.sdk.util.files;

import oracle.apps.fnd.oam.sdk.common.OAMException;

public class FNDFSUtilException  extends OAMException
{
  public static final String RCS_ID="$Header: FNDFSUtilException.java 120.0 2005/05/07 10:32:13 appldev noship $";

  public FNDFSUtilException()
  {
  }

  public FNDFSUtilException(String message)
  {
      super(message);
  }

  public FNDFSUtilException(String message, Throwable cause)
  {
      super(message, cause);
  }
}
