/*
 * Signals a database failure as a ServerException, with a message and optionally the exception
 * that caused it.
 */
package oracle.apps.ieu.util.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An Database exceptions
 *
 *   - This class is a ServerException
 */
public class DBException extends ServerException  {

  public static final String RCS_ID = "$Header: DBException.java 120.0 2005/06/02 15:55:46 appldev noship $";
  /**
   * Evaluated once at class initialization, recording RCS_ID with VersionInfo under this package
   * name.
   */
  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.server");

  public DBException(String msg) {
    super(msg);
  }

  public DBException(String msg, Exception e) {
    super(msg, e);
  }
}
